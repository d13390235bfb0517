/*
 * Shows the wallet statement. refreshData turns on the refresh spinner and posts walletStatement
 * with the token, and WalletStatementCallback receives the reply together with this activity. A
 * pull-down refresh is routed to ApiResponseCallback kind 7. statements and emptyView are held as
 * fields but are not changed in this class.
 */
package com.welrevan.app.activityclass;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClient;
import app.async.ApiResponseCallback;
import app.async.WalletStatementCallback;

import base.ActivityBase;

import com.welrevan.app.R;
import com.welrevan.app.responseclass.DataWalletHistory;
import com.welrevan.app.shareprefclass.AppPreferences;

import java.util.List;

import listeners.ToolbarNavigationListener;

/** The wallet statement, loaded by WalletStatementCallback and refreshed by pulling down. */
public class TakeOutActivity extends ActivityBase {
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView statementList;
    public View emptyView;
    public List<DataWalletHistory.Data.Statement> statements;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_out);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(this, 17));
        swipeRefresh = findViewById(R.id.swipe_refresh);
        statementList = findViewById(R.id.statement_list);
        emptyView = findViewById(R.id.empty_view);
        // This listener is set up before the first load, so a pull-down works even while that
        // first request is still running.
        swipeRefresh.setOnRefreshListener(new ApiResponseCallback(this, 7));
        refreshData(this);
    }

    public final void refreshData(TakeOutActivity activity) {
        // The spinner is turned on here, so the first load shows the same indicator as a pull-down
        // refresh.
        swipeRefresh.setRefreshing(true);
        ApiClient.getApiService().walletStatement(AppPreferences.getToken(activity)).enqueue(new WalletStatementCallback(activity, activity));
    }
}
