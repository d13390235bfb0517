/*
 * Handles the dashboard toolbar's menu items and the swipe-to-refresh gesture in one class, with
 * the action code choosing between two menu mappings. Both mappings open the notification screen
 * for one item id and move the shared static view pager to page 2 for another; they differ in how
 * other ids are treated. onRefresh reloads the same set of dashboard data as
 * DashboardActionListener code 12, but only when a network is available.
 */
package app.async;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import com.welrevan.app.activityclass.DashboardActivity;
import com.welrevan.app.activityclass.NotificationActivity;
import com.welrevan.app.shareprefclass.YourService;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.welrevan.app.shareprefclass.AppPreferences;

public final class DashboardMenuListener implements Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final int action;
    public final DashboardActivity activity;
    public DashboardMenuListener(DashboardActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        Context activity = this.activity;
        switch (action) {
            // Code 0 reports every item as handled, even ids it does nothing with.
            case 0:
                if (menuItem.getItemId() == 2131297008) {
                    activity.startActivity(new Intent(activity, NotificationActivity.class));
                    return true;
                } else if (menuItem.getItemId() == 2131297099) {
                    DashboardActivity.viewPager.setCurrentItem(2, true);
                    return true;
                } else {
                    return true;
                }
            default:
                int itemId = menuItem.getItemId();
                // In other codes a third id also falls through to the pager move below, and an id
                // matching none of the three returns false, telling the toolbar the click was not
                // consumed.
                if (itemId != 2131296525) {
                    if (itemId == 2131297008) {
                        activity.startActivity(new Intent(activity, NotificationActivity.class));
                        return true;
                    } else if (itemId != 2131297099) {
                        return false;
                    }
                }
                DashboardActivity.viewPager.setCurrentItem(2, true);
                return true;
        }
    }

    @Override
    public void onRefresh() {
        DashboardActivity activity = this.activity;
        if (YourService.isNetworkAvailable(activity)) {
            activity.checkUserStatusMethod();
            activity.fetchAppInfo();
            activity.loadGaliDesawar(activity);
            activity.loadTournament(activity);
            activity.loadPurseStatement(activity);
            activity.loadReferralDetails(activity, AppPreferences.getToken(activity));
            return;
        }
        // Offline only a toast is shown; the refreshing indicator is not cleared in this method.
        Toast.makeText(activity, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
    }
}
