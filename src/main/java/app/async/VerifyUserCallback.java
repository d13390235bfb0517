/*
 * Handles a verify-user response for VerifyingActivity. When the status is exactly "success", it
 * saves the token and logged-in flag and opens DashboardActivity as a fresh task. The server
 * message is shown for both success and non-success statuses. The progress bar is hidden on every
 * response and failure path.
 */
package app.async;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welrevan.app.R;
import com.welrevan.app.activityclass.DashboardActivity;
import com.welrevan.app.activityclass.VerifyingActivity;
import com.welrevan.app.responseclass.DataLogIN;
import com.welrevan.app.shareprefclass.AppPreferences;

import util.InputValidator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VerifyUserCallback implements Callback {
    public final VerifyingActivity activity;

    public VerifyUserCallback(VerifyingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        // The throwable is reported through InputValidator.printError to standard output before
        // the user sees the msg_api_error toast.
        InputValidator.printError("verifyUser ", t, System.out);
        VerifyingActivity verifyingActivity = this.activity;
        Toast.makeText(verifyingActivity, verifyingActivity.getString(R.string.msg_api_error), Toast.LENGTH_SHORT).show();
        verifyingActivity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        VerifyingActivity verifyingActivity = this.activity;
        if (response.raw().isSuccessful()) {
            DataLogIN data = (DataLogIN) response.body();
            // equals is case-sensitive, so a status of "Success" takes the non-success path and
            // the user stays on this screen.
            if (data.getStatus().equals("success")) {
                AppPreferences.saveToken(verifyingActivity, data.getData().getToken());
                AppPreferences.saveLoggedIn(verifyingActivity, true);
                Intent intent = new Intent(verifyingActivity, DashboardActivity.class);
                // setFlags replaces any existing flags; NEW_TASK together with CLEAR_TASK leaves
                // the dashboard as the only screen in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                verifyingActivity.startActivity(intent);
                verifyingActivity.finish();
            }
            // This also runs after finish on success, so the server message appears on top of the
            // new screen.
            Toast.makeText(verifyingActivity, data.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(verifyingActivity, verifyingActivity.getString(R.string.msg_something_went_wrong), Toast.LENGTH_SHORT).show();
        }
        verifyingActivity.progressBar.setVisibility(View.GONE);
    }
}
