/*
 * One class covering unrelated jobs by kind. It can start shimmer animations on views and handles
 * the reply to resending an OTP on AuthActivity (kind 26). For any other kind it treats the held
 * activity as ChartActivity and parses the chart reply into its game spinner and table. The reply
 * paths cast activity only once a call completes, so the held object must match the kind.
 */
package callbacks;

import android.view.View;
import android.widget.Toast;

import app.async.CountdownTimer;

import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerViewBase;
import com.welrevan.app.R;
import com.welrevan.app.activityclass.AuthActivity;
import com.welrevan.app.activityclass.ChartActivity;
import com.welrevan.app.responseclass.DataMain;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * kind 25: the shimmer of a game row; 26: the resend-OTP reply of AuthActivity; 28: the chart reply
 * of ChartActivity; any other kind only holds the screen that owns a bid list (DesawarBPActivity).
 */
public final class BidHistoryCallback implements Callback {
    public final int kind;
    public final Object activity;

    public BidHistoryCallback(Object activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Leaves activity null and ignores flag. Such an instance suits attach, which reads no field.
     */
    public BidHistoryCallback(int kind, boolean flag) {
        this.kind = kind;
        this.activity = null;
    }

    /** Starts a shimmer on the view; each view gets its own animation. */
    public <V extends View & ShimmerViewBase> void attach(V view) {
        // The bound V extends View & ShimmerViewBase lets Shimmer.start accept the view. A new
        // Shimmer per call keeps the animations apart.
        new Shimmer().start(view);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (this.kind == 26) {
            AuthActivity authActivity = (AuthActivity) this.activity;
            // A failed resend clears verified, hides the progress bar and re-enables the resend
            // link so the user can retry.
            authActivity.verified = false;
            authActivity.progressBar.setVisibility(View.GONE);
            authActivity.resendText.setEnabled(true);
            Toast.makeText(authActivity, "Network error. Please try again.", Toast.LENGTH_SHORT).show();
        } else {
            ChartActivity chartActivity = (ChartActivity) this.activity;
            Toast.makeText(chartActivity, chartActivity.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (this.kind == 26) {
            AuthActivity authActivity = (AuthActivity) this.activity;
            authActivity.verified = false;
            authActivity.progressBar.setVisibility(View.GONE);
            // On a non-2xx or empty reply the link is enabled again at once, with no countdown.
            if (!response.raw().isSuccessful() || response.body() == null) {
                authActivity.resendText.setEnabled(true);
                Toast.makeText(authActivity, "Server error", Toast.LENGTH_SHORT).show();
                return;
            }
            DataMain dataMain = (DataMain) response.body();
            if ("success".equalsIgnoreCase(dataMain.getStatus())) {
                // A new 30-second countdown replaces the old one; it enables the link again.
                if (authActivity.resendTimer != null) {
                    authActivity.resendTimer.cancel();
                }
                authActivity.resendTimer = new CountdownTimer(authActivity);
                authActivity.resendTimer.start();
            } else {
                // A non-success status starts no new countdown, so the link is re-enabled
                // directly.
                authActivity.resendText.setEnabled(true);
            }
            Toast.makeText(authActivity, dataMain.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        ChartActivity chartActivity = (ChartActivity) this.activity;
        try {
            if (!response.raw().isSuccessful() || response.body() == null) {
                Toast.makeText(chartActivity, chartActivity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                return;
            }
            // The body is the raw ResponseBody, and string() reads it once. An IOException from it
            // lands in the catch, as a JSON error does.
            JSONObject json = new JSONObject(((ResponseBody) response.body()).string());
            if (!"success".equalsIgnoreCase(json.optString("status"))) {
                // A non-success status clears the table so old chart rows do not remain beside the
                // server's message.
                chartActivity.tableLayout.removeAllViews();
                Toast.makeText(chartActivity, json.optString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
            // Both fields are stored before the static drawing calls, which also take them as
            // arguments. A missing games or chart key throws JSONException into the catch.
            chartActivity.gamesArray = json.getJSONArray("games");
            chartActivity.chartData = json.getJSONObject("chart");
            ChartActivity.populateGameSpinner(chartActivity, chartActivity.gamesArray);
            ChartActivity.drawTable(chartActivity, chartActivity.gamesArray, chartActivity.chartData);
        } catch (Exception e) {
            Toast.makeText(chartActivity, chartActivity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }
}
