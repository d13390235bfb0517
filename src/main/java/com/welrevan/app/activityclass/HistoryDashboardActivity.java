package com.welrevan.app.activityclass;

import android.content.Intent;
import android.os.Bundle;

import app.async.HistoryDashboardClickListener;
import base.ActivityBase;

import com.welrevan.app.R;

/** Chooses the history that WonHistoryActivity shows: Desawar bids (500) or wins (600), market bids (100) or wins (200). */
public class HistoryDashboardActivity extends ActivityBase {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_dashboard);
        findViewById(R.id.bidHistoryButton).setOnClickListener(new HistoryDashboardClickListener(this, 0));
        findViewById(R.id.winHistoryButton).setOnClickListener(new HistoryDashboardClickListener(this, 1));
        // The market histories (modes 100 and 200) have no listener of their own.
        findViewById(R.id.marketWinButton).setOnClickListener(v -> openHistory(200));
        findViewById(R.id.marketBidButton).setOnClickListener(v -> openHistory(100));
    }

    /**
     * mode is one of the history codes listed on the class; this screen itself sends only 100 and
     * 200.
     */
    public void openHistory(int mode) {
        startActivity(new Intent(this, WonHistoryActivity.class).putExtra(getString(R.string.historymode), mode));
    }
}
