/*
 * Edits one saved UPI id. upiType, read from the intent, picks the toolbar title and the
 * preference key whose value fills the field. saveUpiId sends the type number and the trimmed id
 * to updateUpi, with the loading view shown and ApiResponseCallback kind 8 taking the reply.
 */
package com.welrevan.app.activityclass;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.api.ApiClient;
import app.async.ApiResponseCallback;

import base.ActivityBase;

import com.welrevan.app.R;
import com.welrevan.app.shareprefclass.AppPreferences;

import listeners.ToolbarNavigationListener;

/**
 * Saves a UPI id. The extra under R.string.bank picks the app: 1 Paytm, 2 PhonePe, 3 Google Pay;
 * ApiResponseCallback kind 8 stores the saved id under pUPIId, ppUPIId or gPayUPIId.
 */
public class UPIDActivity extends ActivityBase {
    public int upiType;
    public EditText upiIdInput;
    public View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upid);
        // When the extra is missing, the type defaults to 1.
        upiType = getIntent().getIntExtra(getString(R.string.bank), 1);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(this, 17));
        upiIdInput = findViewById(R.id.upi_id_input);
        loadingView = findViewById(R.id.loading_view);
        String key;
        if (upiType == 2) {
            toolbar.setTitle("PhonePe UPI ID");
            key = "ppUPIId";
        } else if (upiType == 3) {
            toolbar.setTitle("Google Pay UPI ID");
            key = "gPayUPIId";
        } else {
            toolbar.setTitle("Paytm UPI ID");
            key = "pUPIId";
        }
        // The saved id is filled in so the user edits it instead of typing it again.
        upiIdInput.setText(AppPreferences.getStringOrEmpty(this, key));
        findViewById(R.id.submit_button).setOnClickListener(v -> saveUpiId());
    }

    public final void saveUpiId() {
        String upiId = upiIdInput.getText().toString().trim();
        if (TextUtils.isEmpty(upiId)) {
            Toast.makeText(this, "Enter UPI ID", Toast.LENGTH_SHORT).show();
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        // The type is sent as a decimal string, e.g. 2 becomes "2".
        ApiClient.getApiService().updateUpi(AppPreferences.getToken(this), String.valueOf(upiType), upiId)
                .enqueue(new ApiResponseCallback(this, 8));
    }
}
