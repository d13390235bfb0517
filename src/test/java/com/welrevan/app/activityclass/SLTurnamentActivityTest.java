/*
 * Follows the starline path from the dashboard's results tab. At noon the first draw row is closed
 * and only vibrates, while row 3 opens the draw screen. Its single panna button opens the bid
 * screen with that type preselected, and the test places one of two added bids. The results list
 * is a static shared across tests, so it is replaced first and the wait requires a new list
 * object.
 */
package com.welrevan.app.activityclass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.adapters.StarlineHolder;
import app.ui.ResultsFragment;

import com.welrevan.app.AppTestBase;
import com.welrevan.app.R;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SLTurnamentActivityTest extends AppTestBase {
    @Test
    public void starlineBidsAreAddedRemovedAndPlaced() {
        server.fixedNow = LocalDate.now().atTime(12, 0);
        logIn(500);
        // Swapping in a fresh list lets the wait tell freshly loaded data apart from a list left
        // behind by an earlier test.
        List before = ResultsFragment.dataList = new ArrayList();
        DashboardActivity dashboard = launch(DashboardActivity.class);
        waitFor(() -> ResultsFragment.dataList != before && ResultsFragment.recycler.getAdapter().getItemCount() == 12);
        // the 10:00 AM draw is closed at noon, the 01:00 PM one open
        row(ResultsFragment.recycler, 0).itemView.performClick();
        // A closed draw gives a 500 ms vibration through the fragment's static vibrator and no new
        // screen.
        assertEquals(500L, shadowOf(ResultsFragment.vibrator).getMilliseconds());
        row(ResultsFragment.recycler, 3).itemView.performClick();
        SLTurnamentActivity turnament = follow(SLTurnamentActivity.class, dashboard);
        turnament.findViewById(R.id.sl_single_panna).performClick();
        SLBPActivity bids = follow(SLBPActivity.class, turnament);
        // The single panna entry opens the bid screen with spinner position 1 already selected.
        assertEquals(1, bids.typeSpinner.getSelectedItemPosition());
        bids.firstInput.setText("123");
        bids.pointsInput.setText("20");
        bids.findViewById(R.id.bid_add_button).performClick();
        bids.firstInput.setText("456");
        bids.pointsInput.setText("30");
        bids.findViewById(R.id.bid_add_button).performClick();
        ((StarlineHolder) row(bids.findViewById(R.id.bid_list), 1)).removeButton.performClick();
        // Removing row 1 drops the 456 bid for 30, so 500 − 20 = 480 is shown.
        assertEquals("480", bids.titleBar.getTitle().toString());
        bids.findViewById(R.id.bid_submit_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("Bid placed successfully");
        assertEquals(480, server.coins(PHONE));
        // Only the remaining 123 bid reaches the server, and the server balance matches the title.
        assertEquals("123", server.bids.get(0).digits);
    }
}
