/*
 * Takes the gali desawar game list from a successful response whose status is "success" and hands
 * it, with this callback, to an ActionRunnable run on the dashboard's UI thread; any other
 * response and any failure are ignored.
 */
package app.async;

import com.welrevan.app.activityclass.DashboardActivity;
import com.welrevan.app.responseclass.DataDesawarList;

import java.util.List;

import app.ui.ActionRunnable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DesawarListCallback implements Callback {

    public final DashboardActivity dashboard;

    public DesawarListCallback(DashboardActivity dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        DashboardActivity dashboard = this.dashboard;
        if (response.isSuccessful() && response.body() != null) {
            DataDesawarList desawarList = (DataDesawarList) response.body();
            if (desawarList.getStatus().equalsIgnoreCase("success")) {
                List<DataDesawarList.Data.GaliDesawarGame> galiDesawarGame = desawarList.getData().getGaliDesawarGame();
                // The list is passed on as received; a null list is not filtered out here.
                dashboard.runOnUiThread(new ActionRunnable(12, this, galiDesawarGame));
            }
        }

    }

    @Override
    public final void onFailure(Call call, Throwable t) {
    }
}
