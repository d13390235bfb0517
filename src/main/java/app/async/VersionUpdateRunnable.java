/*
 * Run after a version check, on the UI thread in the dashboard path, to decide whether to force an
 * update. The owner callback is cast by mode: UpdateCheckCallback for mode 0, ApiResponseCallback
 * otherwise, so a mode that does not match the owner's type throws ClassCastException. A forced
 * update opens UpdateActivity with updateUrl as the "url" extra and finishes the current screen.
 */
package app.async;

import android.content.Intent;

import com.welrevan.app.activityclass.DashboardActivity;
import com.welrevan.app.activityclass.UpdateActivity;
import com.welrevan.app.activityclass.WelcomeActivity;

import okhttp3.Callback;

public final class VersionUpdateRunnable implements Runnable {
    public final String version;
    public final boolean forceUpdate;
    public final String updateUrl;
    public final int mode;

    public final Callback owner;

    public VersionUpdateRunnable(Callback owner, String version, boolean forceUpdate, String updateUrl, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.version = version;
        this.forceUpdate = forceUpdate;
        this.updateUrl = updateUrl;
    }

    @Override
    public final void run() {
        // mode 0 comes from the dashboard check, any other mode from the welcome screen
        switch (this.mode) {
            case 0: {
                UpdateCheckCallback callback = (UpdateCheckCallback) this.owner;
                // Both conditions are needed: version "1.1" with forceUpdate true opens
                // UpdateActivity, while "1.1" with false or "1.0" with true does nothing here.
                if (!"1.0".equals(version) && forceUpdate) {
                    DashboardActivity dashboard = callback.dashboard;
                    Intent intent = new Intent(dashboard, UpdateActivity.class);
                    intent.putExtra("url", updateUrl);
                    dashboard.startActivity(intent);
                    dashboard.finish();
                }
                return;
            }
            default: {
                ApiResponseCallback callback = (ApiResponseCallback) this.owner;
                boolean upToDate = "1.0".equals(version);
                WelcomeActivity welcome = (WelcomeActivity) callback.target;
                // Unlike the dashboard branch, the welcome screen always moves on: a forced update
                // opens UpdateActivity, anything else calls continueStartup.
                if (!upToDate && forceUpdate) {
                    Intent intent = new Intent(welcome, UpdateActivity.class);
                    intent.putExtra("url", updateUrl);
                    welcome.startActivity(intent);
                    welcome.finish();
                } else {
                    WelcomeActivity.continueStartup(welcome);
                }
                return;
            }
        }
    }
}
