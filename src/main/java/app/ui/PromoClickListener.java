package app.ui;

import android.view.View;

import com.welrevan.app.activityclass.DashboardActivity;

/**
 * The home tab's promo card: opens the refer-and-earn screen.
 */
public final class PromoClickListener implements View.OnClickListener {

    public PromoClickListener() {
    }

    @Override
    public final void onClick(View view) {
        ((DashboardActivity) view.getContext()).selectReferEarnTab();
    }
}
