/*
 * Receives the withdraw screen's account data through Retrofit and stores it on the activity as
 * userData, which WithdrawMethodListener uses for prefilling. When a bank account number is
 * present it also fills the bank fields at once.
 */
package app.async;

import android.text.TextUtils;

import com.welrevan.app.activityclass.WithdrawNewActivity;
import com.welrevan.app.responseclass.DataLogIN;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WithdrawResponseCallback implements Callback {
    public final WithdrawNewActivity activity;
    public WithdrawResponseCallback(WithdrawNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Both an HTTP success code and a parsed body are required; the status is then compared
        // ignoring case, so "SUCCESS" also passes.
        if (response.raw().isSuccessful() && response.body() != null) {
            DataLogIN result = (DataLogIN) response.body();
            if (result.getStatus().equalsIgnoreCase("success")) {
                DataLogIN.Data data = result.getData();
                WithdrawNewActivity activity = this.activity;
                // userData is replaced on every success response even when the bank check below
                // fails, so later method changes prefill from it.
                activity.userData = data;
                if (!TextUtils.isEmpty(activity.userData.getBank_account_no())) {
                    activity.bankNameInput.setText(activity.userData.getBank_name());
                    activity.accountHolderInput.setText(activity.userData.getAccount_holder_name());
                    activity.accountNumberInput.setText(activity.userData.getBank_account_no());
                    activity.ifscInput.setText(activity.userData.getIfsc_code());
                }
            }
        }
    }
}
