/*
 * The withdraw form's wiring. onCreate binds every view and gives each button a
 * WithdrawActionListener with its own kind number. The method group gets a WithdrawMethodListener
 * and the amount field InputWatcher kind 2. It then requests userDetails so
 * WithdrawResponseCallback can receive the saved payout details. submitWithdraw posts
 * withdrawRequest with ApiResponseCallback kind 4; it and setAmount are not called within this
 * class. A QR image picked by the user comes back through onActivityResult.
 */
package com.welrevan.app.activityclass;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.api.ApiClient;
import app.async.ApiResponseCallback;
import app.async.WithdrawActionListener;
import app.async.WithdrawMethodListener;
import app.async.WithdrawResponseCallback;
import app.ui.ActionRunnable;
import app.ui.InputWatcher;

import base.ActivityBase;

import com.welrevan.app.R;
import com.welrevan.app.responseclass.DataLogIN;
import com.welrevan.app.shareprefclass.AppPreferences;

/**
 * The withdraw form: amount, payout method (bank, Paytm, PhonePe, Google Pay or an uploaded UPI
 * QR code) and the method's details. WithdrawActionListener checks and submits it; the saved
 * payout details arrive through WithdrawResponseCallback.
 */
public class WithdrawNewActivity extends ActivityBase {
    public EditText amountInput;
    public EditText bankNameInput;
    public EditText accountHolderInput;
    public EditText accountNumberInput;
    public EditText ifscInput;
    public EditText mobileInput;
    public View bankLayout;
    public View mobileLayout;
    public View qrLayout;
    public ImageView qrPreview;
    public RadioGroup methodGroup;
    public RadioButton bankRadio;
    public RadioButton paytmRadio;
    public RadioButton phonepeRadio;
    public RadioButton gpayRadio;
    public RadioButton qrRadio;
    public String withdrawMethod;
    // Address of the uploaded QR image, set by ActionRunnable's upload
    public String qrImageUrl;
    public DataLogIN.Data userData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_new);
        amountInput = findViewById(R.id.amount_input);
        bankNameInput = findViewById(R.id.bank_name_input);
        accountHolderInput = findViewById(R.id.account_holder_input);
        accountNumberInput = findViewById(R.id.account_number_input);
        ifscInput = findViewById(R.id.ifsc_input);
        mobileInput = findViewById(R.id.mobile_input);
        bankLayout = findViewById(R.id.bank_layout);
        mobileLayout = findViewById(R.id.mobile_layout);
        qrLayout = findViewById(R.id.qr_layout);
        qrPreview = findViewById(R.id.qr_preview);
        methodGroup = findViewById(R.id.method_group);
        bankRadio = findViewById(R.id.radio_bank);
        paytmRadio = findViewById(R.id.radio_paytm);
        phonepeRadio = findViewById(R.id.radio_phonepe);
        gpayRadio = findViewById(R.id.radio_gpay);
        qrRadio = findViewById(R.id.radio_qr);

        // The kind numbers do not follow screen order: 0 back, 1 the 200 button, 2 submit, 3 to 7
        // the 500 to 10000 buttons, 8 cancel, 9 upload.
        findViewById(R.id.back_button).setOnClickListener(new WithdrawActionListener(this, 0));
        findViewById(R.id.amount_200).setOnClickListener(new WithdrawActionListener(this, 1));
        findViewById(R.id.submit_button).setOnClickListener(new WithdrawActionListener(this, 2));
        findViewById(R.id.amount_500).setOnClickListener(new WithdrawActionListener(this, 3));
        findViewById(R.id.amount_1000).setOnClickListener(new WithdrawActionListener(this, 4));
        findViewById(R.id.amount_2000).setOnClickListener(new WithdrawActionListener(this, 5));
        findViewById(R.id.amount_5000).setOnClickListener(new WithdrawActionListener(this, 6));
        findViewById(R.id.amount_10000).setOnClickListener(new WithdrawActionListener(this, 7));
        findViewById(R.id.cancel_button).setOnClickListener(new WithdrawActionListener(this, 8));
        findViewById(R.id.upload_qr_button).setOnClickListener(new WithdrawActionListener(this, 9));
        methodGroup.setOnCheckedChangeListener(new WithdrawMethodListener(this));
        amountInput.addTextChangedListener(new InputWatcher(this, 2));

        // The saved details are requested once, at start; the form can be used before they arrive.
        ApiClient.getApiService().userDetails(AppPreferences.getToken(this)).enqueue(new WithdrawResponseCallback(this));
    }

    public final void setAmount(String amount) {
        amountInput.setText(amount);
        // Putting the cursor after the text, e.g. at position 3 for "500", makes further typing
        // add to the end.
        amountInput.setSelection(amount.length());
    }

    /** Sends the request; the fields that do not belong to the method are null. */
    public final void submitWithdraw(String amount, String method, String bankName, String accountNo, String ifsc, String mobile, String qrImage) {
        ApiClient.getApiService().withdrawRequest(AppPreferences.getToken(this), amount, method, bankName, accountNo, ifsc, mobile, qrImage)
                .enqueue(new ApiResponseCallback(this, 4));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the image picker of WithdrawActionListener; the upload runs off the UI thread
        if (requestCode == 101 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // The local image is shown at once, before its upload finishes.
            qrPreview.setImageURI(uri);
            // ActionRunnable kind 14 receives the picked Uri and runs on a new thread.
            new Thread(new ActionRunnable(14, this, uri)).start();
        }
    }
}
