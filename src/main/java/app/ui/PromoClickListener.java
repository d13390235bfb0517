package app.ui;

import android.content.Intent;
import android.view.View;

import com.welrevan.app.activityclass.ReferralActivity;

/**
 * The home tab's promo card: opens the refer-and-earn screen.
 */
public final class PromoClickListener implements View.OnClickListener {

    public PromoClickListener() {
    }

    @Override
    public final void onClick(View view) {
        view.getContext().startActivity(new Intent(view.getContext(), ReferralActivity.class));
    }
}
