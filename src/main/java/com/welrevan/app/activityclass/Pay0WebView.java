package com.welrevan.app.activityclass;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import app.async.PayChromeClient;
import app.async.PaymentWebViewClient;

import base.ActivityBase;

import com.welrevan.app.R;

/**
 * The payment page of an order (extras "payment_url" and "order_id"). A page whose address tells
 * of success returns RESULT_OK; leaving it any other way returns the order id under
 * RESULT_CANCELED, so that AddCoinActivity asks the server either way.
 */
public class Pay0WebView extends ActivityBase {
    public WebView webView;
    public String orderId;
    public String amount;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay0_web_view);
        orderId = getIntent().getStringExtra("order_id");
        amount = getIntent().getStringExtra("amount");
        // The default result carries the order id, so leaving before a success redirect still
        // hands it to AddCoinActivity to check with the server.
        setResult(RESULT_CANCELED, new Intent().putExtra("order_id", orderId));
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With multiple windows on, window.open and target=_blank reach PayChromeClient's
        // onCreateWindow instead of loading in this view.
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new PaymentWebViewClient(this, 2));
        webView.setWebChromeClient(new PayChromeClient(this));
        webView.loadUrl(getIntent().getStringExtra("payment_url"));
    }

    /**
     * Hands UPI app links (upi:, intent:, phonepe:, paytmmp:, gpay:) to the installed app and
     * returns true; every other address is left to the web view.
     */
    public static boolean handlePaymentUrl(Pay0WebView activity, String url) {
        // The prefix test is case-sensitive: "UPI:" is left to the web view.
        if (url.startsWith("upi:") || url.startsWith("intent:") || url.startsWith("phonepe:") || url.startsWith("paytmmp:") || url.startsWith("gpay:")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // The page may name any component; only an app that takes the link may open it.
                intent.setComponent(null);
                intent.setSelector(null);
                // The payment app opens in a task of its own, not on top of this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(activity, "No UPI app found", Toast.LENGTH_SHORT).show();
            }
            // True even when nothing opened, so the web view never tries to load a upi: or intent:
            // address itself.
            return true;
        }
        return false;
    }
}
