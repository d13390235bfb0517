package com.welrevan.app.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.async.AuthClickListener;
import app.async.CountdownTimer;
import base.ActivityBase;

import com.welrevan.app.R;
import com.welrevan.app.shareprefclass.AppPreferences;

/**
 * OTP login. The main button sends the OTP, then (otpStep set) verifies it; the resend link works
 * once the 30-second countdown has run out.
 */
public class AuthActivity extends ActivityBase {
    public boolean otpStep;
    public boolean resendEnabled;
    public boolean otpSent;
    public boolean verified;
    public String phoneNumber;
    public EditText phoneInput, referralCodeInput, otpInput;
    public ProgressBar progressBar;
    public Button actionButton;
    public TextView resendText;
    public CountdownTimer resendTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        phoneInput = findViewById(R.id.phoneInput);
        referralCodeInput = findViewById(R.id.referralCodeInput);
        otpInput = findViewById(R.id.otpInput);
        progressBar = findViewById(R.id.progressBar);
        actionButton = findViewById(R.id.actionButton);
        resendText = findViewById(R.id.resendText);
        actionButton.setOnClickListener(new AuthClickListener(this, 0));
        resendText.setOnClickListener(new AuthClickListener(this, 1));
        findViewById(R.id.passwordLoginText).setOnClickListener(v -> startActivity(new Intent(this, SignInActivity.class)));
        // The screen starts at the number step. Passing false saves nothing.
        setOtpStep(false);
    }

    /** true switches the screen to the OTP step, false back to the number step. */
    public void setOtpStep(boolean otpStep) {
        // phoneNumber must already hold the number before this is called with true, because that
        // value is what gets saved.
        this.otpStep = otpStep;
        if (otpStep) {
            // The number the OTP went to is the account's number (SPinActivity and the dashboard read it).
            AppPreferences.saveContact(this, "phoneNumber", phoneNumber);
        }
        int otpViews = otpStep ? View.VISIBLE : View.GONE;
        otpInput.setVisibility(otpViews);
        resendText.setVisibility(otpViews);
        referralCodeInput.setVisibility(otpStep ? View.GONE : View.VISIBLE);
        phoneInput.setEnabled(!otpStep);
        actionButton.setText(otpStep ? R.string.verify_otp : R.string.send_otp);
    }

    @Override
    public void onDestroy() {
        // The countdown is cancelled so it does not touch this screen's views after destroy.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroy();
    }
}
