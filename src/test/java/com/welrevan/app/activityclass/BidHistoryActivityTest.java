/*
 * Places one 20-point jodi bid through the API for a user with 500 coins, then opens the history.
 * The bid is changed through the row's delete button and its edit dialog, then deleted, and the
 * server's bids, coins and statement are checked after each step.
 */
package com.welrevan.app.activityclass;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.adapters.BidHistoryAdapter;
import app.adapters.BidHistoryHolder;
import app.adapters.BidHistoryItem;
import app.api.ApiClient;

import com.welrevan.app.AppTestBase;
import com.welrevan.app.R;
import com.welrevan.app.responseclass.DataGaliBidHistory;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BidHistoryActivityTest extends AppTestBase {
    @Test
    public void pendingBidIsChangedFromTheHistory() throws Exception {
        // fixedNow pins the server's clock to noon today, so the bid is placed at the same hour on
        // every run.
        server.fixedNow = LocalDate.now().atTime(12, 0);
        String token = logIn(500);
        ApiClient.getApiService().galiDesawarPlaceBid(token,
                "[{\"game_id\":\"1\",\"game_type\":\"jodi_digit\",\"left_digit\":\"4\",\"right_digit\":\"5\",\"bid_points\":\"20\"}]").execute();
        BidHistoryActivity history = launch(BidHistoryActivity.class);
        waitFor(() -> history.items.size() == 1);
        ((BidHistoryHolder) row(history.recyclerView, 0)).deleteButton.performClick();
        AlertDialog bids = (AlertDialog) ShadowDialog.getLatestDialog();
        bids.getListView().performItemClick(null, 0, 0);
        Dialog edit = ShadowDialog.getLatestDialog();
        // box is the parent of the dialog's first EditText; the test relies on the entry being
        // child 0 and the confirm button child 1.
        ViewGroup box = (ViewGroup) ((EditText) find(edit.getWindow().getDecorView(), EditText.class)).getParent();
        ((EditText) box.getChildAt(0)).setText("7");
        ((Button) box.getChildAt(1)).performClick();
        // A single digit is refused with the jodi message before the two-digit 67 is sent.
        waitForToast("Enter 2 Digit Jodi");
        ((EditText) box.getChildAt(0)).setText("67");
        ((Button) box.getChildAt(1)).performClick();
        waitForToast("Bid updated successfully");
        assertEquals("67", server.bids.get(0).digits);
        // the list is loaded again and shows the new jodi
        waitFor(() -> "67".equals(BidHistoryAdapter.bidDigits((DataGaliBidHistory.Bid) ((BidHistoryItem) history.items.get(0)).bids.get(0))));
        // deleting the row's bid removes it on the server, refunds its points and reloads the list empty
        ((BidHistoryHolder) row(history.recyclerView, 0)).deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Here the negative button of the second press's dialog is the delete choice.
        waitForToast("Bid deleted successfully");
        waitFor(() -> history.items.isEmpty());
        assertEquals(0, server.bids.size());
        // logIn gave 500 coins and the bid took 20, so 500 again shows the points came back.
        assertEquals(500, server.coins(PHONE));
        assertEquals("Bid deleted", server.statements.get(PHONE).get(0).get("trans_msg"));
        assertEquals(View.VISIBLE, history.emptyView.getVisibility());
    }

    /**
     * Depth-first search that returns the first view of the type, the start view included, or null
     * when none matches.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
