/*
 * Dialog click handler for logout: with the "developerMode" preference set it closes every
 * activity in the task via finishAffinity; otherwise it opens AuthActivity and clears the
 * logged-in flag, leaving the dashboard unfinished.
 */
package app.async;

import android.content.DialogInterface;
import android.content.Intent;

import com.welrevan.app.activityclass.AuthActivity;
import com.welrevan.app.activityclass.DashboardActivity;
import com.welrevan.app.shareprefclass.AppPreferences;

public final class LogoutClickListener implements DialogInterface.OnClickListener {

    public final DashboardActivity dashboard;

    public LogoutClickListener(DashboardActivity dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The flag defaults to false when absent, so the normal logout path is taken.
        if (AppPreferences.prefs(this.dashboard).getBoolean("developerMode", false)) {
            this.dashboard.finishAffinity();
        } else {
            this.dashboard.startActivity(new Intent(this.dashboard, AuthActivity.class));
            AppPreferences.saveLoggedIn(this.dashboard, false);
        }
    }
}
