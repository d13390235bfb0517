package com.welrevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import backend.StandInServer;
import com.welrevan.app.shareprefclass.AppPreferences;


import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Runs each test against a fresh backend stand-in; replies reach the main looper as on a device. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The one user every test registers; tests also use it to look up that user on the server.
     */
    public static final String PHONE = "9876543210";
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // A new server for each test, so orders, users and queued failures never carry over.
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Registers PHONE with the coins and stores its session as the login screens do. */
    protected String logIn(int coins) {
        // The token comes from the server, so requests made by the screens match the registered
        // user.
        String token = server.register(PHONE, "Tester", "secret1", "1234", coins);
        AppPreferences.saveToken(context(), token);
        AppPreferences.saveLoggedIn(context(), true);
        // Coins are stored as text, as the screens read them.
        AppPreferences.saveCoins(context(), String.valueOf(coins));
        AppPreferences.saveText(context(), "phoneNumber", PHONE);
        return token;
    }

    /** Runs the main looper until the condition holds (network replies come from other threads). */
    protected void waitFor(BooleanSupplier condition) {
        // Gives up after 30 seconds.
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            // idle runs everything posted to the main looper, including replies handed over from
            // network threads, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Lets background threads progress between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption fails the test instead of being ignored.
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** Does what a pull on the list does: calls the layout's refresh listener. */
    protected static void pull(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) throws Exception {
        // Reads the private mListener field; a rename in the library breaks this, and a layout
        // with no listener fails on the call.
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Waits for the activity to start another one and returns that intent. */
    protected Intent nextStarted(Activity activity) {
        Intent[] found = new Intent[1];
        // getNextStartedActivity consumes the intent, so each started screen is returned once.
        waitFor(() -> (found[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return found[0];
    }

    protected void assertStarted(Class<? extends Activity> expected, Activity from) {
        Intent intent = nextStarted(from);
        assertNotNull(intent.getComponent());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    /** Asserts that the activity started the expected screen and opens it with that intent. */
    protected <T extends Activity> T follow(Class<T> expected, Activity from) {
        Intent intent = nextStarted(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Launching with the very intent carries its extras to the new screen.
        return launch(expected, intent);
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(context(), type));
    }

    protected void waitForToast(String text) {
        // Only the latest toast is compared, and an older toast with the same text also matches,
        // so callers reset ShadowToast first.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The holder of a RecyclerView row, after laying the list out as a screen would. */
    public static androidx.recyclerview.widget.RecyclerView.ViewHolder row(androidx.recyclerview.widget.RecyclerView list, int position) {
        // Exact 1080 by 4000 specs make the list bind rows; a position outside the laid-out rows
        // gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The texts a person sees on the screen, in layout order. */
    public static String visibleTexts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Hidden or gone views are skipped together with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint in brackets; with no hint, nothing is written.
            if (text.getText().length() > 0) {
                out.append(text.getText()).append('\n');
            } else if (text.getHint() != null) {
                out.append('[').append(text.getHint()).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
