/*
 * Walks from the dashboard's game list into the paged bidding screen and checks grid bids and the
 * single-digit page. In the grid, only amounts inside the stored minimum and maximum are added to
 * the total and sent. A page that refuses a bid must show exactly one message. The limits are
 * saved before launch, and the server clock is fixed at noon so the countdown is predictable.
 */
package com.welrevan.app.activityclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import app.ui.BidFragment;
import app.ui.HomeFragment;
import app.ui.NumberGridFragment;

import com.welrevan.app.AppTestBase;
import com.welrevan.app.R;
import com.welrevan.app.shareprefclass.AppPreferences;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DishawarappActivityTest extends AppTestBase {
    @Test
    public void gridBidsWithinLimitsArePlaced() {
        server.fixedNow = LocalDate.now().atTime(12, 0);
        logIn(500);
        AppPreferences.saveLimit(context(), "minoffersumAmount", "10");
        AppPreferences.saveLimit(context(), "maxoffersumAmount", "1000");
        DashboardActivity dashboard = launch(DashboardActivity.class);
        waitFor(() -> HomeFragment.gamesRecycler.getAdapter() != null && HomeFragment.gamesRecycler.getAdapter().getItemCount() == 4);
        // GALI, open until 23:00
        row(HomeFragment.gamesRecycler, 0).itemView.performClick();
        DishawarappActivity game = follow(DishawarappActivity.class, dashboard);
        // Lambdas can only capture effectively final locals, so a one-element array carries the
        // fragment found inside the wait back out to the test.
        NumberGridFragment[] grid = new NumberGridFragment[1];
        // ViewPager2's fragment adapter tags its pages "f" plus the item id, so "f0" is the first
        // page. The wait also needs all 120 amount fields built before any is typed into.
        waitFor(() -> (grid[0] = (NumberGridFragment) game.getSupportFragmentManager().findFragmentByTag("f0")) != null
                && grid[0].amountFields.size() == 120);
        waitFor(() -> game.timerTop.getText().toString().startsWith("Time Left"));
        // Noon to the 23:00 close is eleven hours; the pattern allows up to ten seconds to have
        // passed before the text is read.
        assertTrue(game.timerTop.getText().toString().matches("Time Left: (11:00:00|10:59:5[0-9])"));
        ((EditText) grid[0].amountFields.get(45)).setText("20");
        ((EditText) grid[0].amountFields.get(103)).setText("30");
        // below the stored minimum, or too long for an amount: neither counted nor sent
        ((EditText) grid[0].amountFields.get(7)).setText("5");
        ((EditText) grid[0].amountFields.get(8)).setText("12345678901");
        // Only the 20 and the 30 count: 20 + 30 = 50.
        assertEquals("₹50", game.totalAmountView.getText().toString());
        game.submitButton.performClick();
        waitForToast("Bid placed successfully");
        // 500 − 50 = 450. Exactly two bids reach the server, and the field at index 45 is sent as
        // digits "45".
        assertEquals(450, server.coins(PHONE));
        assertEquals(2, server.bids.size());
        assertEquals("45", server.bids.get(0).digits);
        // A successful placement resets the running total to zero.
        assertEquals("₹0", game.totalAmountView.getText().toString());

        // A page that refuses a bid says why, and nothing else is shown
        game.viewPager.setCurrentItem(1, false);
        BidFragment[] single = new BidFragment[1];
        waitFor(() -> (single[0] = (BidFragment) game.getSupportFragmentManager().findFragmentByTag("f1")) != null
                && single[0].digitInput != null);
        // With jodi chosen, the single character "4" is not a valid entry.
        single[0].typeGroup.check(R.id.bid_type_jodi);
        single[0].digitInput.setText("4");
        single[0].amountInput.setText("20");
        // Clearing recorded toasts first lets the count below cover only this submit.
        ShadowToast.reset();
        game.submitButton.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Enter a valid digit and amount", ShadowToast.getTextOfLatestToast());
    }
}
