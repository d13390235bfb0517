/*
 * Handles the app-details response for WelcomeActivity and decides whether the user moves to the
 * dashboard, to login, or stays on the welcome screen. If the call fails, it hides the progress
 * bar, prints the throwable and shows the msg_api_error string. If the HTTP call succeeds, code
 * 505 logs the user out. A status matching the status_success resource stores the marquee,
 * contact, Telegram, email and three banner values through AppPreferences and opens
 * DashboardActivity. Any other status shows the server message.
 */
package app.async;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welrevan.app.R;
import com.welrevan.app.activityclass.AuthActivity;
import com.welrevan.app.activityclass.DashboardActivity;
import com.welrevan.app.activityclass.WelcomeActivity;
import com.welrevan.app.responseclass.DataApp;
import com.welrevan.app.shareprefclass.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AppDetailsCallback implements Callback {
    /**
     * Supplies the progress bar, string resources, startActivity and finish; the constructor takes
     * a second WelcomeActivity for the context field, which can be the same instance.
     */
    public final WelcomeActivity activity;
    /**
     * Used as the Context for toasts, intents and every AppPreferences call in this class.
     */
    public final WelcomeActivity context;

    public AppDetailsCallback(WelcomeActivity activity, WelcomeActivity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        WelcomeActivity welcomeActivity = this.activity;
        welcomeActivity.progressBar.setVisibility(View.GONE);
        System.out.println("getAppDetails error " + t);
        // The toast uses the localized msg_api_error text rather than the throwable, which only
        // goes to standard output.
        String string = welcomeActivity.getString(R.string.msg_api_error);
        Context context = this.context;
        Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        WelcomeActivity welcomeActivity = this.activity;
        // isSuccessful on the raw OkHttp response is true only for HTTP codes 200 to 299; any
        // other code gets the msg_something_went_wrong toast and the body is never read.
        if (response.raw().isSuccessful()) {
            DataApp data = (DataApp) response.body();
            WelcomeActivity activity = this.context;
            // Code 505 opens AuthActivity and finishes; nothing else is done with the body.
            if (data.getCode().equalsIgnoreCase("505")) {
                AppPreferences.logout(activity);
                Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
                welcomeActivity.startActivity(new Intent(activity, AuthActivity.class));
                welcomeActivity.finish();
                return;
            }
            // Unlike LoginAppInfoCallback, this also passes the email, and the dashboard opens only on
            // success. Any other status keeps the user here with the server message.
            if (data.getStatus().equalsIgnoreCase(welcomeActivity.getString(R.string.status_success))) {
                // The numbers stored under phoneNumber1 and whtappNumber get "+91" prepended, so a
                // mobile_no_1 of 9876543210 is stored as +919876543210. The Telegram link goes
                // under phoneNumber2 exactly as returned.
                AppPreferences.saveText(activity, "marTxt", data.getData().getBanner_marquee());
                AppPreferences.saveContact(activity, "phoneNumber1", "+91" + data.getData().getContact_details().getMobile_no_1());
                AppPreferences.saveContact(activity, "phoneNumber2", data.getData().getContact_details().getTelegram_channel_link());
                AppPreferences.saveContact(activity, "whtappNumber", "+91" + data.getData().getContact_details().getWhatsapp_no());
                AppPreferences.saveContact(activity, "reachusEmail", data.getData().getContact_details().getEmail_1());
                AppPreferences.saveBannerImage(activity, "posterImages1", data.getData().getBanner_image().getBanner_img_1());
                AppPreferences.saveBannerImage(activity, "posterImages2", data.getData().getBanner_image().getBanner_img_2());
                AppPreferences.saveBannerImage(activity, "posterImages3", data.getData().getBanner_image().getBanner_img_3());
                // Calling finish right after startActivity takes the welcome screen off the back
                // stack, so Back from the dashboard does not return here.
                welcomeActivity.startActivity(new Intent(activity, DashboardActivity.class));
                welcomeActivity.finish();
            } else {
                Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.context, welcomeActivity.getString(R.string.msg_something_went_wrong), Toast.LENGTH_SHORT).show();
        }
        // The progress bar is hidden on every other onResponse path, even after finish().
        welcomeActivity.progressBar.setVisibility(View.GONE);
    }
}
