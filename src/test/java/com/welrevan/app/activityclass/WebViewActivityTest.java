/*
 * Marks the user blocked, so the dashboard stores liveUser false and starts the web page screen at
 * the server's base URL. After another page is loaded, a pull refresh goes back to the base URL
 * and stops the spinner.
 */
package com.welrevan.app.activityclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;


import com.welrevan.app.AppTestBase;


import org.junit.Test;

public class WebViewActivityTest extends AppTestBase {
    @Test
    public void accountNotLiveOpensTheServersPageAndPullReloadsIt() throws Exception {
        logIn(100);
        server.user(PHONE).blocked = true;
        DashboardActivity dashboard = launch(DashboardActivity.class);
        WebViewActivity page = launch(WebViewActivity.class, nextStarted(dashboard));
        assertFalse(dashboard.getSharedPreferences("appName", 0).getBoolean("liveUser", true));
        assertEquals(server.baseUrl(), shadowOf(page.webView).getLastLoadedUrl());

        page.webView.loadUrl(server.baseUrl() + "app");
        // swipeRefresh is read through the class, not the instance, because it is a static field.
        pull(WebViewActivity.swipeRefresh);
        assertEquals(server.baseUrl(), shadowOf(page.webView).getLastLoadedUrl());
        assertFalse(WebViewActivity.swipeRefresh.isRefreshing());
    }
}
