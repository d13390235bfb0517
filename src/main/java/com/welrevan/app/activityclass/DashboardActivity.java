package com.welrevan.app.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.FragmentTabAdapter;
import app.api.ApiClient;
import app.async.AppConfigCallback;
import app.async.DashboardActionListener;
import app.async.DashboardMenuListener;
import app.async.DashboardReferralCallback;
import app.async.DesawarListCallback;
import app.async.GameListCallback;
import app.async.NoticeTask;
import app.async.PagerTabListener;
import app.async.ProfileStatusCallback;
import app.async.UpdateCheckCallback;
import app.ui.ActionHandler;
import app.ui.HomeFragment;
import app.ui.HomeReferralCallback;
import app.ui.ResultsFragment;
import app.ui.TabSwitchClickListener;
import app.ui.WalletFragment;
import base.ActivityBase;
import config.ServerConfig;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.welrevan.app.R;
import com.welrevan.app.adapterclass.NonSwipeableViewPager;
import com.welrevan.app.responseclass.DataReferral;
import com.welrevan.app.responseclass.DataWalletHistory;
import com.welrevan.app.shareprefclass.AppPreferences;
import com.welrevan.app.widget.DayNightSwitch;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The screen after login: the home, Starline and wallet pages in a pager, the balance in the toolbar
 * menu, a drawer of account entries, and pull-to-refresh that reloads every list.
 */
public class DashboardActivity extends ActivityBase {

    /** The pager of the live dashboard; its page 0 is found by the tag "android:switcher:" + R.id.viewPager + ":0". */
    public static NonSwipeableViewPager viewPager;

