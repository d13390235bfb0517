/*
 * Transfers coins in two steps that share state through fields. verifyRecipient sends the trimmed
 * recipient number to transferVerify, and TransferVerifyCallback receives the reply together with
 * this activity. transferCoins checks the amount against the stored limits and posts
 * transferPoints, with ComponentHelper kind 14 taking the reply. walletBalance starts from the
 * stored COINS value and changes through showBalance; transferAmount is set just before a transfer
 * is sent. InputWatcher kind 1 watches the recipient field.
 */
package com.welrevan.app.activityclass;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.api.ApiClient;
import app.async.TransferVerifyCallback;
import app.dispatch.ComponentHelper;
import app.ui.InputWatcher;

import base.ActivityBase;

import com.welrevan.app.R;
import com.welrevan.app.shareprefclass.AppPreferences;

import listeners.ToolbarNavigationListener;

import retrofit2.Call;

/**
 * Transfers coins to another user: the recipient's number is verified first
 * (TransferVerifyCallback), then the amount is sent and ComponentHelper kind 14 takes the reply.
 */
public class TCoinActivity extends ActivityBase {
    public Toolbar toolbar;
    public EditText recipientInput;
    public EditText amountInput;
    public View verifyButton;
    public View submitButton;
    public View phoneLayout;
    public View detailsLayout;
    public TextView nameText;
    public View successView;
    public View progressBar;
    public int walletBalance;
    public int transferAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tcoin);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(this, 17));
        recipientInput = findViewById(R.id.recipient_input);
        amountInput = findViewById(R.id.amount_input);
        verifyButton = findViewById(R.id.verify_button);
        submitButton = findViewById(R.id.submit_button);
        phoneLayout = findViewById(R.id.phone_layout);
        detailsLayout = findViewById(R.id.details_layout);
        nameText = findViewById(R.id.name_text);
        successView = findViewById(R.id.success_view);
        progressBar = findViewById(R.id.progress_bar);
        // A missing or non-numeric COINS value, such as "" or "12.5", throws NumberFormatException
        // here and leaves the balance at 0.
        try {
            walletBalance = Integer.parseInt(AppPreferences.getStringOrEmpty(this, AppPreferences.COINS));
        } catch (NumberFormatException e) {
            walletBalance = 0;
        }
        showBalance(walletBalance);
        recipientInput.addTextChangedListener(new InputWatcher(this, 1));
        verifyButton.setOnClickListener(v -> verifyRecipient());
        submitButton.setOnClickListener(v -> transferCoins());
    }

    /** Shows the balance, and keeps it as the one the next transfer is taken from. */
    public final void showBalance(int balance) {
        walletBalance = balance;
        toolbar.setSubtitle("Balance: " + balance);
    }

    public final void verifyRecipient() {
        // The success view is hidden before each new check, so an earlier result does not stay on
        // screen while the new request runs.
        successView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getApiService().transferVerify(AppPreferences.getToken(this), recipientInput.getText().toString().trim())
                .enqueue(new TransferVerifyCallback(this, this));
    }

    /** Checks the amount against the stored transfer limits, then sends it. */
    public final void transferCoins() {
        String text = amountInput.getText().toString().trim();
        // One to nine digits keeps parseInt in range, since 999,999,999 is below the int maximum
        // of 2,147,483,647; "", "-5" and "1.5" are refused.
        if (!text.matches("[0-9]{1,9}")) {
            Toast.makeText(this, "Enter amount", Toast.LENGTH_SHORT).show();
            return;
        }
        int amount = Integer.parseInt(text);
        String min = AppPreferences.getString(this, "minTransmitPoints");
        String max = AppPreferences.getString(this, "maxTransferPoints");
        // TextUtils.isEmpty treats null and "" alike, so a limit that was never stored skips its
        // check. With min "100", an amount of 50 is refused with a toast.
        if (!TextUtils.isEmpty(min) && amount < Integer.parseInt(min)) {
            Toast.makeText(this, "Minimum transfer is " + min, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(max) && amount > Integer.parseInt(max)) {
            Toast.makeText(this, "Maximum transfer is " + max, Toast.LENGTH_SHORT).show();
            return;
        }
        // The amount is kept only after both limit checks pass.
        transferAmount = amount;
        progressBar.setVisibility(View.VISIBLE);
        // The typed text is sent rather than the parsed int, so "050" reaches the server as typed.
        Call call = ApiClient.getApiService().transferPoints(AppPreferences.getToken(this), recipientInput.getText().toString().trim(), text);
        call.enqueue(new ComponentHelper(14, this, this));
    }
}
