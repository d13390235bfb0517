// Stands for AppCompat's internal AlertController.AlertParams: the parts of a dialog set before it
// is built; only the custom view is used.
package app.alert;

import android.view.View;

public class DialogParams {
    public View customView;
}
