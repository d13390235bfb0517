package com.welrevan.app.activityclass;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.api.ApiClient;
import app.async.UpdateProfileCallback;
import base.ActivityBase;

import com.bumptech.glide.c_2;
import com.welrevan.app.R;

/**
 * Lets the user change the name and email on the account.
 */
public class UserInfoActivity extends ActivityBase {

    public ProgressBar progressBar;
    public LinearLayout formLayout, successLayout;
    public Button submitButton, cancelButton;
    public EditText nameInput, emailInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        progressBar = findViewById(R.id.progressBar);
        formLayout = findViewById(R.id.formLayout);
        successLayout = findViewById(R.id.successLayout);
        submitButton = findViewById(R.id.submitButton);
        cancelButton = findViewById(R.id.cancelButton);
        nameInput = findViewById(R.id.nameInput);
        emailInput = findViewById(R.id.emailInput);
        nameInput.setText(c_2.k(this, "userName"));

        cancelButton.setOnClickListener(v -> finish());
        submitButton.setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            ApiClient.getApiService()
                    .updateProfile(c_2.j(this), nameInput.getText().toString().trim(), emailInput.getText().toString().trim())
                    .enqueue(new UpdateProfileCallback(this, this, null));
        });
    }
}
