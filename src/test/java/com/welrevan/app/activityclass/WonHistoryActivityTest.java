/*
 * Fixes the server clock to yesterday to place one market bid and one gali bid, then opens both
 * history lists from the history dashboard. Each list first shows the empty banner for its opening
 * range, then shows yesterday's single bid once the from-date is moved back. The gali list also
 * gets a second bid, placed today, which a pull refresh brings in.
 */
package com.welrevan.app.activityclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import app.api.ApiClient;

import com.welrevan.app.AppTestBase;
import com.welrevan.app.R;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WonHistoryActivityTest extends AppTestBase {
    @Test
    public void historiesLoadForTheChosenDates() throws Exception {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // These two bids land on yesterday at noon, while the lists open with today's clock.
        server.fixedNow = yesterday.atTime(12, 0);
        String token = logIn(500);
        ApiClient.getApiService().makeoffer(token, "[{\"game_id\":\"11\",\"game_type\":\"single_digit\",\"session\":\"open\","
                + "\"open_digit\":\"5\",\"bid_points\":\"20\"}]").execute();
        String galiBid = "[{\"game_id\":\"1\",\"game_type\":\"left_digit\",\"left_digit\":\"4\",\"bid_points\":\"20\"}]";
        ApiClient.getApiService().galiDesawarPlaceBid(token, galiBid).execute();
        server.fixedNow = LocalDate.now().atTime(12, 0);
        BidHistoryActivity bids = launch(BidHistoryActivity.class);
        bids.findViewById(R.id.historyButton).performClick();
        HistoryDashboardActivity dashboard = follow(HistoryDashboardActivity.class, bids);

        dashboard.findViewById(R.id.bidHistoryButton).performClick();
        // bidHistoryButton opens the gali list and marketBidButton opens the market list, both in
        // WonHistoryActivity.
        WonHistoryActivity desawar = follow(WonHistoryActivity.class, dashboard);
        // An empty range shows the banner in place of the list
        waitFor(() -> desawar.bannerImage.getVisibility() == View.VISIBLE && !desawar.swipeRefresh.isRefreshing());
        assertEquals(View.GONE, desawar.recyclerView.getVisibility());
        submitFrom(desawar, yesterday);
        // A pull reloads the chosen range and stops the spinner
        ApiClient.getApiService().galiDesawarPlaceBid(token, galiBid).execute();
        pull(desawar.swipeRefresh);
        // The two rows are yesterday's bid and the one just placed today, which the refreshed
        // range includes.
        waitFor(() -> desawar.recyclerView.getAdapter().getItemCount() == 2 && !desawar.swipeRefresh.isRefreshing());

        dashboard.findViewById(R.id.marketBidButton).performClick();
        WonHistoryActivity market = follow(WonHistoryActivity.class, dashboard);
        assertEquals(market.getString(R.string.bid_history), market.toolbar.getTitle().toString());
        waitFor(() -> market.bannerImage.getVisibility() == View.VISIBLE && !market.swipeRefresh.isRefreshing());
        submitFrom(market, yesterday);
        assertTrue(visibleTexts(row(market.recyclerView, 0).itemView).contains("MILAN DAY (single_digit)"));
    }

    /** Picks the from-date, presses Submit and waits for the one row of that day. */
    private void submitFrom(WonHistoryActivity history, LocalDate day) {
        history.findViewById(R.id.from_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0 while getMonthValue counts from 1, hence the minus one.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Comparing only the day of month is enough, since two consecutive days never share it.
        waitFor(() -> history.startDate.getDate() == day.getDayOfMonth());
        history.findViewById(R.id.submitHistory).performClick();
        // One row is awaited because each list holds just yesterday's bid at this point.
        waitFor(() -> history.recyclerView.getAdapter() != null && history.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, history.recyclerView.getVisibility());
    }
}
