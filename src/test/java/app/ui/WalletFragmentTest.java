/*
 * Logs in with 1000 coins, opens the dashboard and waits until the wallet page shows the server's
 * minimum withdrawal. It then clicks each of the wallet's six buttons in turn and checks that each
 * starts its matching screen. The last screen, opened by the gpay button, must carry 3 under the
 * bank string key.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.welrevan.app.AppTestBase;
import com.welrevan.app.R;
import com.welrevan.app.activityclass.AddCoinActivity;
import com.welrevan.app.activityclass.BActivity;
import com.welrevan.app.activityclass.DashboardActivity;
import com.welrevan.app.activityclass.TCoinActivity;
import com.welrevan.app.activityclass.TakeOutActivity;
import com.welrevan.app.activityclass.UPIDActivity;
import com.welrevan.app.activityclass.WithdrawNewActivity;

import org.junit.Test;

public class WalletFragmentTest extends AppTestBase {
    @Test
    public void walletTabOpensTheMoneyScreens() {
        logIn(1000);
        DashboardActivity dashboard = launch(DashboardActivity.class);
        // WalletFragment.minWithdrawText is static and stays null until the fragment builds it, so
        // it is tested for null before its text is read.
        waitFor(() -> WalletFragment.minWithdrawText != null
                && "Minimum withdrawal points are - 500".equals(WalletFragment.minWithdrawText.getText().toString()));
        // what the dashboard opened by itself
        shadowOf(dashboard).clearNextStartedActivities();
        // The transfer button shows once the server allowed transfers and the tab is opened
        dashboard.findViewById(R.id.tabWallet).performClick();
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.transfer_button).getVisibility());
        // buttons and screens are parallel arrays: index i of one pairs with index i of the other,
        // so both must change together.
        int[] buttons = {R.id.transfer_button, R.id.add_coin_button, R.id.withdraw_button, R.id.statement_button, R.id.bank_button,
                R.id.gpay_button};
        Class<?>[] screens = {TCoinActivity.class, AddCoinActivity.class, WithdrawNewActivity.class, TakeOutActivity.class,
                BActivity.class, UPIDActivity.class};
        Intent intent = null;
        for (int i = 0; i < buttons.length; i++) {
            dashboard.findViewById(buttons[i]).performClick();
            intent = nextStarted(dashboard);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
        }
        // After the loop, intent holds only the last started screen, the gpay button's
        // UPIDActivity intent.
        assertEquals(3, intent.getIntExtra(dashboard.getString(R.string.bank), 0));
    }
}
