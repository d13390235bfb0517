package com.welrevan.app.activityclass;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import app.async.HowToPlayClickListener;
import app.async.UrlLoaderTask;
import base.ActivityBase;

import com.welrevan.app.R;

/**
 * Three buttons that open the server's how-to pages; UrlLoaderTask fills in their addresses.
 */
public class HowtoplayActivity extends ActivityBase {

    /**
     * Empty until UrlLoaderTask fills them; openUrl treats an empty address as not yet loaded.
     */
    public String howToPlayUrl = "";
    public String howToDepositUrl = "";
    public String howToWithdrawUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howtoplay);
        findViewById(R.id.howToPlayButton).setOnClickListener(new HowToPlayClickListener(this, 0));
        findViewById(R.id.howToDepositButton).setOnClickListener(new HowToPlayClickListener(this, 1));
        findViewById(R.id.howToWithdrawButton).setOnClickListener(new HowToPlayClickListener(this, 2));
        // The addresses load in the background, so a tap before they arrive gets the no-link
        // message.
        new UrlLoaderTask(this).execute();
    }

    /** Opens the page in the browser; before the addresses have loaded it says so instead. */
    public void openUrl(String url) {
        if (url == null || url.isEmpty()) {
            Toast.makeText(this, R.string.howto_no_link, Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
