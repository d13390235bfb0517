/*
 * Checks that all four bank fields are filled in, then sends them with the stored token through
 * updateBankDetails. It shows the server's reply message and closes the screen only when the
 * status is success. The loading view is shown before the request and hidden again in both
 * callbacks.
 */
package com.welrevan.app.activityclass;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.api.ApiClient;

import base.ActivityBase;

import com.welrevan.app.R;
import com.welrevan.app.responseclass.DataMain;
import com.welrevan.app.shareprefclass.AppPreferences;

import listeners.ToolbarNavigationListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Saves the bank account that withdrawals to "bank_name" are paid to. */
public class BActivity extends ActivityBase {
    public EditText bankNameInput;
    public EditText accountHolderInput;
    public EditText accountNumberInput;
    public EditText ifscInput;
    public View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(this, 17));
        bankNameInput = findViewById(R.id.bank_name_input);
        accountHolderInput = findViewById(R.id.account_holder_input);
        accountNumberInput = findViewById(R.id.account_number_input);
        ifscInput = findViewById(R.id.ifsc_input);
        loadingView = findViewById(R.id.loading_view);
        findViewById(R.id.submit_button).setOnClickListener(v -> saveBankDetails());
    }

    /**
     * Each field is trimmed only when sent. A field of spaces alone passes the empty check here
     * and goes to the server as an empty string.
     */
    public final void saveBankDetails() {
        if (TextUtils.isEmpty(bankNameInput.getText()) || TextUtils.isEmpty(accountHolderInput.getText())
                || TextUtils.isEmpty(accountNumberInput.getText()) || TextUtils.isEmpty(ifscInput.getText())) {
            Toast.makeText(this, "Enter complete bank details", Toast.LENGTH_SHORT).show();
            return;
        }
        // onResponse and onFailure both hide this again, so every way the request ends clears it.
        loadingView.setVisibility(View.VISIBLE);
        ApiClient.getApiService().updateBankDetails(AppPreferences.getToken(this), bankNameInput.getText().toString().trim(),
                accountHolderInput.getText().toString().trim(), accountNumberInput.getText().toString().trim(),
                ifscInput.getText().toString().trim()).enqueue(new Callback<DataMain>() {
            @Override
            public void onResponse(Call<DataMain> call, Response<DataMain> response) {
                loadingView.setVisibility(View.GONE);
                DataMain body = response.body();
                // A non-2xx reply and a body Retrofit could not convert are treated alike, with
                // the generic server error.
                if (!response.isSuccessful() || body == null) {
                    Toast.makeText(BActivity.this, getString(R.string.error_server), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The server's message is shown for any status. Only "success", in any letter
                // case, closes the screen, so a rejected save keeps the typed details for another
                // try.
                Toast.makeText(BActivity.this, body.getMessage(), Toast.LENGTH_SHORT).show();
                if ("success".equalsIgnoreCase(body.getStatus())) {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<DataMain> call, Throwable t) {
                loadingView.setVisibility(View.GONE);
                Toast.makeText(BActivity.this, getString(R.string.error_server), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
