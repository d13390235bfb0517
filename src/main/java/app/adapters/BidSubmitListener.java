/*
 * Validates a replacement number typed into an edit dialog for one bid and, if it passes, sends it
 * to the server through the API client. A click reads the text field and shows a toast at the
 * first failed check. If every check passes, it disables the submit button and passes the button
 * and both dialogs to an UpdateBidCallback that receives the response.
 */
package app.adapters;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.api.ApiClient;

import com.welrevan.app.activityclass.BidHistoryActivity;
import com.welrevan.app.responseclass.DataGaliBidHistory;
import com.welrevan.app.shareprefclass.AppPreferences;

public final class BidSubmitListener implements View.OnClickListener {
    public final DataGaliBidHistory.Bid bid;
    public final BidHistoryAdapter adapter;
    public final EditText editText;
    public final Dialog editDialog;
    public final Dialog listDialog;
    public final Button submitBtn;

    public BidSubmitListener(BidHistoryAdapter adapter, EditText editText, DataGaliBidHistory.Bid bid, Button button, Dialog editDialog, Dialog listDialog) {
        this.adapter = adapter;
        this.editText = editText;
        this.bid = bid;
        this.submitBtn = button;
        this.editDialog = editDialog;
        this.listDialog = listDialog;
    }

    @Override
    public void onClick(View view) {
        BidHistoryAdapter adapter = this.adapter;
        EditText input = this.editText;
        // Trimming first means input of only spaces counts as empty rather than as non-numeric.
        String inputText = input.getText().toString().trim();
        boolean isEmpty = inputText.isEmpty();
        BidHistoryActivity activity = adapter.activity;
        if (isEmpty) {
            Toast.makeText(activity, "Enter Number", Toast.LENGTH_SHORT).show();
        } else if (!inputText.matches("\\d+")) {
            Toast.makeText(activity, "Only Numbers Allowed", Toast.LENGTH_SHORT).show();
        } else {
            DataGaliBidHistory.Bid bid = this.bid;
            // Jodi bids need exactly two digits, so "07" passes and "7" fails. Every other game
            // type, including a null type, needs exactly one digit.
            if ("jodi_digit".equalsIgnoreCase(bid.getGame_type()) && inputText.length() != 2) {
                Toast.makeText(activity, "Enter 2 Digit Jodi", Toast.LENGTH_SHORT).show();
            } else if (!"jodi_digit".equalsIgnoreCase(bid.getGame_type()) && inputText.length() != 1) {
                Toast.makeText(activity, "Enter 1 Digit", Toast.LENGTH_SHORT).show();
            } else {
                Button localButton = this.submitBtn;
                // Disabling the button before the request is queued blocks repeat submissions
                // while it is in flight; the callback is given the same button.
                localButton.setEnabled(false);

                // The stored token is sent as the first argument of updateBid, ahead of the bid id
                // and the new number.
                String userId = AppPreferences.getToken(activity);
                String bidId = bid.getId();

                UpdateBidCallback callback = new UpdateBidCallback(adapter, localButton, this.editDialog, this.listDialog);
                ApiClient.getApiService().updateBid(userId, bidId, inputText).enqueue(callback);
            }
        }
    }
}
