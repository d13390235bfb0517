/*
 * Opens one of the three help links held by HowtoplayActivity: index 0 opens the play link, 1 the
 * deposit link, and any other value the withdraw link.
 */
package app.async;

import android.view.View;

import com.welrevan.app.activityclass.HowtoplayActivity;

public final class HowToPlayClickListener implements View.OnClickListener {
    public final int buttonIndex;
    public final HowtoplayActivity activity;

    public HowToPlayClickListener(HowtoplayActivity activity, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        // The fields are read at click time, so a click after UrlLoaderTask has stored the fetched
        // links uses them.
        switch (buttonIndex) {
            case 0:
                activity.openUrl(activity.howToPlayUrl);
                return;
            case 1:
                activity.openUrl(activity.howToDepositUrl);
                return;
            default:
                activity.openUrl(activity.howToWithdrawUrl);
        }
    }
}
