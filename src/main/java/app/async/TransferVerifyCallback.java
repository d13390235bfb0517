package app.async;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welrevan.app.R;
import com.welrevan.app.activityclass.AuthActivity;
import com.welrevan.app.activityclass.TCoinActivity;
import com.welrevan.app.responseclass.DataVerifyTransferCoin;
import com.welrevan.app.shareprefclass.AppPreferences;

import util.InputValidator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply to checking a transfer recipient. Views are taken from activity, while toasts
 * and the AppPreferences call use hostActivity.
 */
public final class TransferVerifyCallback implements Callback {
    public final TCoinActivity activity;
    public final TCoinActivity hostActivity;

    public TransferVerifyCallback(TCoinActivity activity, TCoinActivity hostActivity) {
        this.activity = activity;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        InputValidator.log("transferVerify Error ", th, System.out);
        TCoinActivity tCoinActivity = this.activity;
        String string = tCoinActivity.getString(R.string.error_server);
        Toast.makeText(this.hostActivity, string, Toast.LENGTH_SHORT).show();
        tCoinActivity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        TCoinActivity tCoinActivity = this.activity;
        // Only non-2xx statuses get the session-expired text. The body is cast and read without a
        // null check.
        if (response.raw().isSuccessful()) {
            DataVerifyTransferCoin dataVerifyTransferCoin = (DataVerifyTransferCoin) response.body();
            // Code 505 means the session is no longer valid
            if (dataVerifyTransferCoin.getCode().equalsIgnoreCase("505")) {
                AppPreferences.logout(this.hostActivity);
                Toast.makeText(this.hostActivity, dataVerifyTransferCoin.getMessage(), Toast.LENGTH_SHORT).show();
                tCoinActivity.startActivity(new Intent(this.hostActivity, AuthActivity.class));
                tCoinActivity.finish();
                return;
            }
            // The success text comes from R.string.api_status_success, compared in any letter
            // case. This step hides the phone field, shows the details, amount input and submit
            // button with the recipient name, and focuses the amount input.
            if (dataVerifyTransferCoin.getStatus().equalsIgnoreCase(tCoinActivity.getString(R.string.api_status_success))) {
                tCoinActivity.detailsLayout.setVisibility(View.VISIBLE);
                tCoinActivity.amountInput.setVisibility(View.VISIBLE);
                tCoinActivity.submitButton.setVisibility(View.VISIBLE);
                tCoinActivity.phoneLayout.setVisibility(View.GONE);
                tCoinActivity.nameText.setText(dataVerifyTransferCoin.getData().getName());
                tCoinActivity.nameText.setVisibility(View.VISIBLE);
                tCoinActivity.amountInput.requestFocus();
            }
            // The server message is shown on every other 2xx reply, whether it succeeded or not.
            Toast.makeText(tCoinActivity, dataVerifyTransferCoin.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.hostActivity, tCoinActivity.getString(R.string.error_session_expired), Toast.LENGTH_SHORT).show();
        }
        // The progress bar is hidden on every response path but a session end.
        tCoinActivity.progressBar.setVisibility(View.GONE);
    }
}
