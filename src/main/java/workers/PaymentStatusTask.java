/*
 * Checks one order's payment on a worker thread and reports back on the UI thread. run makes a
 * blocking paymentStatus call and reduces every outcome to either a body or null. It then posts
 * one block that hides the loading view and either shows the server error text or applies the
 * reply.
 */
package workers;

import android.view.View;
import android.widget.Toast;

import app.api.ApiClient;

import com.welrevan.app.R;
import com.welrevan.app.activityclass.AddCoinActivity;
import com.welrevan.app.responseclass.DataMain;
import com.welrevan.app.shareprefclass.AppPreferences;

import retrofit2.Response;

/**
 * Runs off the UI thread: asks the server whether the order is paid. Only a paid order (status
 * "success") adds its amount to the stored balance; any other reply shows the server message.
 */
public final class PaymentStatusTask implements Runnable {
    public final AddCoinActivity activity;
    public final String orderId;
    public final int amount;

    public PaymentStatusTask(AddCoinActivity activity, String orderId, int amount) {
        this.activity = activity;
        this.orderId = orderId;
        this.amount = amount;
    }

    @Override
    public final void run() {
        AddCoinActivity activity = this.activity;
        DataMain body;
        try {
            Response<DataMain> response = ApiClient.getApiService().paymentStatus(AppPreferences.getToken(activity), orderId).execute();
            // A non-2xx reply is treated like a thrown exception: both leave body null and end in
            // the generic server error toast.
            body = response.isSuccessful() ? response.body() : null;
        } catch (Exception e) {
            body = null;
        }
        // body is copied into a variable that is never reassigned so the lambda can capture it,
        // since body itself is assigned in two branches.
        DataMain result = body;
        activity.runOnUiThread(() -> {
            activity.loadingView.setVisibility(View.GONE);
            if (result == null) {
                Toast.makeText(activity, activity.getString(R.string.error_server), Toast.LENGTH_SHORT).show();
                return;
            }
            // The status is matched without regard to case, so "SUCCESS" also credits the amount.
            if ("success".equalsIgnoreCase(result.getStatus())) {
                int coins;
                try {
                    // A missing or non-numeric stored balance counts as 0. For example, a stored
                    // "150" with amount 100 saves "250", and an empty value with amount 100 saves
                    // "100".
                    coins = Integer.parseInt(AppPreferences.getStringOrEmpty(activity, AppPreferences.COINS));
                } catch (NumberFormatException e) {
                    coins = 0;
                }
                AppPreferences.saveCoins(activity, String.valueOf(coins + amount));
            }
            // The server message is shown after a success as well as for any other status.
            Toast.makeText(activity, result.getMessage(), Toast.LENGTH_LONG).show();
        });
    }
}
