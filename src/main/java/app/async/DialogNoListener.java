package app.async;

import android.content.DialogInterface;

/**
 * The "NO" button of the dashboard's logout dialog: closes the dialog and does nothing else.
 */
public final class DialogNoListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only the dialog closes; the session and the current screen stay as they are.
        dialog.dismiss();
    }
}
