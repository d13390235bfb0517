/*
 * Handles the OTP verification response for AuthActivity. Both callbacks clear resendEnabled
 * first, releasing the guard that AuthClickListener set before calling verifyOtp. Failures, HTTP
 * errors, empty bodies and non-success statuses restore the spinner and button and show a toast.
 * On success, the token and logged-in flag are saved and getAppInfo is chained to
 * LoginAppInfoCallback.
 */
package app.async;

import android.view.View;
import android.widget.Toast;

import app.api.ApiClient;
import app.api.ApiService;
import com.welrevan.app.activityclass.AuthActivity;
import com.welrevan.app.responseclass.DataApp;
import com.welrevan.app.responseclass.DataLogIN;
import com.welrevan.app.shareprefclass.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginCallback implements Callback {
    public final AuthActivity activity;

    public LoginCallback(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        final AuthActivity authActivity = this.activity;
        // The button is re-enabled so the user can enter the OTP again and retry.
        authActivity.resendEnabled = false;
        authActivity.progressBar.setVisibility(View.GONE);
        authActivity.actionButton.setEnabled(true);
        Toast.makeText(authActivity, "API Failure", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        final AuthActivity authActivity = this.activity;
        authActivity.resendEnabled = false;
        // An empty body on a 2xx response is treated the same as an HTTP error.
        if (!response.raw().isSuccessful() || response.body() == null) {
            authActivity.progressBar.setVisibility(View.GONE);
            authActivity.actionButton.setEnabled(true);
            Toast.makeText(authActivity, "Server error", Toast.LENGTH_SHORT).show();
            return;
        }
        DataLogIN body = (DataLogIN) response.body();

        // On success the button stays disabled and the spinner visible. LoginAppInfoCallback then
        // opens the dashboard however getAppInfo ends.
        if ("success".equalsIgnoreCase(body.getStatus())) {
            // The token and logged-in flag are stored before getAppInfo is enqueued, so they are
            // saved whether or not the app-info call succeeds.
            AppPreferences.saveToken(authActivity, body.getData().getToken());
            AppPreferences.saveLoggedIn(authActivity, true);

            // Show loading again and call the API
            authActivity.progressBar.setVisibility(View.VISIBLE);

            ApiService apiService = ApiClient.getApiService();
            String imei = "";
            Call<DataApp> call1 = apiService.getAppInfo(imei);

            call1.enqueue(new LoginAppInfoCallback(authActivity));

        } else {
            authActivity.progressBar.setVisibility(View.GONE);
            authActivity.actionButton.setEnabled(true);
            // Shows the server's own message, for example an invalid-OTP reason, while the user
            // stays on the OTP step.
            Toast.makeText(authActivity, body.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
