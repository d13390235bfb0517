/*
 * Shows an order's payment page in a WebView and returns the order to the caller. The result is
 * set to RESULT_CANCELED with the order id first, so that leaving early still reports the order.
 * finishPayment replaces that result with the outcome, the order id and the amount, then closes
 * the screen.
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
 * The IMB payment page of an order (extras "payment_url" and "order_id"). PaymentWebViewClient
 * kind 0 watches the redirects and calls finishPayment once.
 */
public class ImbPaymentActivity extends ActivityBase {
    public WebView webView;
    public View loadingView;
    public String orderId;
    public String amount;
    /**
     * Set to true only by finishPayment, to record that an outcome has been given for this order.
     */
    public boolean resultHandled;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imb_payment);
        orderId = getIntent().getStringExtra("order_id");
        amount = getIntent().getStringExtra("amount");
        // Set before anything loads, so that Back or any other exit still returns the order id.
        setResult(RESULT_CANCELED, new Intent().putExtra("order_id", orderId));
        loadingView = findViewById(R.id.loading_view);
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new PaymentWebViewClient(this, 0));
        webView.loadUrl(getIntent().getStringExtra("payment_url"));
    }

    /** Returns the order to AddCoinActivity: RESULT_OK when the page told of success. */
    public final void finishPayment(String orderId, String amount, boolean success) {
        resultHandled = true;
        Intent intent = new Intent();
        intent.putExtra("order_id", orderId);
        intent.putExtra("amount", amount);
        intent.putExtra("success", success);
        // The page's success picks RESULT_OK; anything else keeps RESULT_CANCELED, but the extras
        // are sent in both cases.
        setResult(success ? RESULT_OK : RESULT_CANCELED, intent);
        finish();
    }
}
