/*
 * Password login. signIn checks that both fields are filled, stores the phone under "phoneNumber"
 * and posts signIn, and SignInCallback handles the reply. The forgot link shows the progress bar
 * and runs WhatsappFetchTask kind 0 on a new thread, keeping that work off the UI thread. The
 * verify link opens VerifyingActivity for PIN login.
 */
package com.welrevan.app.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.api.ApiClient;
import app.async.SignInCallback;
import app.async.WhatsappFetchTask;
import base.ActivityBase;

import com.welrevan.app.R;
import com.welrevan.app.shareprefclass.AppPreferences;

/** Password sign-in (SignInCallback, then SignInAppInfoCallback); the help link fetches the WhatsApp number. */
public class SignInActivity extends ActivityBase {
    public EditText phoneInput, passwordInput;
    public Button loginButton;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        phoneInput = findViewById(R.id.phoneInput);
        passwordInput = findViewById(R.id.passwordInput);
        loginButton = findViewById(R.id.loginButton);
        progressBar = findViewById(R.id.progressBar);
        loginButton.setOnClickListener(v -> signIn());
        findViewById(R.id.forgotText).setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            new Thread(new WhatsappFetchTask(this, 0)).start();
        });
        findViewById(R.id.verifyText).setOnClickListener(v -> startActivity(new Intent(this, VerifyingActivity.class)));
    }

    public void signIn() {
        String phone = phoneInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        // Both values are trimmed first, so input of only spaces counts as empty.
        if (phone.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "Enter mobile number and password", Toast.LENGTH_SHORT).show();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // The number is stored before the reply arrives, so it is kept whether or not the login
        // succeeds; SPinActivity's forgot action reads it later.
        AppPreferences.saveContact(this, "phoneNumber", phone);
        ApiClient.getApiService().signIn(phone, password).enqueue(new SignInCallback(this));
    }
}
