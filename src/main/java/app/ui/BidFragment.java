/*
 * Reads one typed digit or jodi, its amount and the selected bid type, and returns them as a
 * single bid object for the given game. It returns an empty list when the input is refused.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welrevan.app.R;
import com.welrevan.app.activityclass.BidScreenActivity;
import com.welrevan.app.responseclass.DataDesawarBid;

import java.util.ArrayList;

/** Page f1 of the Dishawar game: one left digit, right digit or jodi bid. */
public class BidFragment extends Fragment {
    public RadioGroup typeGroup;
    public EditText digitInput;
    public EditText amountInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bid, container, false);
        typeGroup = view.findViewById(R.id.bid_type_group);
        digitInput = view.findViewById(R.id.bid_digit_input);
        amountInput = view.findViewById(R.id.bid_amount_input);
        return view;
    }

    /** The bid typed here, or an empty list after a toast when it does not fit. */
    public ArrayList collectBids(String gameId) {
        ArrayList bids = new ArrayList();
        String digit = digitInput.getText().toString().trim();
        String amount = amountInput.getText().toString().trim();
        // getCheckedRadioButtonId returns -1 when nothing is checked. That value is neither jodi
        // nor left, so the bid is built as right_digit.
        int checked = typeGroup.getCheckedRadioButtonId();
        boolean jodi = checked == R.id.bid_type_jodi;
        // A jodi needs a two-character digit string and the other types need one. The amount
        // allows one to nine digits, so parseInt cannot overflow.
        if (!BidScreenActivity.isDigits(digit, jodi ? 2 : 1) || !amount.matches("[0-9]{1,9}")) {
            Toast.makeText(requireContext(), "Enter a valid digit and amount", Toast.LENGTH_SHORT).show();
            return bids;
        }
        // A refused amount returns the empty list, with no toast from this method.
        if (!BidScreenActivity.pointsAllowed(requireContext(), Integer.parseInt(amount))) {
            return bids;
        }
        if (jodi) {
            // Jodi "47" is split into "4" and "7". Single-digit bids pass null for the side they
            // lack.
            bids.add(new DataDesawarBid(gameId, "jodi_digit", digit.substring(0, 1), digit.substring(1), amount));
        } else if (checked == R.id.bid_type_left) {
            bids.add(new DataDesawarBid(gameId, "left_digit", digit, null, amount));
        } else {
            bids.add(new DataDesawarBid(gameId, "right_digit", null, digit, amount));
        }
        return bids;
    }
}
