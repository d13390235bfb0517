/*
 * Applies the starline game list response to ResultsFragment through its static fields: the chart,
 * the rates, four rate labels and the game list, then calls confRecycler. A code of "505" logs the
 * user out and opens AuthActivity. Success, HTTP error and network failure all end by stopping the
 * dashboard's swipe-refresh indicator.
 */
package app.async;

import android.content.Intent;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrevan.app.activityclass.AuthActivity;
import com.welrevan.app.activityclass.DashboardActivity;
import com.welrevan.app.responseclass.DataStarlineGameList;

import app.ui.ResultsFragment;
import com.welrevan.app.shareprefclass.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GameListCallback implements Callback {

    /**
     * Two activity references are kept: this one supplies the context for preferences, toasts and
     * intents, while dashboard supplies the refresh view, string lookups and activity navigation.
     */
    public final DashboardActivity activity;
    public final DashboardActivity dashboard;

    public GameListCallback(DashboardActivity dashboard, DashboardActivity activity) {
        this.dashboard = dashboard;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        SwipeRefreshLayout swipeRefreshLayout = dashboard.swipeRefresh;
        if (response.isSuccessful()) {
            DataStarlineGameList model = (DataStarlineGameList) response.body();
            if (model.getCode().equalsIgnoreCase("505")) {
                AppPreferences.logout(activity);
                Toast.makeText(activity, model.getMessage(), Toast.LENGTH_SHORT).show();
                dashboard.startActivity(new Intent(activity, AuthActivity.class));
                dashboard.finish();
            }
            if (model.getStatus().equalsIgnoreCase("success")) {
                DataStarlineGameList.Data dataStarlineGameList = model.getData();

                // These fields are static, so the data is shared by every ResultsFragment instance
                // and outlives any one of them.
                ResultsFragment.selectedValue = dataStarlineGameList.getStarlineChart();
                ResultsFragment.pendingItems = dataStarlineGameList.getStarlineRates();
                // Only the first four rates reach a label, by index: 0 balanceText, 1 pointsText,
                // 2 timeText, 3 dateText; later entries are read but not shown. A rate with cost
                // "10" and earning "95" is shown as "10-95".
                for (int i = 0; i < ResultsFragment.pendingItems.size(); i++) {
                    String costAmount = ((DataStarlineGameList.Data.StarlineRate) ResultsFragment.pendingItems.get(i)).getCost_amount();
                    String earningAmount = ((DataStarlineGameList.Data.StarlineRate) ResultsFragment.pendingItems.get(i)).getEarning_amount();
                    String combined = costAmount + "-" + earningAmount;
                    if (i == 0 && ResultsFragment.balanceText != null) {
                        ResultsFragment.balanceText.setText(combined);
                    }
                    if (i == 1 && ResultsFragment.pointsText != null) {
                        ResultsFragment.pointsText.setText(combined);
                    }
                    if (i == 2 && ResultsFragment.timeText != null) {
                        ResultsFragment.timeText.setText(combined);
                    }
                    if (i == 3 && ResultsFragment.dateText != null) {
                        ResultsFragment.dateText.setText(combined);
                    }
                }
                ResultsFragment.dataList = dataStarlineGameList.getStarlineGame();
                ResultsFragment.confRecycler(activity);
            }
        } else {
            // An unsuccessful HTTP status shows a string resource message; the body is not read.
            Toast.makeText(activity, dashboard.getString(2131886463), Toast.LENGTH_SHORT).show();
        }
        // Reached on both branches above, so the indicator stops whatever the HTTP status.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        SwipeRefreshLayout swipeRefreshLayout = dashboard.swipeRefresh;
        swipeRefreshLayout.setRefreshing(false);
        // The error goes to standard output as well as to a toast.
        System.out.println("game list Error " + t);
        Toast.makeText(activity, dashboard.getString(2131886403), Toast.LENGTH_SHORT).show();
    }
}
