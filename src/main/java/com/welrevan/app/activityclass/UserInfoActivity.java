/*
 * Profile screen. On create it requests userDetails and, when the reply has data, fills the name
 * and email inputs from it. Submit sends both trimmed values to updateProfile, with
 * UpdateProfileCallback taking the reply. formLayout and successLayout are looked up here but not
 * changed in this class.
 */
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

import com.welrevan.app.R;
import com.welrevan.app.responseclass.DataLogIN;
import com.welrevan.app.shareprefclass.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the account's name and email and lets the user change them.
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
        // This load runs independently of submit, so a press before the reply arrives sends
        // whatever the inputs hold at that moment.
        ApiClient.getApiService().userDetails(AppPreferences.getToken(this)).enqueue(new Callback<DataLogIN>() {
            @Override
            public void onResponse(Call<DataLogIN> call, Response<DataLogIN> response) {
                // The body and its data are both checked, so an empty reply leaves the fields as
                // they are; a failed call does the same with no message.
                if (response.body() != null && response.body().getData() != null) {
                    nameInput.setText(response.body().getData().getUsername());
                    emailInput.setText(response.body().getData().getEmail());
                }
            }

            @Override
            public void onFailure(Call<DataLogIN> call, Throwable t) {
            }
        });

        cancelButton.setOnClickListener(v -> finish());
        submitButton.setOnClickListener(v -> {
            // No field is checked first: empty inputs are sent as "" once trimmed.
            progressBar.setVisibility(View.VISIBLE);
            ApiClient.getApiService()
                    .updateProfile(AppPreferences.getToken(this), nameInput.getText().toString().trim(), emailInput.getText().toString().trim())
                    .enqueue(new UpdateProfileCallback(this, this, null));
        });
    }
}
