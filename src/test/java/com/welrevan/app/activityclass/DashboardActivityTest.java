/*
 * Drives DashboardActivity with the server clock fixed at noon. open logs in and launches it, home
 * finds the home page's fragment, and calls counts the server requests for one path. The tests
 * cover the first load, refresh by button and by pull, offline refresh, each menu, drawer and tab
 * entry, an expired session, logout, a forced update and the one-time notice.
 */
package com.welrevan.app.activityclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.appcompat.app.AlertDialog;

import app.api.ApiClient;
import app.async.ProfileStatusCallback;
import app.ui.HomeFragment;
import app.ui.ResultsFragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.welrevan.app.AppTestBase;
import com.welrevan.app.R;
import com.welrevan.app.shareprefclass.AppPreferences;

import java.time.LocalDateTime;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

public class DashboardActivityTest extends AppTestBase {

    private DashboardActivity open(int coins) {
        // Pins the server's clock to noon today, so replies that depend on the time see the same
        // hour on every run.
        server.fixedNow = LocalDateTime.now().withHour(12).withMinute(0);
        logIn(coins);
        return launch(DashboardActivity.class);
    }

    private static HomeFragment home(DashboardActivity dashboard) {
        // Looks up the home page by its fixed fragment tag. A tag that no longer matches gives
        // null, and the cast assumes a HomeFragment is stored under it.
        return (HomeFragment) dashboard.getSupportFragmentManager().findFragmentByTag("android:switcher:2131297401:0");
    }

    private int calls(String path) {
        // The count holds the list's lock, because server threads can add requests while it is
        // streamed.
        synchronized (server.requests) {
            return (int) server.requests.stream().filter(path::equals).count();
        }
    }

    @Test
    public void loadsCoinsMarqueeBannersGamesAndStatement() {
        DashboardActivity dashboard = open(750);
        // Each part of the condition comes from a separate load: the balance, the games and
        // results adapters, and the stored withdraw time. Waiting on all of them means each of
        // those replies has arrived.
        waitFor(() -> "750".contentEquals(dashboard.balanceText.getText())
                && HomeFragment.gamesRecycler.getAdapter() != null
                && ResultsFragment.recycler != null && ResultsFragment.recycler.getAdapter() != null
                && AppPreferences.getString(dashboard, "withdraw_open_time") != null);
        HomeFragment home = home(dashboard);
        assertTrue(home.coinsText.getText().toString().endsWith("750"));
        assertEquals("Welcome! Results are declared on time.", HomeFragment.marqueeText.getText().toString());
        assertEquals(server.baseUrl() + "banner/1.png", home.posterUrls[0]);
        assertEquals(3, home.bannerPager.getAdapter().getCount());
        assertEquals(4, HomeFragment.gamesRecycler.getAdapter().getItemCount());
        assertEquals(12, ResultsFragment.recycler.getAdapter().getItemCount());
        assertEquals("00:00:00", AppPreferences.getString(dashboard, "withdraw_open_time"));
    }

    @Test
    public void refreshButtonAndPullReloadTheBalance() throws Exception {
        DashboardActivity dashboard = open(750);
        waitFor(() -> "750".contentEquals(dashboard.balanceText.getText()));
        server.setCoins(PHONE, 900);
        dashboard.findViewById(R.id.refreshButton).performClick();
        waitFor(() -> "900".contentEquals(dashboard.balanceText.getText()) && !dashboard.swipeRefresh.isRefreshing());

        server.setCoins(PHONE, 1200);
        // The game-list count is taken before the pull, so a larger count proves the pull reloaded
        // the games and not just the balance.
        int gameLists = calls("ApiController/gali_desawar_game_list");
        pull(dashboard.swipeRefresh);
        waitFor(() -> "1200".contentEquals(dashboard.balanceText.getText())
                && calls("ApiController/gali_desawar_game_list") > gameLists);
    }

