/*
 * Handles the getAppInfo call that LoginCallback starts after saving the login token. Both
 * onResponse and onFailure hide the progress bar, then start DashboardActivity with NEW_TASK and
 * CLEAR_TASK, which clears the existing task before finish closes the login screen.
 */
package app.async;

import android.content.Intent;
import android.view.View;

import com.welrevan.app.activityclass.AuthActivity;
import com.welrevan.app.activityclass.DashboardActivity;
import com.welrevan.app.responseclass.DataApp;
import com.welrevan.app.shareprefclass.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Last step of login. The getAppInfo result decides only whether contact and banner values are
 * passed to AppPreferences; the dashboard opens in every case.
 */
public final class LoginAppInfoCallback implements Callback {
    public final AuthActivity activity;

    public LoginAppInfoCallback(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        AuthActivity authActivity = this.activity;
        authActivity.progressBar.setVisibility(View.GONE);
        Intent intent = new Intent(authActivity, DashboardActivity.class);
        // OR-ing with getFlags keeps any flags the intent already has while adding the flags that
        // start a fresh task and clear the old stack.
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        authActivity.startActivity(intent);
        authActivity.finish();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        final AuthActivity authActivity = this.activity;
        // A null body is checked here, so an empty successful response simply skips saving the
        // values.
        if (response.raw().isSuccessful() && response.body() != null) {
            DataApp body = (DataApp) response.body();

            // This compares against the literal "success", not the status_success resource used by
            // AppDetailsCallback.
            if ("success".equalsIgnoreCase(body.getStatus())) {
                AppPreferences.saveText(authActivity, "marTxt", body.getData().getBanner_marquee());
                // "+91" is prepended to both phone values, so 9876543210 is stored as
                // +919876543210; the Telegram link is stored unchanged under phoneNumber2.
                AppPreferences.saveContact(authActivity, "phoneNumber1", "+91" + body.getData().getContact_details().getMobile_no_1());
                AppPreferences.saveContact(authActivity, "phoneNumber2", body.getData().getContact_details().getTelegram_channel_link());
                AppPreferences.saveContact(authActivity, "whtappNumber", "+91" + body.getData().getContact_details().getWhatsapp_no());
                AppPreferences.saveBannerImage(authActivity, "posterImages1", body.getData().getBanner_image().getBanner_img_1());
                AppPreferences.saveBannerImage(authActivity, "posterImages2", body.getData().getBanner_image().getBanner_img_2());
                AppPreferences.saveBannerImage(authActivity, "posterImages3", body.getData().getBanner_image().getBanner_img_3());
            }
        }

        // Always open the dashboard, whatever the response
        authActivity.progressBar.setVisibility(View.GONE);
        Intent intent = new Intent(authActivity, DashboardActivity.class);
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        authActivity.startActivity(intent);
        authActivity.finish();
    }
}
