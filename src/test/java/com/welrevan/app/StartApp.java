/*
 * Launches WelcomeActivity and prints each screen's class name, title and visible texts, following
 * the screens each one starts. It prints at most three screens and stops early when a screen
 * starts nothing within waitFor's time limit; -Dstart.loggedIn=true first logs in with 1000 coins.
 */
package com.welrevan.app;

import android.app.Activity;
import android.content.Intent;

import com.welrevan.app.activityclass.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start (see README): launches WelcomeActivity against the backend stand-in and prints
 * what each screen it reaches shows. -Dstart.loggedIn=true starts with a logged-in user.
 */
public class StartApp extends AppTestBase {
    @Test
    public void start() {
        if (Boolean.getBoolean("start.loggedIn")) {
            logIn(1000);
        }
        Activity activity = launch(WelcomeActivity.class);
        for (int screen = 0; screen < 3; screen++) {
            print(activity);
            Intent next;
            try {
                next = nextStarted(activity);
            } catch (AssertionError e) {
                return;
            }
            activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
            // An always-true condition still idles the main looper once, so the new screen's
            // posted work runs before it is printed.
            waitFor(() -> true);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName() + " — " + activity.getTitle());
        System.out.print(visibleTexts(activity.getWindow().getDecorView()));
    }
}
