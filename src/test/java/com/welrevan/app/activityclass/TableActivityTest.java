/*
 * Checks that the results tab's starline chart button opens the chart screen and loads the chart
 * address that the tab has chosen from the server.
 */
package com.welrevan.app.activityclass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


import app.ui.ResultsFragment;

import com.welrevan.app.AppTestBase;
import com.welrevan.app.R;

import org.junit.Test;

public class TableActivityTest extends AppTestBase {
    @Test
    public void starlineChartOpensFromResultsTab() {
        logIn(500);
        DashboardActivity dashboard = launch(DashboardActivity.class);
        // The tab's selected address is set only after the server responds, so the button is
        // tapped after it matches.
        waitFor(() -> ResultsFragment.selectedValue.equals(server.baseUrl() + "chart/starline"));
        dashboard.findViewById(R.id.submitButton).performClick();
        TableActivity table = follow(TableActivity.class, dashboard);
        // The shadow of the chart view records the last URL loaded into it.
        assertEquals(server.baseUrl() + "chart/starline", shadowOf(table.chartView).getLastLoadedUrl());
    }
}
