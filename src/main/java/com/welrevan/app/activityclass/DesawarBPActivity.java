/*
 * Builds one Gali Desawar bid from a single typed number and the chosen type, on the bid screen
 * that BidScreenActivity sets up. onCreate hides the session choice and the second input, since
 * only one field is used. buildBid turns the text into a DataDesawarBid, or shows a toast and
 * returns null. confirmListener wraps the resulting bid data for the confirm step.
 */
package com.welrevan.app.activityclass;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.dispatch.DispatchHolder;

import callbacks.BidHistoryCallback;

import com.welrevan.app.responseclass.DataDesawarBid;

import listeners.ConformClickListener;

/**
 * Gali Desawar bids (left digit, right digit or jodi). Confirmed bids go through
 * DispatchHolder.onConformClick (galiDesawarPlaceBid), whose reply is ActivityCallback kind 12.
 */
public class DesawarBPActivity extends BidScreenActivity {
    /**
     * TYPES and TYPE_CODES are parallel: one spinner position indexes both, so their order must
     * stay matched.
     */
    public static final String[] TYPES = {"Left Digit", "Right Digit", "Jodi Digit"};
    public static final String[] TYPE_CODES = {"left_digit", "right_digit", "jodi_digit"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bid rows reach this screen through the holder's activity.
        setUpBidScreen(TYPES, new BidHistoryCallback(this, 27), 0);
        sessionGroup.setVisibility(View.GONE);
        secondInput.setVisibility(View.GONE);
        firstInput.setHint("Digit");
    }

    @Override
    protected Object buildBid(String points) {
        String digit = firstInput.getText().toString().trim();
        int type = typeSpinner.getSelectedItemPosition();
        // Jodi is position 2 and needs two digits, split across both sides; for example "47" gives
        // left "4" and right "7".
        if (type == 2 && isDigits(digit, 2)) {
            return new DataDesawarBid(gameId, TYPE_CODES[type], digit.substring(0, 1), digit.substring(1), points);
        }
        if (type < 2 && isDigits(digit, 1)) {
            // Left Digit fills only the left slot and Right Digit only the right; for example "5"
            // under Right Digit gives (null, "5").
            return new DataDesawarBid(gameId, TYPE_CODES[type], type == 0 ? digit : null, type == 1 ? digit : null, points);
        }
        // Reached when the length does not fit the type, such as "47" under Left Digit or "5"
        // under Jodi.
        Toast.makeText(this, "Enter a valid " + TYPES[type], Toast.LENGTH_SHORT).show();
        return null;
    }

    @Override
    protected ConformClickListener confirmListener(String bidData) {
        // A new listener is made for each confirm and carries that call's bidData.
        return new DispatchHolder(12, bidData, this);
    }
}
