package com.bumptech.glide;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences helper over the "appName" file: session token, login flag, coins and the
 * cached settings. An instance is also a posted operation state (see DispatchHolder.postState).
 */
public class c_2 {
    public static final String PREFS = "appName";
    public static final String TOKEN = "SignInToken";
    public static final String LOGIN = "isLoggedIn";
    public static final String COINS = "customercoins";

    public c_2() {
    }

    /** The preferences file. */
    public static SharedPreferences q(Context context) {
        return context.getSharedPreferences(PREFS, 0);
    }

    /** Ends the session: the token is dropped and the login flag cleared. */
    public static void y(Context context) {
        q(context).edit().remove(TOKEN).putBoolean(LOGIN, false).apply();
    }

    /** Stores the session token. */
    public static void G(Context context, String token) {
        q(context).edit().putString(TOKEN, token).apply();
    }

    /** Stores the login flag. */
    public static void F(Context context, boolean loggedIn) {
        q(context).edit().putBoolean(LOGIN, loggedIn).apply();
    }

    /** Stores the coin balance. */
    public static void H(Context context, String coins) {
        q(context).edit().putString(COINS, coins).apply();
    }

    /** The session token the server knows the user by, or null. */
    public static String j(Context context) {
        return q(context).getString(TOKEN, null);
    }

    /** A stored string, or null. */
    public static String k(Context context, String key) {
        return q(context).getString(key, null);
    }

    /** A stored string, or "" when absent. */
    public static String l(Context context, String key) {
        return q(context).getString(key, "");
    }

    /** Stores a limit (an integer string). */
    public static void A(Context context, String key, String value) {
        q(context).edit().putString(key, value).apply();
    }

    /** Stores a banner image URL. */
    public static void B(Context context, String key, String value) {
        q(context).edit().putString(key, value).apply();
    }

    /** Stores a text setting. */
    public static void C(Context context, String key, String value) {
        q(context).edit().putString(key, value).apply();
    }

    /** Stores a flag. */
    public static void E(Context context, String key, boolean value) {
        q(context).edit().putBoolean(key, value).apply();
    }

    /** Stores a contact detail. */
    public static void z(Context context, String key, String value) {
        q(context).edit().putString(key, value).apply();
    }
}
