/*
 * Loads the user's Gali bids with the stored token and folds neighbouring bids of the same game
 * and time into one row with a summed amount. The items list is shared with the adapter, so each
 * reply refills it in place before notifying. A failed call keeps the previous rows.
 */
package com.welrevan.app.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.BidHistoryAdapter;
import app.adapters.BidHistoryItem;
import app.api.ApiClient;
import app.ui.ActionHandler;
import base.ActivityBase;
import listeners.HistoryItemListener;

import com.welrevan.app.R;
import com.welrevan.app.responseclass.DataGaliBidHistory;
import com.welrevan.app.shareprefclass.AppPreferences;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Gali/Desawar bids, one row per placing (bids of a game with the same time); a row lists its bids
 * and lets a pending one be changed or deleted (ActionClickListener 9).
 */
public class BidHistoryActivity extends ActivityBase implements Callback<DataGaliBidHistory> {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public TextView emptyView;
    public BidHistoryAdapter adapter;
    /**
     * The adapter holds this same list object, so it must only be cleared and refilled, never
     * replaced.
     */
    public final ArrayList items = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_history);
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        emptyView = findViewById(R.id.emptyView);
        adapter = new BidHistoryAdapter();
        adapter.activity = this;
        adapter.items = items;
        adapter.onChanged = new HistoryItemListener(this, 28);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new ActionHandler(this, 0));
        findViewById(R.id.historyButton).setOnClickListener(v -> startActivity(new Intent(this, HistoryDashboardActivity.class)));
        loadHistory();
    }

    public void loadHistory() {
        // Both callbacks turn the spinner off again.
        swipeRefresh.setRefreshing(true);
        ApiClient.getApiService().galiBidList(AppPreferences.getToken(this)).enqueue(this);
    }

    @Override
    public void onResponse(Call<DataGaliBidHistory> call, Response<DataGaliBidHistory> response) {
        swipeRefresh.setRefreshing(false);
        DataGaliBidHistory body = response.body();
        // A null body keeps the rows already shown. This covers an error status and a reply that
        // failed to convert.
        if (body == null) {
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            return;
        }
        // Once a body exists the old rows are dropped even when its status is not success, which
        // then shows the empty view.
        items.clear();
        if ("success".equalsIgnoreCase(body.getStatus()) && body.getData() != null) {
            BidHistoryItem item = null;
            for (DataGaliBidHistory.Bid bid : body.getData()) {
                // Only adjacent bids merge, so server order matters. For example, A@t1, A@t1,
                // B@t1, A@t1 gives three rows: A with two bids, then B, then A.
                if (item == null || !item.gameName.equals(bid.getGame_name()) || !item.date.equals(bid.getBidded_at())) {
                    item = new BidHistoryItem();
                    item.gameName = bid.getGame_name();
                    item.date = bid.getBidded_at();
                    // A row takes the id of its first bid.
                    item.txnId = bid.getId();
                    item.bids = new ArrayList();
                    items.add(item);
                }
                item.bids.add(bid);
                // Bids with points "10" and "25" give a row amount of 35. Points that are not an
                // integer throw a NumberFormatException here.
                item.amount += Integer.parseInt(bid.getBid_points());
            }
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(Call<DataGaliBidHistory> call, Throwable t) {
        swipeRefresh.setRefreshing(false);
        Toast.makeText(this, getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
    }
}
