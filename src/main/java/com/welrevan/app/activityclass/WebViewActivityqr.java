/*
 * Opens an order's payment page. It reads the gateway, order id and amount extras, sets a default
 * result, and then loads "payment_url" with JavaScript and DOM storage on. PaymentWebViewClient
 * kind 3 watches the page. amount is read but not used in this class.
 */
package com.welrevan.app.activityclass;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.async.PaymentWebViewClient;

import base.ActivityBase;

import com.welrevan.app.R;

/**
 * The QR payment page of an order (extras "payment_url", "order_id" and "gateway", kept as
 * gatewayType). Leaving it returns the order id, so that AddCoinActivity asks the server.
 */
public class WebViewActivityqr extends ActivityBase {
    public WebView webView;
    public View loadingView;
    public String gatewayType;
    public String orderId;
    public String amount;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_qr);
        gatewayType = getIntent().getStringExtra("gateway");
        orderId = getIntent().getStringExtra("order_id");
        amount = getIntent().getStringExtra("amount");
        // The result is set before anything loads, so leaving by back or any other exit still
        // returns the order id; a later setResult call replaces it.
        setResult(RESULT_CANCELED, new Intent().putExtra("order_id", orderId));
        loadingView = findViewById(R.id.loading_view);
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new PaymentWebViewClient(this, 3));
        webView.loadUrl(getIntent().getStringExtra("payment_url"));
    }
}
