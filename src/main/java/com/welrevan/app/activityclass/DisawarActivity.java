/*
 * Shows the Gali Desawar games in a list above a two-tab pager of market and Starline fragments.
 * onCreate wires the views and then calls loadGames, which fetches the list with the stored token
 * and refills the games list in place. handleGameClick is a static entry point for a row: it
 * shakes a closed game's row or starts DesawarBPActivity for an open one. The static vibrator, set
 * in onCreate, is shared with the static shake.
 */
package com.welrevan.app.activityclass;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapters.FragmentTabAdapter;
import app.api.ApiClient;
import app.ui.GameClickHandler;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.welrevan.app.R;
import com.welrevan.app.responseclass.DataDesawarList;
import com.welrevan.app.shareprefclass.AppPreferences;
import com.welrevan.appm.appm.adapterclass.GaliDesawarListAdapter;
import com.welrevan.appm.appm.fragment.DashboardFragment;
import com.welrevan.appm.appm.fragment.StarlineFragment;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The games screen: the Gali Desawar games on top, and the market and Starline lists in tabs
 * below. A closed game shakes its row and vibrates; an open one opens its bid screen.
 */
public class DisawarActivity extends base.ActivityBase {
    /**
     * Static so that static shake can reach it; it is null until an onCreate has run, and shake
     * checks for that.
     */
    public static Vibrator vibrator;
    /**
     * The adapter holds this same list instance, so loadGames must change its contents rather than
     * assign a new list.
     */
    public final ArrayList games = new ArrayList();
    public GaliDesawarListAdapter gameAdapter;
    public FragmentTabAdapter tabAdapter;
    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disawar);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        MaterialToolbar toolbar = findViewById(R.id.games_toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());
        RecyclerView recyclerView = findViewById(R.id.desawar_game_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        gameAdapter = new GaliDesawarListAdapter(this, games, new GameClickHandler(this));
        recyclerView.setAdapter(gameAdapter);
        // With this behaviour only the visible tab's fragment is moved to the resumed state.
        tabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // fragments and pageTitles are parallel: index 0 is the Market tab and index 1 is the
        // Starline tab.
        tabAdapter.fragments = new ArrayList(Arrays.asList(new DashboardFragment(), new StarlineFragment()));
        tabAdapter.pageTitles = new ArrayList(Arrays.asList("Market", "Starline"));
        viewPager = findViewById(R.id.games_pager);
        viewPager.setAdapter(tabAdapter);
        TabLayout tabLayout = findViewById(R.id.games_tabs);
        // The tabs take their labels from the adapter's pageTitles.
        tabLayout.setupWithViewPager(viewPager);
        // Called after the adapter is attached, so the notify in the reply reaches a list that is
        // on screen.
        loadGames();
    }

    public final void loadGames() {
        ApiClient.getApiService().galiDesawarGameList(AppPreferences.getToken(this)).enqueue(new Callback<DataDesawarList>() {
            @Override
            public void onResponse(Call<DataDesawarList> call, Response<DataDesawarList> response) {
                DataDesawarList body = response.body();
                // A non-2xx reply, an empty body and missing data are all shown as an expired
                // session, and the earlier rows stay.
                if (!response.isSuccessful() || body == null || body.getData() == null) {
                    Toast.makeText(DisawarActivity.this, getString(R.string.error_session_expired), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Clearing and then adding replaces the rows; the full notify that follows redraws
                // them.
                games.clear();
                games.addAll(body.getData().getGaliDesawarGame());
                gameAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<DataDesawarList> call, Throwable t) {
                // On a network failure the list keeps whatever it showed before.
                Toast.makeText(DisawarActivity.this, getString(R.string.error_server), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The shake of a closed game's row, with a vibration. */
    public static void shake(View view) {
        // The translation keyframes swing 25, 15 and then 6 pixels each way over 700 ms and end at
        // 0, so the row comes back to its place.
        ObjectAnimator.ofFloat(view, "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f).setDuration(700L).start();
        if (vibrator != null) {
            vibrator.vibrate(500L);
        }
    }

    /** Opens the Desawar bid screen for an open game; a closed one only shakes. */
    public static void handleGameClick(Context context, DataDesawarList.Data.GaliDesawarGame game, View view) {
        // A game whose isPlay is false counts as closed: it gets only the shake and no new screen.
        if (!game.isPlay()) {
            shake(view);
            return;
        }
        Intent intent = new Intent(context, DesawarBPActivity.class);
        // The id goes under the key_games_id resource string and the name under "game_name"; the
        // bid screen reads the id under that same key.
        intent.putExtra(context.getString(R.string.key_games_id), game.getId());
        intent.putExtra("game_name", game.getName());
        context.startActivity(intent);
    }
}
