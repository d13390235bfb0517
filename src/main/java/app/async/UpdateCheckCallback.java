/*
 * OkHttp callback whose mode picks the handler: mode 0 reads app settings (app link, share
 * message, result URL) into preferences, and any other mode reads the latest version and posts a
 * VersionUpdateRunnable to the dashboard's UI thread. OkHttp calls these methods off the main
 * thread, so the version path reaches the activities through runOnUiThread. Failures are ignored
 * in every mode.
 */
package app.async;

import com.welrevan.app.activityclass.DashboardActivity;
import com.welrevan.app.shareprefclass.AppPreferences;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public final class UpdateCheckCallback implements Callback {

    public final int mode;
    public final DashboardActivity dashboard;

    public UpdateCheckCallback(DashboardActivity dashboard, int mode) {
        this.mode = mode;
        this.dashboard = dashboard;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.mode) {
            case 0:
                checkSettings(call, response);
                return;
            default:
                checkVersion(call, response);
                return;
        }
    }


    private void checkSettings(Call call, Response response) {

        DashboardActivity dashboard = this.dashboard;

        try {
            // string() reads the whole body at once; the body cannot be read again afterwards.
            final String myResponse = response.body().string();

            JSONObject json = new JSONObject(myResponse);
            // getString throws JSONException on a missing key; the catch then prints the trace and
            // nothing is saved, since all saves come after the reads.
            String status = json.getString("status");
            if (status.equals("success")) {
                String appLink = json.getString("app_link");
                String shareMessage = json.getString("share_message");
                // optString with "" lets a response without result_url still save the other two
                // values.
                String resultUrl = json.optString("result_url", "");
                AppPreferences.saveText(dashboard, "app_link", appLink);
                AppPreferences.saveText(dashboard, "share_message", shareMessage);
                AppPreferences.saveText(dashboard, "result_url", resultUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void checkVersion(Call call, Response response) {
        DashboardActivity dashboard = this.dashboard;
        try {
            final String myResponse = response.body().string();
            JSONObject json = new JSONObject(myResponse);
            final String version = json.getString("latest_version");
            final boolean forceUpdate = json.getBoolean("force_update");
            final String updateUrl = json.getString("update_url");
            // Mode 0 sends the runnable down its dashboard branch, which casts the owner back to
            // UpdateCheckCallback.
            dashboard.runOnUiThread(new VersionUpdateRunnable(this, version, forceUpdate, updateUrl, 0));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
