/*
 * Checks the home screen of the dashboard against a fake server from the shared test base. It
 * loads declared results, game rows and winners, then follows each tap to the activity or link it
 * starts. It also checks that the banner timer threads end when the screen is destroyed.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.welrevan.app.AppTestBase;
import com.welrevan.app.R;
import com.welrevan.app.activityclass.AddCoinActivity;
import com.welrevan.app.activityclass.ChartActivity;
import com.welrevan.app.activityclass.DisawarActivity;
import com.welrevan.app.activityclass.DashboardActivity;
import com.welrevan.app.activityclass.DishawarappActivity;
import com.welrevan.app.shareprefclass.AppPreferences;

import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HomeFragmentTest extends AppTestBase {
    @Test
    public void showsResultsWinnersAndOpensGames() {
        // The server clock is pinned to noon today so the game list and times do not depend on
        // when the test runs.
        server.fixedNow = LocalDateTime.now().withHour(12).withMinute(0);
        server.declareResult("3", "45");
        Map<String, Object> winner = new LinkedHashMap<>();
        winner.put("username", "Asha");
        winner.put("game_code", "GALI");
        winner.put("amount", "1950");
        server.winners.add(winner);
        logIn(100);
        DashboardActivity dashboard = launch(DashboardActivity.class);
        // The home page is found by the tag a ViewPager adapter gives its first page.
        HomeFragment home = (HomeFragment) dashboard.getSupportFragmentManager().findFragmentByTag("android:switcher:2131297401:0");
        // Data loads asynchronously, so the test polls until three game rows, one result and some
        // winners are shown.
        waitFor(() -> HomeFragment.gamesRecycler.getChildCount() == 3
                && home.bottomLayoutThree.getChildCount() == 1 && home.winnerContainer.getChildCount() > 0);
        assertEquals("FARIDABAD (45)\n", visibleTexts(home.bottomLayoutThree));
        TextView open = HomeFragment.gamesRecycler.getChildAt(0).findViewById(R.id.tvOpen);
        assertEquals("06:00:00", open.getText().toString());
        String winners = visibleTexts(home.winnerContainer);
        // The winner's amount of 1950 is shown with a plus sign and a thousands separator.
        assertTrue(winners, winners.contains("Asha") && winners.contains("+1,950"));

        // The second game row starts the game screen with the name DESAWAR as an extra.
        HomeFragment.gamesRecycler.getChildAt(1).performClick();
        Intent game = nextStarted(dashboard);
        assertEquals(DishawarappActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("DESAWAR", game.getStringExtra("game_name"));
        home.secondaryText.performClick();
        assertStarted(AddCoinActivity.class, dashboard);
        home.menuFiveText.performClick();
        assertStarted(ChartActivity.class, dashboard);
        home.liveButtonLayout.performClick();
        assertStarted(DisawarActivity.class, dashboard);

        // The support number arrives from the server and is stored in preferences, so the test
        // waits for it before opening the contact sheet.
        waitFor(() -> AppPreferences.getString(dashboard, "whtappNumber") != null);
        home.whatsappContainer.performClick();
        SupportContactSheet[] sheet = new SupportContactSheet[1];
        // The sheet is shown through the parent fragment manager and may not be created at once,
        // so the test polls until it and its view exist.
        waitFor(() -> (sheet[0] = (SupportContactSheet) home.getParentFragmentManager()
                .findFragmentByTag("SupportContactSheet")) != null && sheet[0].getView() != null);
        sheet[0].getView().findViewById(R.id.whatsappOption).performClick();
        assertEquals("https://wa.me/919876543210", nextStarted(dashboard).getDataString());
    }

    @Test
    public void bannerTimerEndsWithTheView() {
        logIn(100);
        // Setting up the dashboard starts the banner timer, seen as at least one live Timer-
        // thread.
        ActivityController<DashboardActivity> screen = Robolectric.buildActivity(DashboardActivity.class).setup();
        long running = timerThreads();
        assertTrue(running > 0);
        screen.destroy();
        // Destroying the screen must end a timer thread, though not at once, so the count is
        // polled.
        waitFor(() -> timerThreads() < running);
    }

    private static long timerThreads() {
        // Counts live threads whose names start with "Timer-", the default name of java.util.Timer
        // threads.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-") && t.isAlive()).count();
    }
}
