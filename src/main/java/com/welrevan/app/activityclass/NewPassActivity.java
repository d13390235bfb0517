/*
 * Changes a password in two server calls, and both replies come to this activity's own Callback.
 * Opening the screen calls forgotPin so that an OTP is sent to userData[0]. Submit calls resetPin
 * with that OTP and the new password. The submitted flag separates the two replies: every reply
 * shows its message, but only after a submit does a "success" status close the screen.
 */
package com.welrevan.app.activityclass;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.api.ApiClient;
import base.ActivityBase;

import com.welrevan.app.R;
import com.welrevan.app.responseclass.DataMain;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Change of password from the dashboard: the extras carry the OTP type and {phone, token}. An OTP
 * is sent to the phone on opening; the new password is set with it.
 */
public class NewPassActivity extends ActivityBase implements Callback<DataMain> {
    public int otpType;
    public String[] userData;
    public EditText otpInput, passwordInput;
    public View loadingView;
    public boolean submitted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pass);
        otpType = getIntent().getIntExtra(getString(R.string.intent_key_otp_type), 0);
        userData = getIntent().getStringArrayExtra(getString(R.string.intent_key_user_data));
        otpInput = findViewById(R.id.otpInput);
        passwordInput = findViewById(R.id.passwordInput);
        loadingView = findViewById(R.id.loadingView);
        // Needs the user-data extra with the phone number at index 0; without it this line throws
        // as the screen opens.
        ApiClient.getApiService().forgotPin(userData[0]).enqueue(this);
        findViewById(R.id.submitButton).setOnClickListener(v -> {
            String otp = otpInput.getText().toString().trim();
            String password = passwordInput.getText().toString().trim();
            if (otp.isEmpty() || password.isEmpty()) {
                Toast.makeText(this, "Enter OTP and new password", Toast.LENGTH_SHORT).show();
                return;
            }
            // Set before the request so that its reply is treated as the reset's reply, not the
            // OTP send's.
            submitted = true;
            loadingView.setVisibility(View.VISIBLE);
            // The third argument is left empty and the new password goes fourth, the same slots
            // OTPActivity uses for any type other than 400.
            ApiClient.getApiService().resetPin(userData[0], otp, "", password).enqueue(this);
        });
    }

    @Override
    public void onResponse(Call<DataMain> call, Response<DataMain> response) {
        // Hides the loader for both kinds of reply, including the OTP send, which never showed it.
        loadingView.setVisibility(View.GONE);
        DataMain body = response.body();
        if (body == null) {
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, body.getMessage(), Toast.LENGTH_SHORT).show();
        // The status is compared without regard to case, so "Success" also closes the screen.
        if (submitted && "success".equalsIgnoreCase(body.getStatus())) {
            finish();
        }
    }

    @Override
    public void onFailure(Call<DataMain> call, Throwable t) {
        loadingView.setVisibility(View.GONE);
        Toast.makeText(this, getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
    }
}
