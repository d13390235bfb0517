/*
 * Turns the page's typed jodi list and one shared amount into jodi bid objects for the given game.
 * It returns an empty list whenever the input is refused.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welrevan.app.R;
import com.welrevan.app.activityclass.BidScreenActivity;
import com.welrevan.app.responseclass.DataDesawarBid;

import java.util.ArrayList;

/** Page f2 of the Dishawar game: several jodis typed together, each for the same amount. */
public class BidEntryFragment extends Fragment {
    public EditText numbersInput;
    public EditText amountInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bid_entry, container, false);
        numbersInput = view.findViewById(R.id.entry_numbers_input);
        amountInput = view.findViewById(R.id.entry_amount_input);
        return view;
    }

    /** One jodi bid for each two-digit number, or an empty list after a toast when any does not fit. */
    public ArrayList collectBids(String gameId) {
        ArrayList bids = new ArrayList();
        String amount = amountInput.getText().toString().trim();
        String numbers = numbersInput.getText().toString().trim();
        // Allowing at most nine digits keeps Integer.parseInt from overflowing: 999999999 fits,
        // while ten digits could exceed 2147483647.
        if (numbers.isEmpty() || !amount.matches("[0-9]{1,9}")) {
            Toast.makeText(requireContext(), "Enter the jodis and amount", Toast.LENGTH_SHORT).show();
            return bids;
        }
        // When BidScreenActivity.pointsAllowed refuses the amount, the empty list is returned with
        // no toast from this method.
        if (!BidScreenActivity.pointsAllowed(requireContext(), Integer.parseInt(amount))) {
            return bids;
        }
        // Any run of non-digits separates jodis: "12, 34 56" gives 12, 34 and 56, which become
        // three bids of the same amount.
        for (String jodi : numbers.split("[^0-9]+")) {
            if (!BidScreenActivity.isDigits(jodi, 2)) {
                Toast.makeText(requireContext(), "Each jodi needs two digits", Toast.LENGTH_SHORT).show();
                // One bad piece discards the bids already built, so the result is all-or-nothing.
                bids.clear();
                return bids;
            }
            bids.add(new DataDesawarBid(gameId, "jodi_digit", jodi.substring(0, 1), jodi.substring(1), amount));
        }
        return bids;
    }
}
