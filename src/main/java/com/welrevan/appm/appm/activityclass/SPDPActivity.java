/*
 * Collects three-digit pannas for one Starline game and places them all in one starlinePlaceBid
 * call. items is shared with SPDPAdapter, so addItem and removeItem follow each change with the
 * matching adapter notify and a countText refresh. submit turns each panna into a DataStarlineBid,
 * typed by pannaType and carrying the same points. On success it deducts the total from the cached
 * balance and empties the list.
 */
package com.welrevan.appm.appm.activityclass;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.ui.ActionHandler;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.welrevan.app.R;
import com.welrevan.app.activityclass.BidScreenActivity;
import com.welrevan.app.responseclass.DataMain;
import com.welrevan.app.responseclass.DataStarlineBid;
import com.welrevan.app.shareprefclass.AppPreferences;
import com.welrevan.appm.appm.adapterclass.SPDPAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * SP DP: a list of pannas for one Starline draw, each played for the same points as a single,
 * double or triple panna by its repeated digits. Rows are deleted through ActionHandler.
 */
public class SPDPActivity extends base.ActivityBase {
    /**
     * A raw list of panna strings that the adapter reads directly. Change it only together with an
     * adapter notify call.
     */
    public final ArrayList items = new ArrayList();
    public SPDPAdapter adapter;
    public EditText pannaInput;
    public EditText pointsInput;
    public TextView countText;
    public String gameId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spdp);
        // Null when the launching Intent lacks this extra, and every bid row then carries a null
        // game_id.
        gameId = getIntent().getStringExtra(getString(R.string.key_games_id));
        MaterialToolbar toolbar = findViewById(R.id.spdp_toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());
        pannaInput = findViewById(R.id.spdp_panna_input);
        pointsInput = findViewById(R.id.spdp_points_input);
        countText = findViewById(R.id.spdp_count);
        adapter = new SPDPAdapter(items, new ActionHandler(this, 1));
        RecyclerView recyclerView = findViewById(R.id.spdp_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.spdp_add).setOnClickListener(view -> addItem());
        findViewById(R.id.spdp_submit).setOnClickListener(view -> submit());
    }

    public final void addItem() {
        String panna = pannaInput.getText().toString().trim();
        // Nothing stops the same panna being added twice; it is then bid once per entry.
        if (!BidScreenActivity.isDigits(panna, 3)) {
            Toast.makeText(this, "Enter a valid Panna", Toast.LENGTH_SHORT).show();
            return;
        }
        items.add(panna);
        adapter.notifyItemInserted(items.size() - 1);
        pannaInput.setText("");
        countText.setText(String.valueOf(items.size()));
    }

    public static void removeItem(SPDPActivity activity, int position) {
        // A stale or out-of-range index is ignored rather than throwing.
        if (position < 0 || position >= activity.items.size()) {
            return;
        }
        // With a raw list and an int argument, remove(int) runs, so this removes by index, not by
        // value.
        activity.items.remove(position);
        activity.adapter.notifyItemRemoved(position);
        activity.countText.setText(String.valueOf(activity.items.size()));
    }

    /** Single panna for three different digits, triple for three equal ones, double otherwise. */
    public static String pannaType(String panna) {
        char a = panna.charAt(0), b = panna.charAt(1), c = panna.charAt(2);
        if (a == b && b == c) {
            return "triple_panna";
        }
        // For example, "123" gives single_panna, while "112" and "121" give double_panna; "777"
        // already returned triple_panna above.
        return a != b && b != c && a != c ? "single_panna" : "double_panna";
    }

    public final void submit() {
        String points = pointsInput.getText().toString().trim();
        // Allowing one to nine digits keeps the parseInt calls below from throwing, since
        // 999999999 still fits in an int.
        if (items.isEmpty() || !points.matches("[0-9]{1,9}")) {
            Toast.makeText(this, "Add pannas and points", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!BidScreenActivity.pointsAllowed(this, Integer.parseInt(points))) {
            return;
        }
        ArrayList bids = new ArrayList();
        for (Object panna : items) {
            bids.add(new DataStarlineBid(gameId, pannaType((String) panna), null, (String) panna, points));
        }
        ApiClient.getApiService().starlinePlaceBid(AppPreferences.getToken(this), new Gson().toJson(bids)).enqueue(new Callback<DataMain>() {
            @Override
            public void onResponse(Call<DataMain> call, Response<DataMain> response) {
                DataMain body = response.body();
                // Retrofit gives a null body for non-2xx replies, and this reports that case as an
                // expired session.
                if (body == null) {
                    Toast.makeText(SPDPActivity.this, getString(R.string.error_session_expired), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(SPDPActivity.this, body.getMessage(), Toast.LENGTH_SHORT).show();
                // Any other status leaves the list in place for another try.
                if ("success".equals(body.getStatus())) {
                    // The "0" prefix makes an empty stored balance parse as 0, and turns "250"
                    // into "0250", which parses as 250.0.
                    int coins = (int) Double.parseDouble("0" + AppPreferences.getStringOrEmpty(SPDPActivity.this, "customercoins"));
                    // This must run before items.clear(). For example, 4 pannas at 10 points take
                    // 40 from 250, storing "210".
                    AppPreferences.saveCoins(SPDPActivity.this, String.valueOf(coins - items.size() * Integer.parseInt(points)));
                    items.clear();
                    adapter.notifyDataSetChanged();
                    countText.setText("0");
                }
            }

            @Override
            public void onFailure(Call<DataMain> call, Throwable t) {
                Toast.makeText(SPDPActivity.this, getString(R.string.error_server), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
