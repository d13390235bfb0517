/*
 * Confirms the OTP sent for the phone number in the extras and sets a new value. OTP type 400 sets
 * the security PIN, and any other type sets the password. The input hint follows the type. Submit
 * sends both through resetPin, and ApiResponseCallback kind 1 takes the reply.
 */
package com.welrevan.app.activityclass;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.api.ApiClient;
import app.async.ApiResponseCallback;
import base.ActivityBase;

import com.welrevan.app.R;

/**
 * The OTP sent for the number in the extras, with the new security PIN (OTP type 400) or the new
 * password (any other type); the reply is ApiResponseCallback 1.
 */
public class OTPActivity extends ActivityBase {
    public int otpType;
    public String phoneNumber;
    public EditText otpInput, valueInput;
    public View loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        otpType = getIntent().getIntExtra(getString(R.string.intent_key_otp_type), 0);
        phoneNumber = getIntent().getStringExtra(getString(R.string.intent_key_phone_number));
        otpInput = findViewById(R.id.otpInput);
        valueInput = findViewById(R.id.valueInput);
        loadingView = findViewById(R.id.loadingView);
        // The same field holds either value, so the hint is the only sign of which one is
        // expected.
        valueInput.setHint(otpType == 400 ? R.string.security_pin : R.string.new_password);
        findViewById(R.id.submitButton).setOnClickListener(v -> {
            String otp = otpInput.getText().toString().trim();
            String value = valueInput.getText().toString().trim();
            if (otp.isEmpty() || value.isEmpty()) {
                Toast.makeText(this, "Enter OTP and new value", Toast.LENGTH_SHORT).show();
                return;
            }
            loadingView.setVisibility(View.VISIBLE);
            // The value fills one of the two last slots and the other is left empty; for example
            // type 400 with "1234" sends (phone, otp, "1234", "").
            ApiClient.getApiService().resetPin(phoneNumber, otp, otpType == 400 ? value : "", otpType == 400 ? "" : value)
                    .enqueue(new ApiResponseCallback(this, 1));
        });
    }
}
