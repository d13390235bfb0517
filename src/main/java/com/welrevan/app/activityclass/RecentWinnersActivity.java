/*
 * Shows a vertical list of recent winners by attaching a RecyclerView to a ResultListAdapter over
 * the winners list, then starting an asynchronous GET to the server's winners.php. The response
 * goes to ApiResponseCallback, built with this activity and the code 3.
 */
package com.welrevan.app.activityclass;

import config.ServerConfig;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.ActivityBase;

import com.welrevan.app.R;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.async.ApiResponseCallback;

import app.adapters.ResultListAdapter;

public class RecentWinnersActivity extends ActivityBase {

    public RecyclerView recyclerView;
    public ResultListAdapter adapter;
    /**
     * The adapter receives this same list instance, so anything that adds to it updates what the
     * adapter shows; final keeps that link from being broken by reassignment.
     */
    public final ArrayList winners = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        recyclerView = findViewById(R.id.resultRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ResultListAdapter(this, winners);
        recyclerView.setAdapter(adapter);

        // Runs after the adapter is set, so adapter and list are already non-null whenever the
        // response arrives.
        fetchWinners();
    }
   

    private void fetchWinners() {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(ServerConfig.getBaseUrl()+"winners.php") // API endpoint
                .get()
                .build();

        // enqueue runs the request on an OkHttp background thread, so onCreate returns without
        // waiting.
        okHttpClient.newCall(request).enqueue(new ApiResponseCallback(this,3));
    }

}
