/*
 * Two actions share one loading view, which each shows before its request goes out. Submit accepts
 * a PIN of exactly four characters and posts setSecurityPin with the stored token. Forgot posts
 * forgotPin for the number stored under "phoneNumber". The callbacks handle the replies and decide
 * what follows.
 */
package com.welrevan.app.activityclass;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.api.ApiClient;
import app.async.ApiResponseCallback;
import app.async.SPinVerifyCallback;
import base.ActivityBase;

import com.welrevan.app.R;
import com.welrevan.app.shareprefclass.AppPreferences;

/**
 * Sets the security PIN of the logged-in user (SPinVerifyCallback opens the dashboard); "forgot"
 * sends an OTP and opens OTPActivity (ApiResponseCallback 5).
 */
public class SPinActivity extends ActivityBase {
    public EditText pinInput;
    public View loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin);
        pinInput = findViewById(R.id.pinInput);
        loadingView = findViewById(R.id.loadingView);
        findViewById(R.id.submitButton).setOnClickListener(v -> {
            String pin = pinInput.getText().toString().trim();
            // Only the length is checked here: "123" and "12345" are refused, and "1234" is sent.
            if (pin.length() != 4) {
                Toast.makeText(this, "Enter 4 digit PIN", Toast.LENGTH_SHORT).show();
                return;
            }
            loadingView.setVisibility(View.VISIBLE);
            ApiClient.getApiService().setSecurityPin(AppPreferences.getToken(this), pin).enqueue(new SPinVerifyCallback(this));
        });
        findViewById(R.id.forgotText).setOnClickListener(v -> {
            loadingView.setVisibility(View.VISIBLE);
            // The number is the one SignInActivity or VerifyingActivity stored at login; with
            // nothing stored, null is passed.
            ApiClient.getApiService().forgotPin(AppPreferences.prefs(this).getString("phoneNumber", null)).enqueue(new ApiResponseCallback(this, 5));
        });
    }
}
