package app.async;

import android.widget.Toast;

import com.welrevan.app.activityclass.RecentWinnersActivity;

/**
 * Posted back to the main thread by the winners request: mode 0 shows the filled list, 1 reports an
 * unreadable reply and 2 a failed request.
 */
public final class RecentWinnersUiTask implements Runnable {
    public final ApiResponseCallback callback;
    public final int mode;

    public RecentWinnersUiTask(ApiResponseCallback callback, int mode) {
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // target must be a RecentWinnersActivity; any other type throws ClassCastException.
        RecentWinnersActivity activity = (RecentWinnersActivity) callback.target;
        switch (mode) {
            case 0:
                activity.adapter.notifyDataSetChanged();
                return;
            case 1:
                Toast.makeText(activity, "Could not read winners", Toast.LENGTH_SHORT).show();
                return;
            // Mode 2 and any value other than 0 or 1 end here.
            default:
                Toast.makeText(activity, "Network error", Toast.LENGTH_SHORT).show();
        }
    }
}
