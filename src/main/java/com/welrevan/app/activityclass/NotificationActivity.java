/*
 * Fetches the server's notice.php with OkHttp, off the main thread, and shows its "notice" field.
 * When the call fails, the reply cannot be parsed or the notice is blank, the notification_none
 * text is shown instead. A button opens NotificationPermissionActivity.
 */
package com.welrevan.app.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import base.ActivityBase;
import config.ServerConfig;

import com.welrevan.app.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Shows the server's current notice (the one the dashboard pops up once) and offers to turn on
 * notifications.
 */
public class NotificationActivity extends ActivityBase {

    public TextView noticeText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        noticeText = findViewById(R.id.noticeText);
        findViewById(R.id.enableNotifications).setOnClickListener(
                v -> startActivity(new Intent(this, NotificationPermissionActivity.class)));

        // The address is the configured base URL with "notice.php" appended.
        Request request = new Request.Builder().url(ServerConfig.getBaseUrl() + "notice.php").build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp callbacks run on a background thread, so every view update goes through
                // runOnUiThread.
                runOnUiThread(() -> noticeText.setText(R.string.notification_none));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String notice = "";
                try {
                    // A body that is not JSON, or has no "notice" field, leaves the empty string,
                    // which later selects the fallback text.
                    notice = new JSONObject(response.body().string()).optString("notice", "").trim();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // notice is assigned more than once, so the lambda needs this copy that never
                // changes.
                String shown = notice;
                runOnUiThread(() -> {
                    if (shown.isEmpty()) {
                        noticeText.setText(R.string.notification_none);
                    } else {
                        noticeText.setText(shown);
                    }
                });
            }
        });
    }
}
