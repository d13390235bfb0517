/*
 * Opens an external contact channel for the contact screen when a view is clicked, choosing by the
 * action code given at construction. Action 0 builds a WhatsApp chat link from the activity's
 * number, and every other code opens the activity's Telegram link as a web URL. Both paths read
 * public fields of the ContactInfoActivity it holds and report trouble with a short toast.
 */
package app.async;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.welrevan.app.activityclass.ContactInfoActivity;

public final class ContactActionListener implements View.OnClickListener {
    public final int action;
    public final ContactInfoActivity activity;
    public ContactActionListener(ContactInfoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> {
                ContactInfoActivity activity = this.activity;
                // Plus signs and spaces are dropped so the number becomes bare digits in the link
                // path; for example "+1 555 0100" becomes "15550100".
                String formattedNumber = activity.whatsappNumber.replace("+", "").replace(" ", "").trim();
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://wa.me/" + formattedNumber));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(activity, "WhatsApp not available", Toast.LENGTH_SHORT).show();
                }
            }
            default -> {
                ContactInfoActivity activity = this.activity;
                // A null, empty or blank link stops here with a toast, so the steps below only see
                // non-blank text.
                if (TextUtils.isEmpty(activity.telegramLink) || activity.telegramLink.trim().isEmpty()) {
                    Toast.makeText(activity, "Telegram link not available", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(activity.telegramLink) || activity.telegramLink.trim().isEmpty()) {
                    Toast.makeText(activity, "Link not available", Toast.LENGTH_SHORT).show();
                } else {
                    String finalUrl = activity.telegramLink.trim();
                    if (!finalUrl.startsWith("http")) {
                        finalUrl = "https://" + finalUrl;
                    }
                    try {
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
                        activity.startActivity(intent2);
                    } catch (Exception e2) {
                        Toast.makeText(activity, "Unable to open link", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
