package com.welrevan.app.activityclass;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.welrevan.app.AppTestBase;

import org.junit.Test;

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
        server.updateUrl = server.baseUrl() + "download";
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        Intent intent = nextStarted(welcome);
        assertEquals(UpdateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.updateUrl, intent.getStringExtra("url"));
    }
}
