/*
 * Switches the withdraw form when the user picks a payout method in a radio group. It hides all
 * three input sections and clears the mobile field, then for the checked id shows one section,
 * records the matching method string in the activity's withdrawMethod and, when account data is
 * present, prefills fields from it. WithdrawActionListener later reads that string to decide which
 * fields to validate.
 */
package app.async;

import android.view.View;
import android.widget.RadioGroup;

import com.welrevan.app.activityclass.WithdrawNewActivity;
import com.welrevan.app.responseclass.DataLogIN;

public final class WithdrawMethodListener implements RadioGroup.OnCheckedChangeListener {
    public final WithdrawNewActivity activity;
    public WithdrawMethodListener(WithdrawNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        WithdrawNewActivity activity = this.activity;
        // Hiding everything first leaves only one section visible after each change, and clearing
        // the mobile field keeps a number from an earlier choice out of a new one.
        activity.bankLayout.setVisibility(View.GONE);
        activity.mobileLayout.setVisibility(View.GONE);
        activity.qrLayout.setVisibility(View.GONE);
        activity.mobileInput.setText("");
        if (i == 2131297101) {
            activity.withdrawMethod = "bank_name";
            activity.bankLayout.setVisibility(View.VISIBLE);
            DataLogIN.Data data = activity.userData;
            // userData is filled in by WithdrawResponseCallback when the account data loads; while
            // it is null nothing is prefilled.
            if (data != null) {
                activity.bankNameInput.setText(data.getBank_name());
                activity.accountHolderInput.setText(activity.userData.getAccount_holder_name());
                activity.accountNumberInput.setText(activity.userData.getBank_account_no());
                activity.ifscInput.setText(activity.userData.getIfsc_code());
            }
        } else if (i == 2131297104) {
            activity.withdrawMethod = "paytm_mobile_no";
            activity.mobileLayout.setVisibility(View.VISIBLE);
            DataLogIN.Data data2 = activity.userData;
            if (data2 != null) {
                activity.mobileInput.setText(data2.getPaytm_mobile_no());
            }
        } else if (i == 2131297105) {
            activity.withdrawMethod = "phonepe_mobile_no";
            activity.mobileLayout.setVisibility(View.VISIBLE);
            DataLogIN.Data data3 = activity.userData;
            if (data3 != null) {
                activity.mobileInput.setText(data3.getPhonepe_mobile_no());
            }
        } else if (i == 2131297102) {
            activity.withdrawMethod = "gpay_mobile_no";
            activity.mobileLayout.setVisibility(View.VISIBLE);
            DataLogIN.Data data4 = activity.userData;
            if (data4 != null) {
                activity.mobileInput.setText(data4.getGpay_mobile_no());
            }
        } else if (i == 2131297106) {
            // The QR choice prefills nothing, as submit needs qrImageUrl instead of a text field;
            // an id matching no branch leaves withdrawMethod unchanged with every section hidden.
            activity.withdrawMethod = "qr";
            activity.qrLayout.setVisibility(View.VISIBLE);
        }
    }
}
