/*
 * Takes one Starline bid through the shared bid screen of BidScreenActivity, cut down to a single
 * value field. setUpBidScreen fills the type spinner from TYPES and routes replies to kind 2.
 * buildBid turns the typed digit or panna into a DataStarlineBid. confirmListener sends the
 * prepared bid once the user confirms. The spinner position indexes both TYPES and TYPE_CODES.
 */
package com.welrevan.app.activityclass;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.api.ApiClient;
import app.async.ApiResponseCallback;
import app.dispatch.ActivityCallback;

import com.welrevan.app.R;
import com.welrevan.app.responseclass.DataStarlineBid;
import com.welrevan.app.shareprefclass.AppPreferences;
import com.welrevan.app.shareprefclass.YourService;

import listeners.ConformClickListener;

/**
 * Starline bids on one draw, whose game type SLTurnamentActivity passes as the type extra.
 * Confirmed bids go to starlinePlaceBid; the reply is ActivityCallback kind 2.
 */
public class SLBPActivity extends BidScreenActivity {
    /**
     * TYPES and TYPE_CODES are parallel: index i gives the label shown and the code sent for the
     * same game type, so their order must match each other and the type index SLTurnamentActivity
     * passes.
     */
    public static final String[] TYPES = {"Single Digit", "Single Panna", "Double Panna", "Triple Panna"};
    public static final String[] TYPE_CODES = {"single_digit", "single_panna", "double_panna", "triple_panna"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpBidScreen(TYPES, new ApiResponseCallback(this, 2), 2);
        // A Starline bid carries one value, so the session choice and the second number field are
        // hidden.
        sessionGroup.setVisibility(View.GONE);
        secondInput.setVisibility(View.GONE);
        // The extra is the button index from SLTurnamentActivity, 0 to 3; when it is missing, 0
        // selects Single Digit.
        typeSpinner.setSelection(getIntent().getIntExtra("type", 0));
        firstInput.setHint("Digit / Panna");
    }

    @Override
    protected Object buildBid(String points) {
        String value = firstInput.getText().toString().trim();
        int type = typeSpinner.getSelectedItemPosition();
        // Position 0 puts a one-digit value such as "7" in the digit slot with the panna slot
        // null; positions 1 to 3 put a three-digit value such as "123" in the panna slot with the
        // digit slot null.
        if (type == 0 && isDigits(value, 1)) {
            return new DataStarlineBid(gameId, TYPE_CODES[type], value, null, points);
        }
        if (type > 0 && isDigits(value, 3)) {
            return new DataStarlineBid(gameId, TYPE_CODES[type], null, value, points);
        }
        Toast.makeText(this, "Enter a valid " + TYPES[type], Toast.LENGTH_SHORT).show();
        return null;
    }

    @Override
    protected ConformClickListener confirmListener(String bidData) {
        return () -> {
            // The network is checked before the progress bar is shown, so the bar never stays
            // visible for a request that was not sent.
            if (!YourService.isNetworkAvailable(this)) {
                Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                return;
            }
            progressBar.setVisibility(View.VISIBLE);
            ApiClient.getApiService().starlinePlaceBid(AppPreferences.getToken(this), bidData)
                    .enqueue(new ActivityCallback(this, this, 2));
        };
    }
}
