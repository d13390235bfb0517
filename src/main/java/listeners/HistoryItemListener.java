package listeners;

import android.widget.Toast;

import com.welrevan.app.activityclass.BidHistoryActivity;
import com.welrevan.app.activityclass.WithdrawNewActivity;

/**
 * A follow-up run on the UI thread, chosen by kind. Kind 27: the QR image of the withdraw form
 * is uploaded (WithdrawNewActivity.qrImageUrl is set). Kind 28: a bid was changed, so
 * BidHistoryActivity reloads its list.
 */
public final class HistoryItemListener implements Runnable {
    public final Object target;
    public final int kind;

    public HistoryItemListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 27: {
                // The target must match its kind, otherwise the cast throws ClassCastException.
                WithdrawNewActivity activity = (WithdrawNewActivity) target;
                Toast.makeText(activity, "QR code uploaded", Toast.LENGTH_SHORT).show();
                return;
            }
            case 28:
                // Kind 28: a bid of BidHistoryActivity was changed, so its list is loaded again.
                ((BidHistoryActivity) target).loadHistory();
                return;
            // Any other kind does nothing.
            default:
        }
    }
}
