/*
 * Handles the game rate list reply for GameValuesActivity. A network failure or an HTTP error
 * shows a toast, while a successful reply fills the activity's rate views in order with
 * "cost-earning" text. loadingView is hidden on every path.
 */
package app.async;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.util.ErrorLogger;

import com.welrevan.app.R;
import com.welrevan.app.activityclass.AuthActivity;
import com.welrevan.app.activityclass.GameValuesActivity;
import com.welrevan.app.responseclass.DataValue;
import com.google.android.material.textview.MaterialTextView;
import com.welrevan.app.shareprefclass.AppPreferences;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GameRateListCallback implements Callback {
    /**
     * Supplies the rate views, loadingView, strings and navigation.
     */
    public final GameValuesActivity gameActivity;
    /**
     * Used as the Context for toasts and the logout.
     */
    public final GameValuesActivity context;

    public GameRateListCallback(GameValuesActivity gameActivity, GameValuesActivity context) {
        this.gameActivity = gameActivity;
        this.context = context;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        ErrorLogger.logError("gameRateList Error ", th, System.out);
        String string = gameActivity.getString(R.string.network_failure);
        Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
        gameActivity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.raw().isSuccessful()) {
            DataValue dataValue = (DataValue) response.body();
            // Code "505" clears the login, opens AuthActivity and finishes the screen. The status
            // check below still runs afterwards.
            if (dataValue.getCode().equalsIgnoreCase("505")) {
                AppPreferences.logout(context);
                Toast.makeText(context, dataValue.getMessage(), Toast.LENGTH_SHORT).show();
                gameActivity.startActivity(new Intent(context, AuthActivity.class));
                gameActivity.finish();
            }

            // Item i is written to rateViews.get(i), so rateViews needs at least as many entries
            // as the list. For example, cost 10 and earning 95 show "10-95".
            if (dataValue.getStatus().equalsIgnoreCase("success")) {
                List<DataValue.Data> list = dataValue.getData();
                for (int i = 0; i < list.size(); i++) {
                    String str = list.get(i).getCost_amount() + "-" + list.get(i).getEarning_amount();
                    ((MaterialTextView) gameActivity.rateViews.get(i)).setText(str);
                }
            }
        } else {
            String string = gameActivity.getString(R.string.something_went_wrong);
            Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
        }
        gameActivity.loadingView.setVisibility(View.GONE);
    }
}
