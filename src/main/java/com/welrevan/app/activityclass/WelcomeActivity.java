package com.welrevan.app.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import app.api.ApiClient;
import app.async.ApiResponseCallback;
import app.dispatch.DispatchHolder;
import base.ActivityBase;
import config.ServerConfig;

import com.welrevan.app.R;
import com.welrevan.app.shareprefclass.AppPreferences;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Launcher. The version check (ApiResponseCallback) either opens UpdateActivity or calls
 * continueStartup, whose developer-mode check (DispatchHolder) ends in continueToApp or in the
 * app details (AppDetailsCallback).
 */
public class WelcomeActivity extends ActivityBase {
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        // The version check is a plain OkHttp call outside ApiClient. The path is appended
        // directly, so the base URL must end in "/".
        Request request = new Request.Builder().url(ServerConfig.getBaseUrl() + "version.php").build();
        // A new OkHttpClient is built for this single call.
        new OkHttpClient().newCall(request).enqueue(new ApiResponseCallback(this, 4));
    }

    /** The version could not be read: start-up goes on as when no update is forced. */
    public static void proceed(WelcomeActivity activity) {
        continueStartup(activity);
    }

    public static void continueStartup(WelcomeActivity activity) {
        // Made visible again, whatever the version check did with it.
        activity.progressBar.setVisibility(View.VISIBLE);
        // The developer-mode check always sends an empty string as its argument.
        ApiClient.getApiService().playTraining("").enqueue(new DispatchHolder(activity, activity, 4, false));
    }

    /** Opens the dashboard for a logged-in user, the login screen otherwise. */
    public void continueToApp() {
        // A missing flag counts as logged out.
        boolean loggedIn = AppPreferences.prefs(this).getBoolean(AppPreferences.LOGIN, false);
        startActivity(new Intent(this, loggedIn ? DashboardActivity.class : AuthActivity.class));
        // finish keeps the launcher out of the back stack, so Back does not return here.
        finish();
    }
}
