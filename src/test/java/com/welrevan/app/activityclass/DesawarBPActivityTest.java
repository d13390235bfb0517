/*
 * Drives the bid screen for the GALI game through Robolectric against the test server and checks
 * the shared coin figure in three places: the title bar, the server account and the stored
 * preference. The helper leaves one 20-point bid on the list, so each test starts at 480 shown
 * against 500 held. One test places a bid. The other moves the server clock past closing before
 * confirming.
 */
package com.welrevan.app.activityclass;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import app.adapters.BidRowHolder;

import com.welrevan.app.AppTestBase;
import com.welrevan.app.R;
import com.welrevan.app.shareprefclass.AppPreferences;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DesawarBPActivityTest extends AppTestBase {
    /** Opens GALI at noon with 500 coins and adds a single digit bid of 20 on 4. */
    private DesawarBPActivity openWithOneBid() {
        // Opening at noon keeps the game open; the second test moves the clock on only after the
        // bid has been added.
        server.fixedNow = LocalDate.now().atTime(12, 0);
        logIn(500);
        Intent intent = new Intent(context(), DesawarBPActivity.class).putExtra("game_id", "1").putExtra("game_name", "GALI");
        DesawarBPActivity bids = launch(DesawarBPActivity.class, intent);
        bids.firstInput.setText("4");
        bids.pointsInput.setText("20");
        bids.findViewById(R.id.bid_add_button).performClick();
        return bids;
    }

    @Test
    public void bidsAreAddedRemovedAndPlaced() {
        DesawarBPActivity bids = openWithOneBid();
        // Position 2 switches the entry type so that the two-digit values that follow are accepted
        // as bids.
        bids.typeSpinner.setSelection(2);
        for (String jodi : new String[]{"45", "67"}) {
            bids.firstInput.setText(jodi);
            bids.pointsInput.setText("30");
            bids.findViewById(R.id.bid_add_button).performClick();
        }
        // the second removal takes the row now shown first (45), not the one bound there before
        ((BidRowHolder) row(bids.findViewById(R.id.bid_list), 0)).deleteButton.performClick();
        ((BidRowHolder) row(bids.findViewById(R.id.bid_list), 0)).deleteButton.performClick();
        // Trace of the balance: 500 − 20 − 30 − 30 = 420. Removing the 20 bid on 4 gives 440, and
        // removing the 45 bid gives 470, so only 67 for 30 remains.
        assertEquals("470", bids.titleBar.getTitle().toString());
        bids.findViewById(R.id.bid_submit_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("Bid placed successfully");
        assertEquals(470, server.coins(PHONE));
        // Only the bid left on the list reaches the server, so the removals must happen on the
        // client before submit.
        assertEquals("67", server.bids.get(0).digits);
        assertEquals("470", AppPreferences.getStringOrEmpty(bids, "customercoins"));
    }

    @Test
    public void gameClosedBeforePlacingKeepsTheBids() {
        DesawarBPActivity bids = openWithOneBid();
        // The confirm dialog is still tapped after this, so the refusal has to come from the
        // server's clock and not from the screen's own state.
        server.fixedNow = LocalDate.now().atTime(23, 30);
        bids.findViewById(R.id.bid_submit_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("GALI is closed for today");
        // A refused placement must leave the list, the shown balance (500 − 20 = 480) and both
        // stored balances untouched.
        assertEquals(1, bids.bidList.size());
        assertEquals("480", bids.titleBar.getTitle().toString());
        assertEquals(500, server.coins(PHONE));
        assertEquals("500", AppPreferences.getStringOrEmpty(bids, "customercoins"));
    }
}
