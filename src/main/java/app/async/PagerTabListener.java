/*
 * Moves the dashboard's shared static view pager with smooth scrolling: action 0 goes to page 2
 * and any other code to page 0.
 */
package app.async;

import android.view.View;

import com.welrevan.app.activityclass.DashboardActivity;

public final class PagerTabListener implements View.OnClickListener {
    public final int action;
    public PagerTabListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> DashboardActivity.viewPager.setCurrentItem(2, true);
            default -> DashboardActivity.viewPager.setCurrentItem(0, true);
        }
    }
}
