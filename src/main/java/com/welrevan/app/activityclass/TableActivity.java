package com.welrevan.app.activityclass;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import base.ActivityBase;

import com.welrevan.app.R;

/** The Starline chart page whose link the results tab passes in the selected-value extra. */
public class TableActivity extends ActivityBase {
    public WebView chartView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table);
        chartView = findViewById(R.id.chartView);
        // A plain WebViewClient keeps followed links in this view instead of handing them to a
        // browser.
        chartView.setWebViewClient(new WebViewClient());
        chartView.loadUrl(getIntent().getStringExtra(getString(R.string.game_selectedValue)));
    }
}
