package com.welrevan.app.activityclass;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import base.ActivityBase;

import com.welrevan.app.R;

/** Forced update: the only way on is the store page given in the "url" extra. */
public class UpdateActivity extends ActivityBase {
    public String updateUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        updateUrl = getIntent().getStringExtra("url");
        // Nothing else on this screen moves on. The button opens the url in whatever app handles
        // ACTION_VIEW and leaves this activity in place.
        findViewById(R.id.updateButton).setOnClickListener(
                v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl))));
    }
}
