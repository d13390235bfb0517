/*
 * On click, smoothly switches DashboardActivity's static view pager to page index 1.
 */
package app.ui;

import android.view.View;

import com.welrevan.app.activityclass.DashboardActivity;

public final class TabSwitchClickListener implements View.OnClickListener
{

    public TabSwitchClickListener()
    {

    }

    @Override
    public final void onClick(View view)
    {
        DashboardActivity.viewPager.setCurrentItem(1, true);
    }
}
