package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welrevan.app.R;
import com.welrevan.app.activityclass.TCoinActivity;
import com.welrevan.app.activityclass.TakeOutActivity;
import com.welrevan.app.shareprefclass.AppPreferences;

/**
 * The dashboard's wallet page: add coins, withdraw and the payout details through
 * ActivityLauncherListener, the statement, and coin transfer when the server allows it.
 */
public class WalletFragment extends Fragment {
    // Filled again by ProfileStatusCallback while the page is shown
    public static TextView minWithdrawText;
    private View transferButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        Context context = requireContext();
        // The static field points at this page's view so ProfileStatusCallback can update it.
        // onDestroyView sets it back to null, so users must check for null.
        minWithdrawText = view.findViewById(R.id.min_withdraw_text);
        String min = AppPreferences.getString(context, "minextractcoins");
        // When the key was never stored, the layout's own text stays.
        if (min != null) {
            minWithdrawText.setText("Minimum withdrawal points are - " + min);
        }
        // Each number picks its target inside ActivityLauncherListener. The numbers 0 to 7 must
        // stay distinct per button.
        view.findViewById(R.id.add_coin_button).setOnClickListener(new ActivityLauncherListener(this, context, 0));
        view.findViewById(R.id.withdraw_button).setOnClickListener(new ActivityLauncherListener(this, context, 1));
        view.findViewById(R.id.bank_button).setOnClickListener(new ActivityLauncherListener(this, context, 2));
        view.findViewById(R.id.paytm_button).setOnClickListener(new ActivityLauncherListener(this, context, 3));
        view.findViewById(R.id.phonepe_button).setOnClickListener(new ActivityLauncherListener(this, context, 4));
        view.findViewById(R.id.gpay_button).setOnClickListener(new ActivityLauncherListener(this, context, 5));
        view.findViewById(R.id.add_coin_link).setOnClickListener(new ActivityLauncherListener(this, context, 6));
        view.findViewById(R.id.withdraw_link).setOnClickListener(new ActivityLauncherListener(this, context, 7));
        transferButton = view.findViewById(R.id.transfer_button);
        // These lambdas use the context taken in onCreateView.
        transferButton.setOnClickListener(v -> startActivity(new Intent(context, TCoinActivity.class)));
        view.findViewById(R.id.statement_button).setOnClickListener(v -> startActivity(new Intent(context, TakeOutActivity.class)));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // "transmitcoins" is stored by ProfileStatusCallback from the server's transferPoint flag,
        // often after this page was made; the page is resumed when its tab is shown
        transferButton.setVisibility(AppPreferences.prefs(requireContext()).getBoolean("transmitcoins", false) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This stops the static field from holding the view after it is destroyed.
        minWithdrawText = null;
    }
}
