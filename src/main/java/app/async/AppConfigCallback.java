/*
 * Handles the app configuration response for the dashboard: on success it stores marquee text,
 * contact details and three banner image URLs in preferences, then refreshes the home fragment's
 * banner pager if that fragment is attached. A code of "505" instead logs the user out and returns
 * to AuthActivity. Retrofit delivers the response to onResponse; failures are ignored, so earlier
 * saved values stay in place.
 */
package app.async;

import android.content.Intent;
import android.widget.Toast;

import com.welrevan.app.activityclass.AuthActivity;
import com.welrevan.app.activityclass.DashboardActivity;
import com.welrevan.app.responseclass.DataApp;

import app.ui.HomeFragment;
import app.adapters.ImagePagerAdapter;
import com.welrevan.app.shareprefclass.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AppConfigCallback implements Callback {

    public final DashboardActivity dashboard;

    public AppConfigCallback(DashboardActivity dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Both a successful HTTP status and a non-null body are required; any other response is
        // dropped silently.
        if (response.isSuccessful() && response.body() != null) {
            DashboardActivity dashboard = this.dashboard;
            DataApp body = (DataApp) response.body();
            // Code "505" is checked before status, and the return keeps a logged-out session from
            // writing any config.
            if (body.getCode().equalsIgnoreCase("505")) {
                AppPreferences.logout(dashboard);
                Toast.makeText(dashboard, body.getMessage(), Toast.LENGTH_SHORT).show();
                dashboard.startActivity(new Intent(dashboard, AuthActivity.class));
                dashboard.finish();
                return;
            }
            if (body.getStatus().equalsIgnoreCase("success")) {
                AppPreferences.saveText(dashboard, "marTxt", body.getData().getBanner_marquee());
                // The mobile and WhatsApp numbers are stored with "+91" prepended, so "9000000000"
                // is saved as "+919000000000"; the Telegram link and the email are stored
                // unchanged.
                AppPreferences.saveContact(dashboard, "phoneNumber1", "+91" + body.getData().getContact_details().getMobile_no_1());
                AppPreferences.saveContact(dashboard, "phoneNumber2", body.getData().getContact_details().getTelegram_channel_link());
                AppPreferences.saveContact(dashboard, "whtappNumber", "+91" + body.getData().getContact_details().getWhatsapp_no());
                AppPreferences.saveContact(dashboard, "reachusEmail", body.getData().getContact_details().getEmail_1());
                AppPreferences.saveBannerImage(dashboard, "posterImages1", body.getData().getBanner_image().getBanner_img_1());
                AppPreferences.saveBannerImage(dashboard, "posterImages2", body.getData().getBanner_image().getBanner_img_2());
                AppPreferences.saveBannerImage(dashboard, "posterImages3", body.getData().getBanner_image().getBanner_img_3());

                // The home fragment is found by a fixed tag; a null result or a detached fragment
                // skips the UI refresh, while the preferences above are still written.
                HomeFragment fragment = (HomeFragment) dashboard.getSupportFragmentManager().findFragmentByTag("android:switcher:2131297401:0");
                if (fragment != null && fragment.isAdded()) {
                    fragment.loadData(fragment.hostContext);
                    // An existing adapter is replaced with a new one over posterUrls rather than
                    // updated in place; without one, confViewPager builds the pager.
                    if (fragment.bannerAdapter != null) {
                        fragment.bannerAdapter = new ImagePagerAdapter(fragment.hostContext, fragment.posterUrls);
                        fragment.bannerPager.setAdapter(fragment.bannerAdapter);
                        fragment.bannerAdapter.notifyDataSetChanged();
                    } else {
                        fragment.confViewPager(fragment.hostContext, fragment.posterUrls);
                    }
                }
            }
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
    }
}
