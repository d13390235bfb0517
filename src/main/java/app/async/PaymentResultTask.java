/*
 * Moves a successful payment request on to its next step, on the UI thread. PaymentRequestTask
 * builds it with mode 0 after create_pay0_payment, 2 after create_imb_order and 3 after
 * createPayIndiaOrder, each passing the reply's payment URL and order id; mode 3 has no case of
 * its own and takes the default branch. Mode 1 follows create_payment and starts a status check
 * instead of a screen.
 */
package app.async;

import android.content.Intent;
import android.view.View;

import com.welrevan.app.activityclass.AddCoinActivity;
import com.welrevan.app.activityclass.ImbPaymentActivity;
import com.welrevan.app.activityclass.Pay0WebView;
import com.welrevan.app.activityclass.WebViewActivityqr;

/**
 * Runs on the UI thread after a payment request succeeds. Mode 0 opens Pay0WebView, 2
 * ImbPaymentActivity and default WebViewActivityqr, with the URL and order id. The request codes
 * 888, 5050 and 9090 tell onActivityResult which endpoint the order came from.
 */
public final class PaymentResultTask implements Runnable {
    public final int mode;
    public final AddCoinActivity activity;
    public final String url;
    public final String oid;

    public PaymentResultTask(AddCoinActivity activity, String url, String oid, int mode) { this.mode = mode; this.activity = activity; this.url = url; this.oid = oid; }

    @Override
    public final void run() {
        AddCoinActivity addCoinActivity = this.activity;
        String url = this.url;
        String oid = this.oid;

        switch (mode) {
            case 0: {
                addCoinActivity.loadingView.setVisibility(View.GONE);
                Intent intent = new Intent(addCoinActivity, Pay0WebView.class);
                intent.putExtra("payment_url", url);
                intent.putExtra("order_id", oid);
                addCoinActivity.startActivityForResult(intent, 888);
                return;
            }
            case 1: {
                // Here the first value holds the amount and the second the transaction id
                addCoinActivity.loadingView.setVisibility(View.GONE);
                // The amount must be a whole number in int range: "250" gives 250, while "250.50"
                // makes parseInt throw NumberFormatException.
                int parsedValue = Integer.parseInt(url);
                // Shown again right after being hidden, so the loading view stays visible while
                // the status check runs.
                addCoinActivity.loadingView.setVisibility(View.VISIBLE);
                // The check runs on its own new thread, taking the transaction id and the parsed
                // amount.
                new Thread(new workers.PaymentStatusTask(addCoinActivity, oid, parsedValue)).start();
                return;
            }
            case 2: {
                addCoinActivity.loadingView.setVisibility(View.GONE);
                Intent intent = new Intent(addCoinActivity, ImbPaymentActivity.class);
                intent.putExtra("payment_url", url);
                intent.putExtra("order_id", oid);
                addCoinActivity.startActivityForResult(intent, 5050);
                return;
            }

            default: {
                addCoinActivity.loadingView.setVisibility(View.GONE);
                Intent intent = new Intent(addCoinActivity, WebViewActivityqr.class);
                intent.putExtra("payment_url", url);
                intent.putExtra("order_id", oid);
                // Only this screen receives the extra "gateway" key.
                intent.putExtra("gateway", "payupi");
                addCoinActivity.startActivityForResult(intent, 9090);
            }
        }
    }
}
