/*
 * Reports a payment request that threw, on the UI thread: it hides the activity's loading view and
 * shows a long toast with the exception's message, prefixed by a label that the mode picks.
 * PaymentRequestTask passes 0 after create_pay0_payment, 1 after create_payment, 2 after
 * create_imb_order and 3 after createPayIndiaOrder.
 */
package app.async;

import android.view.View;
import android.widget.Toast;

import com.welrevan.app.activityclass.AddCoinActivity;

public final class PaymentErrorTask implements Runnable {
    public final int mode;
    public final AddCoinActivity activity;
    public final Exception e;

    public PaymentErrorTask(AddCoinActivity activity, Exception exc, int mode) { this.mode = mode; this.activity = activity; this.e = exc; }

    @Override
    public final void run() {
        AddCoinActivity addCoinActivity = this.activity;
        Exception e = this.e;

        switch (mode) {
            case 0: {
                // Touching loadingView means run must execute on the UI thread, which is why
                // callers post it with runOnUiThread.
                addCoinActivity.loadingView.setVisibility(View.GONE);
                Toast.makeText(addCoinActivity, "Pay0 Backend Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                return;
            }
            case 1: {
                addCoinActivity.loadingView.setVisibility(View.GONE);
                // A null message is joined as plain text, e.g. "Backend Error: null".
                Toast.makeText(addCoinActivity, "Backend Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                return;
            }
            case 2: {
                addCoinActivity.loadingView.setVisibility(View.GONE);
                Toast.makeText(addCoinActivity, "IMB Error : " + e.getMessage(), Toast.LENGTH_LONG).show();
                return;
            }
            case 3: {
                addCoinActivity.loadingView.setVisibility(View.GONE);
                Toast.makeText(addCoinActivity , e.getMessage(), Toast.LENGTH_LONG).show();
                return;
            }

            default:
                // Any mode outside 0 to 3, such as 4 or -1, ends here.
                addCoinActivity.loadingView.setVisibility(View.GONE);
                Toast.makeText(addCoinActivity, "EKQR Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