    public DrawerLayout drawerLayout;
    public SwipeRefreshLayout swipeRefresh;
    public TabLayout tabLayout;
    /** The notice dialog while it is shown. */
    public AlertDialog noticeDialog;
    public TextView referralCodeText, balanceText;
    public MenuItem coinsItem, walletItem;
    public View overlayLayout;
    /**
     * True only between onResume and onPause; it is set after the super call and cleared before
     * it.
     */
    public boolean resumed;
    /** The referral details last loaded, passed to the referral screen by every route to it. */
    public DataReferral.Data referralData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        drawerLayout = findViewById(R.id.drawerLayout);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        overlayLayout = findViewById(R.id.overlayLayout);
        referralCodeText = findViewById(R.id.referralCodeText);
        balanceText = findViewById(R.id.balanceText);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_dashboard);
        coinsItem = toolbar.getMenu().findItem(R.id.coinsItem);
        walletItem = toolbar.getMenu().findItem(R.id.walletItem);
        // Kind 1 handles the menu clicks; kind 0, built in refreshData, does the reload.
        toolbar.setOnMenuItemClickListener(new DashboardMenuListener(this, 1));
        toolbar.setNavigationOnClickListener(new DashboardActionListener(this, 1));
        ((DayNightSwitch) findViewById(R.id.dayNightSwitch))
                .setNight(getSharedPreferences("theme_preferences", MODE_PRIVATE).getBoolean("is_night", true));

        // 1 is the value DisawarActivity passes by name,
        // FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT: only the page shown is
        // resumed.
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), 1);
        // The order is fixed: the ":0" tag lookups below expect HomeFragment at page 0, and the
        // titles on the next line must follow the same order.
        adapter.fragments = new ArrayList(Arrays.asList(new HomeFragment(), new ResultsFragment(), new WalletFragment()));
        adapter.pageTitles = new ArrayList(Arrays.asList(getString(R.string.dash_home),
                getString(R.string.dash_starline), getString(R.string.dash_wallet)));
        // With three pages, a limit of 2 keeps every page alive, so the home page still has its
        // tag and view while the wallet page is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        swipeRefresh.setOnRefreshListener(new ActionHandler(this, 9));

        // The index is the DashboardActionListener action; 1 is the toolbar's navigation button and
        // 11 the notice dialog's buttons.
        int[] actionViews = {R.id.referralCodeText, 0, R.id.navNotifications, R.id.navChangePassword, R.id.navAddCoins,
                R.id.navWithdraw, R.id.navWallet, R.id.navShareApp, R.id.navContact, R.id.navClose, R.id.navLogout, 0,
                R.id.refreshButton, R.id.tabBids, R.id.tabChart, R.id.balanceText, R.id.tabHelp};
        for (int action = 0; action < actionViews.length; action++) {
            // A 0 holds the place of an action with no view here; removing any entry would shift
            // every later action.
            if (actionViews[action] != 0) {
                findViewById(actionViews[action]).setOnClickListener(new DashboardActionListener(this, action));
            }
        }
        findViewById(R.id.tabHome).setOnClickListener(new PagerTabListener(1));
        findViewById(R.id.tabStarline).setOnClickListener(new TabSwitchClickListener());
        findViewById(R.id.tabWallet).setOnClickListener(new PagerTabListener(0));
        Class<?>[] screens = {GameValuesActivity.class, RecentWinnersActivity.class, UserInfoActivity.class};
        int[] screenViews = {R.id.navGameRates, R.id.navWinners, R.id.navProfile};
        for (int i = 0; i < screens.length; i++) {
            // A copy for each pass, because the lambda cannot capture the changing loop index.
            Class<?> screen = screens[i];
            findViewById(screenViews[i]).setOnClickListener(v -> {
                startActivity(new Intent(this, screen));
                drawerLayout.closeDrawers();
            });
        }

        // The first load waits for the pager's first layout, so the home page exists for the replies
        // that fill it.
        viewPager.post(() -> refreshData(this));
        // A missing flag counts as not shown, so the notice is fetched on each creation until
        // noticeShown is true.
        if (!getSharedPreferences("MyPref", MODE_PRIVATE).getBoolean("noticeShown", false)) {
            new Thread(new NoticeTask(this, ServerConfig.getBaseUrl() + "notice.php", 0)).start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    /** Reloads everything, as a pull on the list does. */
    public static void refreshData(DashboardActivity activity) {
        new DashboardMenuListener(activity, 0).onRefresh();
    }

    /** Balance, limits and whether the account is live. */
    public void checkUserStatusMethod() {
        ApiClient.getApiService().userStatus(AppPreferences.getToken(this)).enqueue(new ProfileStatusCallback(this));
    }

    /** Marquee, contacts and banners, the share settings, and the version check. */
    public void fetchAppInfo() {
        ApiClient.getApiService().appConfig(AppPreferences.getToken(this)).enqueue(new AppConfigCallback(this));
        // These two requests carry no token. UpdateCheckCallback kind 0 takes the settings reply
        // and kind 1 the version reply.
        OkHttpClient client = new OkHttpClient();
        client.newCall(new Request.Builder().url(ServerConfig.getBaseUrl() + "app_settings.php").build())
                .enqueue(new UpdateCheckCallback(this, 0));
        client.newCall(new Request.Builder().url(ServerConfig.getBaseUrl() + "version.php").build())
                .enqueue(new UpdateCheckCallback(this, 1));
    }

    /** The Gali Desawar games of the home page. */
    public void loadGaliDesawar(DashboardActivity activity) {
        ApiClient.getApiService().galiDesawarGameList(AppPreferences.getToken(activity)).enqueue(new DesawarListCallback(activity));
    }

    /** The Starline games and rates of page 1. */
    public void loadTournament(DashboardActivity activity) {
        ApiClient.getApiService().starlineGameList(AppPreferences.getToken(activity)).enqueue(new GameListCallback(this, activity));
    }

    /** The wallet statement; its withdraw window is kept for the withdraw screen. */
    public void loadPurseStatement(DashboardActivity activity) {
        ApiClient.getApiService().walletStatement(AppPreferences.getToken(activity)).enqueue(new Callback<DataWalletHistory>() {
            @Override
            public void onResponse(Call<DataWalletHistory> call, Response<DataWalletHistory> response) {
                DataWalletHistory body = response.body();
                // Only a success reply with data stores the window; any other reply leaves the
                // times saved earlier in place.
                if (body != null && "success".equalsIgnoreCase(body.getStatus()) && body.getData() != null) {
                    AppPreferences.saveText(activity, "withdraw_open_time", body.getData().getWithdrawOpenTime());
                    AppPreferences.saveText(activity, "withdraw_close_time", body.getData().getWithdrawCloseTime());
                }
            }

            // A failed call also keeps the times saved earlier.
            @Override
            public void onFailure(Call<DataWalletHistory> call, Throwable t) {
            }
        });
    }

    /** The referral details, for the drawer and for the home page once it exists. */
    public void loadReferralDetails(DashboardActivity activity, String token) {
        Call<DataReferral> call = ApiClient.getApiService().referralDetails(token);
        call.enqueue(new DashboardReferralCallback(activity));
        // The tag FragmentPagerAdapter gives page 0 of this pager.
        Fragment home = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        // Without a home view only the drawer gets the reply; the home page is filled on a later
        // reload.
        if (home instanceof HomeFragment && home.getView() != null) {
            // A Retrofit Call can be enqueued only once, so the home page's request runs on a
            // clone.
            call.clone().enqueue(new HomeReferralCallback((HomeFragment) home));
        }
    }

    /** Shows the balance that the status reply has just stored on the home page. */
    public void updateUserStatus() {
        Fragment home = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        // coinsText is null until the home page has built its view; the balance is then left for a
        // later reply.
        if (home instanceof HomeFragment && ((HomeFragment) home).coinsText != null) {
            ((HomeFragment) home).updateCoinsText();
        }
    }

    /** Preference keys the home page sets before selectGameTab: the games screen's first tab and sub-tab. */
    public static final class PrefKeys {
        public static final String GAMES_INITIAL_TAB = "games_initial_tab";
        public static final String GAMES_INITIAL_SUBTAB = "games_initial_subtab";
        public static final String TAB_CHART = "chart";
    }

    /** Home page shortcuts: the chart when GAMES_INITIAL_TAB asks for it (the keys are used once), else the games screen. */
    public void selectGameTab() {
        // Only the exact value "chart" picks the chart; a missing or other value opens the games
        // screen.
        boolean chart = PrefKeys.TAB_CHART.equals(AppPreferences.getString(this, PrefKeys.GAMES_INITIAL_TAB));
        // Both keys are removed before the screen starts, so a later shortcut cannot reuse this
        // choice.
        AppPreferences.prefs(this).edit().remove(PrefKeys.GAMES_INITIAL_TAB).remove(PrefKeys.GAMES_INITIAL_SUBTAB).apply();
        startActivity(new Intent(this, chart ? ChartActivity.class : DisawarActivity.class));
    }

    public void selectRecharge() {
        startActivity(new Intent(this, AddCoinActivity.class));
    }

    /** The referral screen with the details in referralData; every route to it comes here. */
    public void selectReferEarnTab() {
        Intent intent = new Intent(this, ReferralActivity.class);
        // Before the referral details have loaded, the screen opens with no extras.
        if (referralData != null) {
            intent.putExtra("referral_code", referralData.getReferral_code());
            intent.putExtra("share_link", referralData.getReferral_url());
            intent.putExtra("share_text", referralData.getShare_text());
            intent.putExtra("commission_percent", referralData.getCommission_percent());
            intent.putExtra("total_earned", referralData.getTotal_earned());
        }
        startActivity(intent);
    }

    public void selectChatTab() {
        startActivity(new Intent(this, ContactInfoActivity.class));
    }
}
