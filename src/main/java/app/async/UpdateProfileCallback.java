/*
 * Handles the profile-update response for UserInfoActivity. If the call fails, it hides the
 * progress bar, prints the throwable and shows the msg_api_error text. If the HTTP call succeeds,
 * code 505 logs the user out and opens AuthActivity. A status matching the status_success resource
 * replaces the form with the success layout and disables both buttons. Any other status shows the
 * server message.
 */
package app.async;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welrevan.app.R;
import com.welrevan.app.activityclass.AuthActivity;
import com.welrevan.app.activityclass.UserInfoActivity;
import com.welrevan.app.responseclass.DataLogIN;
import com.welrevan.app.shareprefclass.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpdateProfileCallback implements Callback {
    public final UserInfoActivity activity;
    /**
     * Used as the Context for logout, toasts and the AuthActivity intent; it can be the same
     * instance as activity.
     */
    public final UserInfoActivity context;

    public UpdateProfileCallback(UserInfoActivity activity, UserInfoActivity context, String licenseMessage) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        UserInfoActivity userInfoActivity = this.activity;
        userInfoActivity.progressBar.setVisibility(View.GONE);
        System.out.println("updateProfile error " + t);
        String string = userInfoActivity.getString(R.string.msg_api_error);
        Context context = this.context;
        Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        UserInfoActivity userInfoActivity = this.activity;
        if (response.raw().isSuccessful()) {
            DataLogIN data = (DataLogIN) response.body();
            UserInfoActivity activity = this.context;
            // Code 505 opens AuthActivity and finishes this screen; nothing else is done with the
            // body.
            if (data.getCode().equalsIgnoreCase("505")) {
                AppPreferences.logout(activity);
                Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
                userInfoActivity.startActivity(new Intent(activity, AuthActivity.class));
                userInfoActivity.finish();
                return;
            }
            // The comparison ignores case, so Success and SUCCESS both match the status_success
            // resource.
            boolean equalsIgnoreCase = data.getStatus().equalsIgnoreCase(userInfoActivity.getString(R.string.status_success));
            if (equalsIgnoreCase) {
                userInfoActivity.formLayout.setVisibility(View.GONE);
                userInfoActivity.successLayout.setVisibility(View.VISIBLE);
                // Both buttons stay disabled after success, so the form cannot be submitted or
                // cancelled from the success view.
                userInfoActivity.submitButton.setEnabled(false);
                userInfoActivity.cancelButton.setEnabled(false);
            } else {
                Toast.makeText(userInfoActivity, data.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(userInfoActivity, userInfoActivity.getString(R.string.msg_something_went_wrong), Toast.LENGTH_SHORT).show();
        }
        // Reached on every onResponse path except the 505 return.
        userInfoActivity.progressBar.setVisibility(View.GONE);
    }
}
