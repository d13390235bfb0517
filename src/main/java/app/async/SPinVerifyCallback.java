/*
 * Handles the server's answer to a PIN request on the screen that sent it: it hides the loading
 * view first, then toasts a failure or the server's message, and only a "success" status moves on
 * to the dashboard.
 */
package app.async;

import android.view.View;
import android.widget.Toast;

import app.ui.ActionRunnable;

import com.welrevan.app.R;
import com.welrevan.app.activityclass.SPinActivity;
import com.welrevan.app.responseclass.DataMain;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Reply to setting the security PIN; on success ActionRunnable 13 opens the dashboard. */
public final class SPinVerifyCallback implements Callback {
    public final SPinActivity screen;

    public SPinVerifyCallback(SPinActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Hidden on failure as well as on reply, so the spinner never stays up.
        screen.loadingView.setVisibility(View.GONE);
        Toast.makeText(screen, screen.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call call, Response response) {
        screen.loadingView.setVisibility(View.GONE);
        // An HTTP error or a missing body both end here with the generic message.
        if (!response.raw().isSuccessful() || response.body() == null) {
            Toast.makeText(screen, screen.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            return;
        }
        DataMain dataMain = (DataMain) response.body();
        // The server's message is shown whatever the status, so a failure still tells the user
        // why.
        Toast.makeText(screen, dataMain.getMessage(), Toast.LENGTH_SHORT).show();
        // Compared ignoring case; any other status leaves the user on this screen to retry.
        if ("success".equalsIgnoreCase(dataMain.getStatus())) {
            // Runs at once on this thread with this callback and the screen as its arguments.
            new ActionRunnable(13, this, screen).run();
        }
    }
}
