/*
 * Ends the sign-in flow after the app-info request. On a 2xx reply with a body whose status is
 * success, it stores the marquee text, contact details and three banner image values through
 * AppPreferences; then, on every reply and on failure alike, it hides the progress bar and opens
 * DashboardActivity as a fresh task.
 */
package app.async;

import android.content.Intent;
import android.view.View;

import com.welrevan.app.activityclass.DashboardActivity;
import com.welrevan.app.activityclass.SignInActivity;
import com.welrevan.app.responseclass.DataApp;
import com.welrevan.app.shareprefclass.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SignInAppInfoCallback implements Callback {
    public final SignInActivity activity;

    public SignInAppInfoCallback(SignInActivity activity) { this.activity = activity; }

    @Override
    public final void onFailure(Call call, Throwable th) {
        SignInActivity signInActivity = this.activity;
        signInActivity.progressBar.setVisibility(View.GONE);
        Intent intent = new Intent(signInActivity, DashboardActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the dashboard does not
        // return to sign-in.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        signInActivity.startActivity(intent);
        signInActivity.finish();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        SignInActivity signInActivity = this.activity;
        // raw().isSuccessful() is true only for HTTP codes 200 to 299.
        if (response.raw().isSuccessful()) {
            Object body = response.body();
            if (body != null) {
                DataApp dataApp = (DataApp) body;
                // Any other status skips storing but still goes to the dashboard below.
                if ("success".equalsIgnoreCase(dataApp.getStatus())) {
                    AppPreferences.saveText(signInActivity, "marTxt", dataApp.getData().getBanner_marquee());
                    // The stored number gets a "+91" prefix, e.g. "9000000000" is saved as
                    // "+919000000000".
                    AppPreferences.saveContact(signInActivity, "phoneNumber1", "+91" + dataApp.getData().getContact_details().getMobile_no_1());
                    // The phoneNumber2 key holds the channel link value as is, with no prefix.
                    AppPreferences.saveContact(signInActivity, "phoneNumber2", dataApp.getData().getContact_details().getTelegram_channel_link());
                    AppPreferences.saveContact(signInActivity, "whtappNumber", "+91" + dataApp.getData().getContact_details().getWhatsapp_no());
                    AppPreferences.saveBannerImage(signInActivity, "posterImages1", dataApp.getData().getBanner_image().getBanner_img_1());
                    AppPreferences.saveBannerImage(signInActivity, "posterImages2", dataApp.getData().getBanner_image().getBanner_img_2());
                    AppPreferences.saveBannerImage(signInActivity, "posterImages3", dataApp.getData().getBanner_image().getBanner_img_3());
                }
            }
        }
        signInActivity.progressBar.setVisibility(View.GONE);
        Intent intent = new Intent(signInActivity, DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        signInActivity.startActivity(intent);
        signInActivity.finish();
    }
}
