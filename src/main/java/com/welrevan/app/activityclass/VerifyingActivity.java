/*
 * PIN login with two buttons that share verifyUser and differ only in the callback that takes the
 * reply. verifyUser checks that both fields are filled, stores the phone under "phoneNumber" and
 * posts verifyUser with the mobile number and PIN.
 */
package com.welrevan.app.activityclass;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.api.ApiClient;
import app.async.VerifyUserCallback;
import app.async.VerifyUserSPinCallback;
import base.ActivityBase;

import com.welrevan.app.R;
import com.welrevan.app.shareprefclass.AppPreferences;

import retrofit2.Callback;

/**
 * Login with mobile number and security PIN: straight to the dashboard (VerifyUserCallback) or on
 * to a new PIN first (VerifyUserSPinCallback).
 */
public class VerifyingActivity extends ActivityBase {
    public EditText phoneInput, pinInput;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifying);
        phoneInput = findViewById(R.id.phoneInput);
        pinInput = findViewById(R.id.pinInput);
        progressBar = findViewById(R.id.progressBar);
        // Both buttons send the same request; the callback chosen here decides where the user goes
        // next.
        findViewById(R.id.verifyButton).setOnClickListener(v -> verifyUser(new VerifyUserCallback(this)));
        findViewById(R.id.pinButton).setOnClickListener(v -> verifyUser(new VerifyUserSPinCallback(this)));
    }

    public void verifyUser(Callback callback) {
        String phone = phoneInput.getText().toString().trim();
        String pin = pinInput.getText().toString().trim();
        // Values are trimmed, so input of only spaces counts as empty. Unlike SPinActivity, the
        // PIN length is not checked here.
        if (phone.isEmpty() || pin.isEmpty()) {
            Toast.makeText(this, "Enter mobile number and PIN", Toast.LENGTH_SHORT).show();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // The number is stored before the reply arrives, whether or not verification succeeds.
        AppPreferences.saveContact(this, "phoneNumber", phone);
        ApiClient.getApiService().verifyUser(phone, pin).enqueue(callback);
    }
}
