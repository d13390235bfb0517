/*
 * Handles the server's reply to placing a bid screen's pending bids, reading only the screen held
 * in secondary. It hides that screen's progress bar on every reply path. On a good reply it may
 * log the user out, settles the points on success, and toasts the server's message.
 */
package app.dispatch;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welrevan.app.R;
import com.welrevan.app.activityclass.AuthActivity;
import com.welrevan.app.activityclass.BidScreenActivity;
import com.welrevan.app.responseclass.DataMain;
import com.welrevan.app.shareprefclass.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to placing the bids of a bid screen: kind 12 for DesawarBPActivity, 2 for SLBPActivity.
 * On success the stored coins become the screen's remaining points and the bid list is emptied.
 */
public final class ActivityCallback implements Callback {
    public final int kind;
    public final Object primary;
    public final Object secondary;

    public ActivityCallback(Object secondary, Object primary, int kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    @Override
    public void onResponse(Call call, Response response) {
        BidScreenActivity activity = (BidScreenActivity) this.secondary;
        activity.progressBar.setVisibility(View.GONE);
        // raw().isSuccessful() is the HTTP status check. A non-2xx reply or an empty body shows
        // the session-expired text and stops before the body is cast to DataMain.
        if (!response.raw().isSuccessful() || response.body() == null) {
            Toast.makeText(activity, activity.getString(R.string.error_session_expired), Toast.LENGTH_SHORT).show();
            return;
        }
        DataMain body = (DataMain) response.body();
        // Code 505 clears the login, opens AuthActivity and finishes this screen. The status check
        // and message toast below still run afterwards.
        if ("505".equalsIgnoreCase(body.getCode())) {
            AppPreferences.logout(activity);
            activity.startActivity(new Intent(activity, AuthActivity.class));
            activity.finish();
        }
        if ("success".equals(body.getStatus())) {
            // Subtracting before totalPoints is zeroed matters: with 500 available and 120 placed,
            // 380 is saved as coins and shown. In the reverse order nothing would be deducted.
            activity.availablePoints -= activity.totalPoints;
            activity.totalPoints = 0;
            AppPreferences.saveCoins(activity, String.valueOf(activity.availablePoints));
            activity.bidList.clear();
            activity.bidAdapter.notifyDataSetChanged();
            activity.bidSummaryLayout.setVisibility(View.GONE);
            activity.updateRemainingPoints(activity.availablePoints);
        }
        Toast.makeText(activity, body.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        BidScreenActivity activity = (BidScreenActivity) this.secondary;
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(R.string.error_server), Toast.LENGTH_SHORT).show();
    }
}
