/*
 * One listener class serves three referral controls, told apart by the action number fixed at
 * construction. It reads the code, share text and link from the activity's fields at click time,
 * so they must be set before a click arrives.
 */
package app.async;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welrevan.app.activityclass.ReferralActivity;

/**
 * Clicks on the referral screen: 0 (share button) and 1 (invite button) share the referral text
 * and link, 2 (the code box) copies the referral code.
 */
public final class ReferralClickListener implements View.OnClickListener {
    public final ReferralActivity activity;
    public final int action;

    public ReferralClickListener(ReferralActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        ReferralActivity activity = this.activity;
        // Action 2 copies and returns early; every other value falls through to sharing.
        if (action == 2) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip is labelled "referral_code" and holds only the code, without the share
            // text.
            clipboard.setPrimaryClip(ClipData.newPlainText("referral_code", activity.referralCode));
            Toast.makeText(activity, "Referral code copied", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Text and link are joined by a newline in one plain-text extra.
        intent.putExtra(Intent.EXTRA_TEXT, activity.shareText + "\n" + activity.shareLink);
        // Only action 0 gets the "Share" title; 1 and any other non-2 value get "Invite friends".
        activity.startActivity(Intent.createChooser(intent, action == 0 ? "Share" : "Invite friends"));
    }
}
