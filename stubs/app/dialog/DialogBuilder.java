// Stands for AppCompat's AlertDialog.Builder as the app uses it: the caller fills the builder's
// internal parameters (AlertController.AlertParams, here DialogParams) directly before create().
package app.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.alert.DialogParams;

public class DialogBuilder extends AlertDialog.Builder {
    public final DialogParams params = new DialogParams();

    public DialogBuilder(Context context) {
        super(context);
    }

    /** Builds the dialog with the custom view set in params, if any. */
    @Override
    public AlertDialog create() {
        if (this.params.customView != null) {
            setView(this.params.customView);
        }
        return super.create();
    }
}
