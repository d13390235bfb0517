/*
 * Checks that the dashboard's five referral entry points each open the referral screen with the
 * code and earnings from the server, and that sharing sends the code together with a join link
 * built from the server base URL. The home fragment is found by its fragment-manager tag and the
 * test waits for both the home text and the dashboard's referral data before clicking.
 */
package com.welrevan.app.activityclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.ui.HomeFragment;

import com.welrevan.app.AppTestBase;
import com.welrevan.app.R;

import org.junit.Test;

public class ReferralActivityTest extends AppTestBase {
    @Test
    public void everyRouteOpensTheServersReferralDetails() {
        logIn(100);
        DashboardActivity dashboard = launch(DashboardActivity.class);
        HomeFragment home = (HomeFragment) dashboard.getSupportFragmentManager().findFragmentByTag("android:switcher:2131297401:0");
        waitFor(() -> home.infoText.getText().toString().contains("R543210"));
        // Routes that read the dashboard's referral data need it loaded, or the referral screen
        // could open without the code.
        waitFor(() -> dashboard.referralData != null);
        // The home referral card, the drawer's label, the refer card, "Refer now" and the promo card
        View[] routes = {home.bottomLayoutOne, dashboard.referralCodeText, HomeFragment.referLayout, home.actionButton,
                HomeFragment.promoLayout};
        ReferralActivity referral = null;
        for (View route : routes) {
            route.performClick();
            // Robolectric does not start the next activity by itself, so each started intent is
            // launched by hand and checked in turn.
            referral = launch(ReferralActivity.class, nextStarted(dashboard));
            assertEquals("R543210", referral.codeText.getText().toString());
            // Earnings are shown as the rupee sign, a space and the amount, here zero.
            assertEquals("\u20b9 0", referral.earningsText.getText().toString());
        }
        assertTrue(referral.subtitleText.getText().toString().contains("10% har deposit"));

        referral.findViewById(R.id.share_btn).performClick();
        // Sharing goes through a chooser, so the actual send intent is taken from the chooser's
        // EXTRA_INTENT.
        Intent share = nextStarted(referral).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Join with my code R543210\n" + server.baseUrl() + "app?ref=R543210",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
