/*
 * Loads the server's base URL in a WebView that UrlInterceptClient kind 0 watches. A pull-down
 * goes to ApiResponseCallback kind 9, which is given the WebView.
 */
package com.welrevan.app.activityclass;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.async.ApiResponseCallback;
import app.async.UrlInterceptClient;
import base.ActivityBase;
import config.ServerConfig;

import com.welrevan.app.R;

/**
 * The server's page for an account that is not live; pulling down reloads it.
 */
public class WebViewActivity extends ActivityBase {

    /**
     * The field is static, so it can be reached without an instance; each onCreate replaces it
     * with the newest screen's view.
     */
    public static SwipeRefreshLayout swipeRefresh;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        swipeRefresh = findViewById(R.id.webSwipeRefresh);
        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new UrlInterceptClient(0));
        webView.loadUrl(ServerConfig.getBaseUrl());
        swipeRefresh.setOnRefreshListener(new ApiResponseCallback(webView, 9));
    }
}
