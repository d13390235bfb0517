/*
 * Opens WonHistoryActivity from the history dashboard with a type id extra under the
 * intent_key_Type_id key: mode 0 sends 500 and any other mode sends 600.
 */
package app.async;

import android.content.Intent;
import android.view.View;

import com.welrevan.app.R;
import com.welrevan.app.activityclass.HistoryDashboardActivity;
import com.welrevan.app.activityclass.WonHistoryActivity;

public final class HistoryDashboardClickListener implements View.OnClickListener {
    /**
     * Fixed per button at construction. Only 0 is singled out.
     */
    public final int mode;
    public final HistoryDashboardActivity activity;

    public HistoryDashboardClickListener(HistoryDashboardActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // The extra's key is a string resource, so the receiving screen must read it with
                // the same resource.
                activity.startActivity(new Intent(activity, WonHistoryActivity.class).putExtra(activity.getString(R.string.intent_key_Type_id), 500));
                return;
            }
            default: {
                activity.startActivity(new Intent(activity, WonHistoryActivity.class).putExtra(activity.getString(R.string.intent_key_Type_id), 600));

            }
        }
    }
}
