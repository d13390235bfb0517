/*
 * Covers the notice screen and the notification permission flow in three parts: the server's
 * notice is shown and the enable button starts the permission screen; a grant shows a confirmation
 * and finishes; a denial sends the user to the app's system settings page. Robolectric does not
 * answer permission requests by itself, so the test sets the shadow application's permission state
 * and calls onRequestPermissionsResult directly with the matching result.
 */
package com.welrevan.app.activityclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.welrevan.app.AppTestBase;
import com.welrevan.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class NotificationActivityTest extends AppTestBase {
    @Test
    public void showsNoticeAndAsksForThePermission() {
        server.notice = "Results at 9 PM";
        NotificationActivity notices = launch(NotificationActivity.class);
        waitFor(() -> "Results at 9 PM".contentEquals(notices.noticeText.getText()));
        notices.findViewById(R.id.enableNotifications).performClick();
        assertStarted(NotificationPermissionActivity.class, notices);

        NotificationPermissionActivity ask = launch(NotificationPermissionActivity.class);
        ask.findViewById(R.id.allowButton).performClick();
        // The request code and permission array from the recorded request are passed back so the
        // callback matches what the activity asked for.
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        assertEquals("android.permission.POST_NOTIFICATIONS", request.requestedPermissions[0]);
        // The permission is granted on the application too, so any check made inside the callback
        // agrees with the result array.
        shadowOf(ask.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitForToast(ask.getString(R.string.notification_enabled));
        assertTrue(ask.isFinishing());

        // A fresh activity is launched so the denial path starts without the earlier grant's
        // finished screen.
        NotificationPermissionActivity refuse = launch(NotificationPermissionActivity.class);
        shadowOf(refuse.getApplication()).denyPermissions("android.permission.POST_NOTIFICATIONS");
        refuse.findViewById(R.id.allowButton).performClick();
        request = shadowOf(refuse).getLastRequestedPermission();
        refuse.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // On denial the screen opens the system app-details settings, addressed by a "package:"
        // URI for this app.
        Intent settings = nextStarted(refuse);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + refuse.getPackageName(), settings.getDataString());
    }
}
