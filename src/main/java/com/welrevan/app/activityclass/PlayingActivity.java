/*
 * Builds one market bid from one or two typed fields, on the bid screen that BidScreenActivity
 * sets up. The type spinner sets gameMode, and the spinner and the open/close radio group both
 * lead to onOptionChanged, which shows the inputs and hints that type needs. buildBid checks the
 * text for the chosen type and fills a DataPlaying, which has four number slots after the session:
 * open digit, close digit, open panna, close panna. Bad input gives a toast and null.
 * confirmListener wraps the bid data for the confirm step.
 */
package com.welrevan.app.activityclass;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.async.ApiResponseCallback;
import app.async.RadioGroupListener;
import app.dispatch.ComponentHelper;

import com.welrevan.app.R;
import com.welrevan.app.responseclass.DataPlaying;

import listeners.ConformClickListener;

/**
 * Market bids. gameMode follows the type chosen: 1 single digit, 2 jodi digit, 3 single panna,
 * 4 double panna, 5 triple panna, 6 half sangam, 7 full sangam. Confirmed bids go through
 * ComponentHelper.onConformClick (makeoffer), whose reply is DispatchHolder kind 13.
 */
public class PlayingActivity extends BidScreenActivity {
    /**
     * TYPES and TYPE_CODES are parallel and are indexed by gameMode - 1.
     */
    public static final String[] TYPES = {"Single Digit", "Jodi Digit", "Single Panna", "Double Panna", "Triple Panna",
            "Half Sangam", "Full Sangam"};
    public static final String[] TYPE_CODES = {"single_digit", "jodi_digit", "single_panna", "double_panna",
            "triple_panna", "half_sangam", "full_sangam"};
    /**
     * Starts at 1 to match spinner position 0, Single Digit, before any selection arrives.
     */
    public int gameMode = 1;
    public AlertDialog successDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpBidScreen(TYPES, new ApiResponseCallback(this, 1), 1);
        sessionGroup.setVisibility(View.VISIBLE);
        sessionGroup.setOnCheckedChangeListener(new RadioGroupListener(this, 1));
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position is zero-based and gameMode is one-based; for example
                // position 5, Half Sangam, gives 6.
                gameMode = position + 1;
                onOptionChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Runs once at start so that the inputs fit the default mode before the spinner reports
        // anything.
        onOptionChanged();
    }

    public final boolean isOpenSession() {
        // Any state other than the Close button counts as open, including no button checked.
        return sessionGroup.getCheckedRadioButtonId() != R.id.bid_session_close;
    }

    /** Shows the inputs the game type and session need. */
    public final void onOptionChanged() {
        boolean twoInputs = gameMode == 6 || gameMode == 7;
        secondInput.setVisibility(twoInputs ? View.VISIBLE : View.GONE);
        // Jodi (2) and Full Sangam (7) hide the session choice; buildBid always sends "open" for
        // them.
        sessionGroup.setVisibility(gameMode == 2 || gameMode == 7 ? View.GONE : View.VISIBLE);
        switch (gameMode) {
            case 1:
                firstInput.setHint("Digit");
                break;
            case 2:
                firstInput.setHint("Jodi");
                break;
            case 6:
                // Half Sangam swaps its fields by session: open is a digit then a panna, close is
                // a panna then a digit.
                firstInput.setHint(isOpenSession() ? "Open Digit" : "Open Panna");
                secondInput.setHint(isOpenSession() ? "Close Panna" : "Close Digit");
                break;
            case 7:
                firstInput.setHint("Open Panna");
                secondInput.setHint("Close Panna");
                break;
            // Modes 3, 4 and 5 (the pannas) use this branch.
            default:
                firstInput.setHint("Panna");
                break;
        }
    }

    @Override
    protected Object buildBid(String points) {
        String first = firstInput.getText().toString().trim();
        String second = secondInput.getText().toString().trim();
        boolean open = isOpenSession();
        String session = open ? "open" : "close";
        String type = TYPE_CODES[gameMode - 1];
        DataPlaying bid = null;
        switch (gameMode) {
            case 1:
                if (isDigits(first, 1)) {
                    // The digit goes in the open or close digit slot by session; for example "5"
                    // under close gives (null, "5", null, null).
                    bid = new DataPlaying(gameId, type, session, open ? first : null, open ? null : first, null, null, points);
                }
                break;
            case 2:
                if (isDigits(first, 2)) {
                    // The jodi is split across both digit slots; for example "38" gives open digit
                    // "3" and close digit "8".
                    bid = new DataPlaying(gameId, type, "open", first.substring(0, 1), first.substring(1), null, null, points);
                }
                break;
            case 6:
                if (open && isDigits(first, 1) && isDigits(second, 3)) {
                    // Open session: the first field is the open digit and the second the close
                    // panna; for example "4" and "123".
                    bid = new DataPlaying(gameId, type, session, first, null, null, second, points);
                } else if (!open && isDigits(first, 3) && isDigits(second, 1)) {
                    // Close session: the first field, a panna, goes in the open panna slot, and
                    // the second, a digit, in the close digit slot.
                    bid = new DataPlaying(gameId, type, session, null, second, first, null, points);
                }
                break;
            case 7:
                if (isDigits(first, 3) && isDigits(second, 3)) {
                    // Both pannas are used, one open and one close, under a fixed "open" session.
                    bid = new DataPlaying(gameId, type, "open", null, null, first, second, points);
                }
                break;
            default:
                if (isDigits(first, 3)) {
                    // The panna goes in the open or close panna slot by session; for example "123"
                    // under open gives (null, null, "123", null).
                    bid = new DataPlaying(gameId, type, session, null, null, open ? first : null, open ? null : first, points);
                }
                break;
        }
        // bid is still null when the input did not fit the chosen mode, such as a two-digit entry
        // under Single Digit.
        if (bid == null) {
            Toast.makeText(this, "Enter a valid " + TYPES[gameMode - 1], Toast.LENGTH_SHORT).show();
        }
        return bid;
    }

    @Override
    protected ConformClickListener confirmListener(String bidData) {
        // A new listener is made for each confirm and carries that call's bidData.
        return new ComponentHelper(13, bidData, this);
    }
}
