/*
 * Bottom sheet offering two ways to reach support. Each number is read from stored preferences at
 * tap time, so a later config update is used. Either choice launches an outside app and then
 * closes the sheet.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welrevan.app.R;
import com.welrevan.app.shareprefclass.AppPreferences;

/**
 * Bottom sheet of the home tab's support card: chat with support on WhatsApp (whtappNumber) or
 * call the support number (phoneNumber1), both as stored from the app config.
 */
public class SupportContactSheet extends BottomSheetDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_wallet_connect, container, false);
        view.findViewById(R.id.whatsappOption).setOnClickListener(v -> {
            // Only digits are kept for the wa.me link, so a stored "+12 345" becomes 12345.
            String number = AppPreferences.getStringOrEmpty(requireContext(), "whtappNumber").replaceAll("[^0-9]", "");
            open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + number)));
        });
        view.findViewById(R.id.callOption).setOnClickListener(v -> {
            // The number goes into a tel: URI for ACTION_DIAL, which opens the dialer without
            // placing the call.
            String number = AppPreferences.getStringOrEmpty(requireContext(), "phoneNumber1");
            open(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
        });
        return view;
    }

    private void open(Intent intent) {
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            android.widget.Toast.makeText(requireContext(), R.string.no_app_to_open, android.widget.Toast.LENGTH_SHORT).show();
        }
        // Runs after either outcome, so the sheet closes even when nothing opened.
        dismiss();
    }
}
