/*
 * Enables notifications. On Android 13 and later it requests POST_NOTIFICATIONS at runtime, and on
 * earlier versions it goes straight to onPermissionGranted, which confirms with a toast and closes
 * the screen.
 */
package com.welrevan.app.activityclass;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import app.ui.ActionHandler;
import base.ActivityBase;

import com.welrevan.app.R;

/**
 * Asks for the notification permission (Android 13 and later); the answer arrives in ActionHandler,
 * which calls onPermissionGranted or sends a refused user to the app's settings.
 */
public class NotificationPermissionActivity extends ActivityBase {

    public ActivityResultLauncher<String> permissionLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_permission);
        // Registered in onCreate because an activity must register result launchers before it is
        // started.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActionHandler(this, 0));
        findViewById(R.id.allowButton).setOnClickListener(v -> {
            // Below API 33 posting notifications needs no runtime permission, so that case counts
            // as granted; an existing grant skips the prompt.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this,
                    Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted();
            } else {
                // The user's answer comes back through the ActionHandler registered above, not
                // through this call.
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        });
    }

    public void onPermissionGranted() {
        Toast.makeText(this, R.string.notification_enabled, Toast.LENGTH_SHORT).show();
        finish();
    }
}
