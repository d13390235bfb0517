/*
 * Click handler for the login screen that drives the OTP flow using flags stored on AuthActivity.
 * In mode 0, the button either validates a 10-digit phone number and requests an OTP together with
 * the referral code, or, once otpStep is set, validates the typed OTP and passes the verification
 * to LoginCallback. Any other mode resends the OTP for the stored number. Every branch that sends
 * a request first sets a guard flag (resendEnabled, otpSent or verified) and disables its control,
 * so repeated taps return early. LoginCallback clears resendEnabled when verification ends.
 */
package app.async;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.api.ApiClient;
import app.dispatch.ComponentHelper;
import com.welrevan.app.activityclass.AuthActivity;
import callbacks.BidHistoryCallback;

// mode 0 handles the main button (send or verify OTP), any other mode resends the OTP
public final class AuthClickListener implements View.OnClickListener {
    public final AuthActivity activity;
    public final int mode;

    public AuthClickListener(AuthActivity activity,int mode) {
        this.mode=mode;
        this.activity=activity;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 drives both steps of the main button: the otpStep flag picks verifying over
        // sending.
        switch (this.mode) {
            case 0:
                AuthActivity authActivity = this.activity;
                // Fallback value used whenever an EditText returns null from getText.
                String string = "";
                // When otpStep is set, the button submits the typed OTP for the stored phone
                // number instead of requesting a new one.
                if (authActivity.otpStep) {
                    // While verification is in flight, resendEnabled works as the guard: it is set
                    // just before verifyOtp, and LoginCallback resets it in both onResponse and
                    // onFailure, so a second tap during the wait does nothing.
                    if (authActivity.resendEnabled) {
                        return;
                    }

                    String otp = authActivity.otpInput.getText() != null
                            ? authActivity.otpInput.getText().toString().trim()
                            : string;

                    // If no phone number was stored when the OTP was sent, it is read again from
                    // the phone field.
                    if (TextUtils.isEmpty(authActivity.phoneNumber)) {
                        authActivity.phoneNumber = authActivity.phoneInput.getText() != null
                                ? authActivity.phoneInput.getText().toString().trim()
                                : string;
                    }

                    // The pattern accepts exactly ten ASCII digits: 9876543210 passes, while
                    // 987654321 or +919876543210 show the invalid-number toast.
                    if (TextUtils.isEmpty(authActivity.phoneNumber) ||
                            !authActivity.phoneNumber.matches("^[0-9]{10}$")) {

                        Toast.makeText(
                                authActivity,
                                "Invalid mobile number",
                                Toast.LENGTH_SHORT
                        ).show();
                        return;
                    }

                    // Only the length is checked, with a minimum of four characters; letters are
                    // not rejected here.
                    if (TextUtils.isEmpty(otp) || otp.length() < 4) {
                        Toast.makeText(
                                authActivity,
                                "Enter valid OTP",
                                Toast.LENGTH_SHORT
                        ).show();
                        return;
                    }

                    // The flag is set and the button disabled before enqueueing, so a second tap
                    // cannot start another verifyOtp call before the first one returns.
                    authActivity.resendEnabled = true;
                    authActivity.progressBar.setVisibility(View.VISIBLE);
                    authActivity.actionButton.setEnabled(false);

                    ApiClient
                            .getApiService()
                            .verifyOtp(authActivity.phoneNumber, otp)
                            .enqueue(new LoginCallback(authActivity));

                    return;
                }

                // otpSent stops a second send request once one has been issued.
                if (authActivity.otpSent) {
                    return;
                }

                String phone = authActivity.phoneInput.getText() != null
                        ? authActivity.phoneInput.getText().toString().trim()
                        : string;

                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(
                            authActivity,
                            "Please enter mobile number",
                            Toast.LENGTH_SHORT
                    ).show();
                } else if (!phone.matches("^[0-9]{10}$")) {
                    Toast.makeText(
                            authActivity,
                            "Enter valid 10 digit mobile number",
                            Toast.LENGTH_SHORT
                    ).show();
                } else {
                    // The flag is set before the request starts, so it already blocks taps while
                    // sendOtp is still in flight.
                    authActivity.otpSent = true;
                    authActivity.progressBar.setVisibility(View.VISIBLE);
                    authActivity.actionButton.setEnabled(false);

                    String referral = authActivity.referralCodeInput.getText() != null
                            ? authActivity.referralCodeInput.getText().toString().trim()
                            : string;

                    // ComponentHelper handles the send-OTP result; it receives the activity and
                    // the validated phone number along with its other arguments.
                    ApiClient
                            .getApiService()
                            .sendOtp(phone, referral)
                            .enqueue((retrofit2.Callback) new ComponentHelper(
                                    authActivity,
                                    phone,
                                    12,
                                    false
                            ));
                }
                break;

            default: {
                final AuthActivity auth = this.activity;
                // verified guards against overlapping resend requests; this method resets it only
                // when no phone number is stored.
                if (auth.verified) return;

                auth.verified = true;

                if (TextUtils.isEmpty(auth.phoneNumber)) {
                    auth.verified = false;
                    Toast.makeText(auth, "Mobile number not found", Toast.LENGTH_SHORT).show();
                    return;
                }

                auth.progressBar.setVisibility(View.VISIBLE);
                // resendText stays disabled until the resend response is handled by
                // BidHistoryCallback.
                auth.resendText.setEnabled(false);

                ApiClient.getApiService()
                        .resendOtp(auth.phoneNumber)
                        .enqueue(new BidHistoryCallback(auth,26));
                break;
            }
        }
    }
}
