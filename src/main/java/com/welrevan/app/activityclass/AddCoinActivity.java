package com.welrevan.app.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.async.PaymentRequestTask;

import base.ActivityBase;

import com.welrevan.app.R;
import com.welrevan.app.shareprefclass.AppPreferences;

import listeners.ToolbarNavigationListener;

import workers.PaymentStatusTask;

/**
 * Adds coins through the four gateways of PaymentRequestTask: mode 0 create_payment, 1
 * createPayIndiaOrder, 2 create_pay0_payment and 3 create_imb_order. The payment pages answer
 * under request codes 888 (Pay0), 5050 (IMB) and 9090 (PayIndia) with the order id, and the
 * order is then checked on the server by PaymentStatusTask.
 */
public class AddCoinActivity extends ActivityBase {
    public EditText amountInput;
    public View loadingView;
    // The amount of the last order, as sent
    public String amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_coin);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(this, 17));
        amountInput = findViewById(R.id.amount_input);
        loadingView = findViewById(R.id.loading_view);
        findViewById(R.id.gateway_upi_button).setOnClickListener(v -> startPayment(0));
        findViewById(R.id.gateway_payindia_button).setOnClickListener(v -> startPayment(1));
        findViewById(R.id.gateway_pay0_button).setOnClickListener(v -> startPayment(2));
        findViewById(R.id.gateway_imb_button).setOnClickListener(v -> startPayment(3));
    }

    /** Checks the amount against the stored deposit limits and makes an order at the gateway. */
    public final void startPayment(int mode) {
        String text = amountInput.getText().toString().trim();
        // One to nine digits fits in an int (at most 999,999,999), so parseInt cannot overflow.
        // Signs, decimals and empty input are rejected.
        if (!text.matches("[0-9]{1,9}")) {
            Toast.makeText(this, "Enter amount", Toast.LENGTH_SHORT).show();
            return;
        }
        int value = Integer.parseInt(text);
        String min = AppPreferences.getString(this, "minAddamountPoints");
        String max = AppPreferences.getString(this, "maxAddamountPoints");
        // An unset or empty limit is skipped. A stored limit must be a whole number to parse. For
        // example, with a minimum of "100", an amount of 50 is refused.
        if (!TextUtils.isEmpty(min) && value < Integer.parseInt(min)) {
            Toast.makeText(this, "Minimum deposit is " + min, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(max) && value > Integer.parseInt(max)) {
            Toast.makeText(this, "Maximum deposit is " + max, Toast.LENGTH_SHORT).show();
            return;
        }
        // The amount is kept for onActivityResult, which sends it to PaymentStatusTask.
        amount = text;
        loadingView.setVisibility(View.VISIBLE);
        // The gateway request runs on its own thread. The loading view stays shown until that task
        // hides it.
        new Thread(new PaymentRequestTask(this, text, mode)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results under any other request code do not belong to a payment page.
        if (requestCode != 888 && requestCode != 5050 && requestCode != 9090) {
            return;
        }
        // Whatever the page saw, the server decides whether the order was paid
        String orderId = data != null ? data.getStringExtra("order_id") : null;
        // Without an order id, or without an amount from this screen, nothing is checked on the
        // server.
        if (orderId == null || amount == null) {
            Toast.makeText(this, "Payment not completed", Toast.LENGTH_SHORT).show();
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        // amount passed the nine-digit check in startPayment, so it parses.
        new Thread(new PaymentStatusTask(this, orderId, Integer.parseInt(amount))).start();
    }
}
