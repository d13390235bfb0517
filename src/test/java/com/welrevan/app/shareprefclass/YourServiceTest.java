/*
 * Builds a history screen in Robolectric, takes the service start it requests and runs YourService
 * by hand. It then changes the shadow network and advances the main looper. The banner shows while
 * no network is active, hides once one is connected at the next check two seconds on, and stays as
 * it is after the screen is paused.
 */
package com.welrevan.app.shareprefclass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.welrevan.app.R;
import com.welrevan.app.activityclass.WonHistoryActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The network watch: a history screen starts YourService, whose checks drive the screen's no-internet banner. */
@RunWith(RobolectricTestRunner.class)
public class YourServiceTest {
    @Test public void bannerFollowsTheNetworkWhileTheScreenIsInFront() {
        ActivityController<WonHistoryActivity> controller = Robolectric.buildActivity(WonHistoryActivity.class).setup();
        WonHistoryActivity screen = controller.get();
        View banner = screen.findViewById(R.id.noInternet);
        Intent started = shadowOf(screen).getNextStartedService();
        assertEquals(YourService.class.getName(), started.getComponent().getClassName());

        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the check treats as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Robolectric only records a started service, so the service is created and started here
        // with the screen's own intent.
        Robolectric.buildService(YourService.class, started).create().startCommand(0, 1);
        // Idling the main looper delivers the first check to the screen.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, banner.getVisibility());

        // The next check, two seconds later, sees the network back.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, banner.getVisibility());

        // Paused, the screen no longer hears the checks.
        controller.pause();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, banner.getVisibility());
    }
}
