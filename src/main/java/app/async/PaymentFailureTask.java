/*
 * Reports a payment reply whose status was not success, on the UI thread: it hides the activity's
 * loading view and shows a long toast with the server's message from the reply JSON. Modes match
 * the endpoints as in PaymentErrorTask: 0 for create_pay0_payment, 1 for create_payment, 2 for
 * create_imb_order and 3 for createPayIndiaOrder.
 */
package app.async;

import android.view.View;
import android.widget.Toast;

import com.welrevan.app.activityclass.AddCoinActivity;

import org.json.JSONObject;

public final class PaymentFailureTask implements Runnable {
    public final int mode;
    public final AddCoinActivity activity;
    public final JSONObject obj;

    public PaymentFailureTask(AddCoinActivity activity, JSONObject obj, int mode) { this.mode = mode; this.activity = activity; this.obj = obj; }

    @Override
    public final void run() {
        AddCoinActivity addCoinActivity = this.activity;
        JSONObject obj = this.obj;

        switch (mode) {
            case 0: {
                addCoinActivity.loadingView.setVisibility(View.GONE);
                // optString uses the second argument only when the key is missing, so a reply
                // without "message" shows the mode's default text.
                Toast.makeText(addCoinActivity, obj.optString("message", "Pay0 failed"), Toast.LENGTH_LONG).show();
                return;
            }
            case 1: {
                addCoinActivity.loadingView.setVisibility(View.GONE);
                Toast.makeText(addCoinActivity, obj.optString("message", "Txn failed"), Toast.LENGTH_LONG).show();
                return;
            }
            case 2: {
                addCoinActivity.loadingView.setVisibility(View.GONE);
                Toast.makeText(addCoinActivity, obj.optString("message", "IMB failed"), Toast.LENGTH_LONG).show();
                return;
            }
            case 3: {
                addCoinActivity.loadingView.setVisibility(View.GONE);
                // With no fallback, optString returns an empty string for a missing key, so the
                // toast is blank.
                Toast.makeText(addCoinActivity, obj.optString("message"), Toast.LENGTH_LONG).show();
                return;
            }

            default:
                addCoinActivity.loadingView.setVisibility(View.GONE);
                // Only this branch reads the "msg" key.
                Toast.makeText(addCoinActivity, obj.optString("msg", "Order failed"), Toast.LENGTH_LONG).show();
                return;
        }
    }
}