    @Test
    public void refreshOfflineOnlyWarns() {
        DashboardActivity dashboard = open(750);
        waitFor(() -> "750".contentEquals(dashboard.balanceText.getText()) && !dashboard.swipeRefresh.isRefreshing());
        int before = server.requests.size();
        ConnectivityManager network = (ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection. The toast, the stopped spinner
        // and the unchanged request count show that no call was made.
        shadowOf(network).setActiveNetworkInfo(null);
        dashboard.findViewById(R.id.refreshButton).performClick();
        assertEquals("Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        assertFalse(dashboard.swipeRefresh.isRefreshing());
        assertEquals(before, server.requests.size());
    }

    @Test
    public void menuDrawerAndTabsOpenTheirScreens() {
        DashboardActivity dashboard = open(750);
        // Each entry pairs a view id with the screen its click must start; the balance text and
        // the help tab reuse AddCoinActivity and ContactInfoActivity.
        Object[][] entries = {
                {R.id.navNotifications, NotificationActivity.class}, {R.id.navChangePassword, NewPassActivity.class},
                {R.id.navAddCoins, AddCoinActivity.class}, {R.id.navWithdraw, WithdrawNewActivity.class},
                {R.id.navContact, ContactInfoActivity.class}, {R.id.navGameRates, GameValuesActivity.class},
                {R.id.navWinners, RecentWinnersActivity.class}, {R.id.navProfile, UserInfoActivity.class},
                {R.id.tabBids, BidHistoryActivity.class}, {R.id.tabChart, ChartActivity.class},
                {R.id.balanceText, AddCoinActivity.class}, {R.id.tabHelp, ContactInfoActivity.class}};
        for (Object[] entry : entries) {
            dashboard.findViewById((Integer) entry[0]).performClick();
            // assertStarted consumes the next started intent, so a click that started an extra
            // screen would shift every later check.
            assertStarted((Class) entry[1], dashboard);
        }
        dashboard.findViewById(R.id.navShareApp).performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(dashboard).getAction());
        waitFor(() -> "Referral Code: R543210".contentEquals(dashboard.referralCodeText.getText()));
        dashboard.findViewById(R.id.btnShareReferral).performClick();
        // The share goes through a chooser, so the text is read from the intent wrapped in
        // EXTRA_INTENT.
        Intent share = nextStarted(dashboard).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Join with my code R543210"));

        MaterialToolbar toolbar = dashboard.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.notificationItem, 0));
        assertStarted(NotificationActivity.class, dashboard);
        toolbar.getMenu().performIdentifierAction(R.id.walletItem, 0);
        // viewPager is static and read from the class; the wallet is page 2, starline page 1 and
        // home page 0.
        assertEquals(2, DashboardActivity.viewPager.getCurrentItem());
        dashboard.findViewById(R.id.tabStarline).performClick();
        assertEquals(1, DashboardActivity.viewPager.getCurrentItem());
        dashboard.findViewById(R.id.tabHome).performClick();
        assertEquals(0, DashboardActivity.viewPager.getCurrentItem());
        dashboard.findViewById(R.id.navWallet).performClick();
        assertEquals(2, DashboardActivity.viewPager.getCurrentItem());
    }

    @Test
    public void expiredSessionLogsOutToLogin() throws Exception {
        server.fixedNow = LocalDateTime.now().withHour(12).withMinute(0);
        String token = logIn(750);
        // The token is expired on the server before the launch, so the dashboard's first calls
        // meet an ended session.
        server.expire(token);
        DashboardActivity dashboard = launch(DashboardActivity.class);
        assertStarted(AuthActivity.class, dashboard);
        assertTrue(dashboard.isFinishing());
        assertNull(AppPreferences.prefs(dashboard).getString("SignInToken", null));
        // The account-status reply of an ended session opens the login screen and nothing over it;
        // the main looper stays unrun, so the launch's own replies start nothing here
        Response reply = ApiClient.getApiService().userStatus(token).execute();
        shadowOf(dashboard).clearNextStartedActivities();
        // The status call runs synchronously with execute, and its reply is handed straight to
        // ProfileStatusCallback with a null call.
        new ProfileStatusCallback(dashboard).onResponse(null, reply);
        assertEquals(AuthActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void logoutAsksThenOpensLogin() {
        DashboardActivity dashboard = open(750);
        dashboard.findViewById(R.id.navLogout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertStarted(AuthActivity.class, dashboard);
        // The positive button confirms the logout, which must leave the stored login flag false.
        assertFalse(AppPreferences.prefs(dashboard).getBoolean(AppPreferences.LOGIN, true));
    }

    @Test
    public void forcedNewVersionOpensTheUpdateScreen() {
        server.latestVersion = "2.0";
        server.forceUpdate = true;
        // With a newer version marked as forced, the dashboard must start UpdateActivity with the
        // server's URL and finish itself.
        server.updateUrl = server.baseUrl() + "app";
        DashboardActivity dashboard = open(750);
        Intent update = nextStarted(dashboard);
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
        assertEquals(server.updateUrl, update.getStringExtra("url"));
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void noticeShowsOnceAndDontShowKeepsItHidden() {
        server.notice = "Results at 9 PM";
        DashboardActivity dashboard = open(750);
        waitFor(() -> dashboard.noticeDialog != null && dashboard.noticeDialog.isShowing());
        assertTrue(visibleTexts(dashboard.noticeDialog.getWindow().getDecorView()).contains("Results at 9 PM"));
        dashboard.noticeDialog.findViewById(R.id.noticeDontShow).performClick();
        assertFalse(dashboard.noticeDialog.isShowing());

        // A second dashboard is launched after Don't show. Waiting for its user_status call lets
        // its startup run; notice.php still counted once and a null dialog show the notice stays
        // hidden.
        DashboardActivity again = launch(DashboardActivity.class);
        waitFor(() -> calls("ApiController/user_status") >= 2);
        assertEquals(1, calls("notice.php"));
        assertNull(again.noticeDialog);
    }
}
