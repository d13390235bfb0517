/*
 * Covers each route out of the splash screen. With no session it goes to login, and when logged in
 * or in developer mode it goes to the dashboard. A forced newer version opens the update screen,
 * and a stopped server leads on to login with an error toast. The developer test also feeds an
 * ended-session response straight into the app-details callback.
 */
package com.welrevan.app.activityclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.async.AppDetailsCallback;

import com.google.gson.Gson;
import com.welrevan.app.AppTestBase;
import com.welrevan.app.R;
import com.welrevan.app.responseclass.DataApp;
import com.welrevan.app.shareprefclass.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

public class WelcomeActivityTest extends AppTestBase {
    @Test
    public void newUserGoesToLogin() {
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        assertStarted(AuthActivity.class, welcome);
    }

    @Test
    public void loggedInUserGoesToDashboard() {
        logIn(500);
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        assertStarted(DashboardActivity.class, welcome);
    }

    @Test
    public void forcedVersionOpensUpdateScreen() {
        server.latestVersion = "9.9";
        server.forceUpdate = true;
        // The update screen passes this URL on unchanged, first as the "url" extra and then as the
        // data of the intent its button starts.
        server.updateUrl = server.baseUrl() + "download";
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        Intent intent = nextStarted(welcome);
        assertEquals(UpdateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.updateUrl, intent.getStringExtra("url"));
        UpdateActivity update = launch(UpdateActivity.class, intent);
        update.findViewById(R.id.updateButton).performClick();
        assertEquals(server.updateUrl, nextStarted(update).getDataString());
    }

    @Test
    public void developerModeStoresItsTokenAndOpensDashboard() {
        server.developerMode = true;
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        assertStarted(DashboardActivity.class, welcome);
        // Developer mode logs in as a fixed phone of ten zeros, as the server's mapping of the
        // stored token shows.
        assertEquals("0000000000", server.tokens.get(AppPreferences.getToken(welcome)));
        assertTrue(AppPreferences.prefs(welcome).getBoolean("developerMode", false));
        assertEquals("support@example.com", AppPreferences.getString(welcome, "reachusEmail"));
        // An ended session's app details say so once and open only the login screen
        ShadowToast.reset();
        DataApp ended = new Gson().fromJson(
                "{\"code\":\"505\",\"status\":\"failure\",\"message\":\"Session expired\"}", DataApp.class);
        // The call argument is null, so only the parsed body decides the outcome: code 505 with
        // status failure leads to the login screen.
        new AppDetailsCallback(welcome, welcome).onResponse(null, Response.success(ended));
        assertStarted(AuthActivity.class, welcome);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void withoutServerStartGoesOnToLogin() {
        server.stop();
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        assertStarted(AuthActivity.class, welcome);
        waitForToast(welcome.getString(R.string.error_server));
    }
}
