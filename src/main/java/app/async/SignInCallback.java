/*
 * Handles the sign-in reply. A 2xx reply with status exactly "success" saves the token and
 * logged-in flag, keeps the progress bar up and chains the app-info request; any other status
 * toasts the server message, a non-2xx reply toasts the session-expired text, and both then hide
 * the progress bar.
 */
package app.async;

import android.view.View;
import android.widget.Toast;

import com.welrevan.app.R;
import com.welrevan.app.activityclass.SignInActivity;
import com.welrevan.app.responseclass.DataLogIN;

import app.api.ApiClient;
import com.welrevan.app.shareprefclass.AppPreferences;
import util.InputValidator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SignInCallback implements Callback {
    public final SignInActivity activity;

    public SignInCallback(SignInActivity activity) { this.activity = activity; }

    @Override
    public final void onFailure(Call call, Throwable th) {
        SignInActivity signInActivity = this.activity;
        Toast.makeText(signInActivity.getApplicationContext(), signInActivity.getString(R.string.error_server), Toast.LENGTH_LONG).show();
        // Network or conversion failures toast a generic server error and log the throwable to
        // standard output.
        InputValidator.log("getSignUp OnFailure ", th, System.out);
        signInActivity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        SignInActivity signInActivity = this.activity;
        if (response.raw().isSuccessful()) {
            DataLogIN dataLogIN = (DataLogIN) response.body();
            // Unlike the other callbacks, this compare is case-sensitive, so "Success" counts as a
            // failure.
            if (dataLogIN.getStatus().equals("success")) {
                // Token and logged-in flag are stored before the follow-up request is queued.
                AppPreferences.saveToken(signInActivity, dataLogIN.getData().getToken());
                AppPreferences.saveLoggedIn(signInActivity, true);
                signInActivity.progressBar.setVisibility(View.VISIBLE);
                // SignInAppInfoCallback moves on to the dashboard whether this request succeeds or
                // fails, and hides the progress bar.
                ApiClient.getApiService().getAppInfo("").enqueue(new SignInAppInfoCallback(signInActivity));
                // Returning here skips the hide below, keeping the bar shown while the follow-up
                // runs.
                return;
            } else {
                Toast.makeText(signInActivity, dataLogIN.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(signInActivity, signInActivity.getString(R.string.error_session_expired), Toast.LENGTH_SHORT).show();
        }
        signInActivity.progressBar.setVisibility(View.GONE);
    }
}
