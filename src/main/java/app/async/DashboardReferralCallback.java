/*
 * Receives the referral response, keeps its data on the dashboard, shows the referral code and
 * wires the share button to a listener that carries the same data. Only a successful response with
 * status "success" and non-null data changes anything; failures are ignored.
 */
package app.async;

import android.view.View;

import com.welrevan.app.R;
import com.welrevan.app.activityclass.DashboardActivity;
import com.welrevan.app.responseclass.DataReferral;

import app.ui.ActionClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DashboardReferralCallback implements Callback {

    public final DashboardActivity dashboard;

    public DashboardReferralCallback(DashboardActivity dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        DashboardActivity dashboard = this.dashboard;
        if (response.isSuccessful() && response.body() != null) {
            DataReferral model = (DataReferral) response.body();
            // The literal goes first so a null status yields false instead of throwing.
            if ("success".equalsIgnoreCase(model.getStatus()) && model.getData() != null) {
                DataReferral.Data data = model.getData();
                dashboard.referralData = data;

                if (dashboard.referralCodeText != null) {
                    dashboard.referralCodeText.setText("Referral Code: " + data.getReferral_code());
                }

                // The button is looked up at response time, and the listener is attached only if
                // the view exists in the current layout.
                View shareBtn = dashboard.findViewById(R.id.btnShareReferral);
                if (shareBtn != null) {
                    shareBtn.setOnClickListener(new ActionClickListener(7, this, data));
                }
            }
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
    }
}
