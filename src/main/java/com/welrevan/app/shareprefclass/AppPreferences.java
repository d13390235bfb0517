package com.welrevan.app.shareprefclass;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences helper over the "appName" file: session token, login flag, coins and the
 * cached settings.
 */
public class AppPreferences {
    /**
     * Every helper uses this one file in private mode. Renaming it would lose all stored values.
     */
    public static final String PREFS = "appName";
    public static final String TOKEN = "SignInToken";
    public static final String LOGIN = "isLoggedIn";
    /**
     * SPDPActivity also reads this key as the literal "customercoins", so the two spellings must
     * stay equal.
     */
    public static final String COINS = "customercoins";

    /** The preferences file. */
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Ends the session: the token is dropped and the login flag cleared. */
    public static void logout(Context context) {
        // A single edit, so removing the token and setting the flag false are written together.
        prefs(context).edit().remove(TOKEN).putBoolean(LOGIN, false).apply();
    }

    /** Stores the session token. */
    public static void saveToken(Context context, String token) {
        // apply updates the in-memory values at once and writes to disk in the background. A read
        // right after sees the new token.
        prefs(context).edit().putString(TOKEN, token).apply();
    }

    /** Stores the login flag. */
    public static void saveLoggedIn(Context context, boolean loggedIn) {
        prefs(context).edit().putBoolean(LOGIN, loggedIn).apply();
    }

    /** Stores the coin balance. */
    public static void saveCoins(Context context, String coins) {
        prefs(context).edit().putString(COINS, coins).apply();
    }

    /** The session token the server knows the user by, or null. */
    public static String getToken(Context context) {
        // This is null when no token was ever saved and after logout.
        return prefs(context).getString(TOKEN, null);
    }

    /** A stored string, or null. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    /** A stored string, or "" when absent. */
    public static String getStringOrEmpty(Context context, String key) {
        // The empty default lets callers concatenate or test the value without a null check.
        return prefs(context).getString(key, "");
    }

    /** Stores a limit (an integer string). */
    public static void saveLimit(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** Stores a banner image URL. */
    public static void saveBannerImage(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** Stores a text setting. */
    public static void saveText(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** Stores a flag. */
    public static void saveFlag(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** Stores a contact detail. */
    public static void saveContact(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
