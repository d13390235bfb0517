package listeners;

import android.app.Activity;
import android.view.View;

/** The toolbar's back arrow: leaves the screen given as target. */
public final class ToolbarNavigationListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ToolbarNavigationListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * The target must be an Activity, otherwise this cast throws ClassCastException.
     */
    @Override
    public final void onClick(View view) {
        ((Activity) target).onBackPressed();
    }
}
