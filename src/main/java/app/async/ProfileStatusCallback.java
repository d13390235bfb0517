/*
 * Applies the user status response to the dashboard. A "505" code logs out; a matching status
 * saves the point balance, transfer flag, UPI details and eight deposit, withdrawal, bid and
 * transfer limits, then shows the balance in the menu, a text view and the wallet fragment's
 * minimum-withdrawal label. The liveUser flag then decides between opening WebViewActivity and
 * hiding the overlay before calling updateUserStatus. A network failure shows a toast, logs the
 * error and stops the refresh indicator.
 */
package app.async;

import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrevan.app.activityclass.AuthActivity;
import com.welrevan.app.activityclass.DashboardActivity;
import com.welrevan.app.activityclass.WebViewActivity;
import com.welrevan.app.responseclass.DataProfileStatus;

import app.ui.WalletFragment;
import com.welrevan.app.shareprefclass.AppPreferences;
import util.InputValidator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProfileStatusCallback implements Callback {


    public final DashboardActivity dashboard;

    public ProfileStatusCallback(DashboardActivity dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        SwipeRefreshLayout swipeRefreshLayout = dashboard.swipeRefresh;
        if (response.isSuccessful()) {
            DataProfileStatus dataAppStatus = (DataProfileStatus) response.body();
            // Code "505" opens AuthActivity and finishes the dashboard; nothing else is done with
            // the body.
            if (dataAppStatus.getCode().equalsIgnoreCase("505")) {
                AppPreferences.logout(dashboard);
                Toast.makeText(dashboard, dataAppStatus.getMessage(), Toast.LENGTH_SHORT).show();
                dashboard.startActivity(new Intent(dashboard, AuthActivity.class));
                dashboard.finish();
                return;
            }
            // The status is compared with a string resource here, while liveUser below compares
            // with the literal "success".
            if (dataAppStatus.getStatus().equalsIgnoreCase(dashboard.getString(2131886484))) {
                boolean transferEnabled;
                AppPreferences.saveCoins(dashboard, dataAppStatus.getData().getAvailablePoints());
                // Only "1" enables transfers; "0", "true" or an empty value store false.
                if (dataAppStatus.getData().getTransferPoint().equalsIgnoreCase("1")) {
                    transferEnabled = true;
                } else {
                    transferEnabled = false;
                }
                // Written straight to the "appName" preferences file with mode 0,
                // Context.MODE_PRIVATE, rather than through an AppPreferences helper.
                dashboard.getSharedPreferences("appName", 0).edit().putBoolean("transmitcoins", transferEnabled).apply();
                AppPreferences.prefs(dashboard).edit().putString("addcoinsUpiID", dataAppStatus.getData().getUpiPaymentId()).apply();
                AppPreferences.prefs(dashboard).edit().putString("addcoinsUpiName", dataAppStatus.getData().getUpiName()).apply();
                // Each limit is stored under its own key as the string the server sent.
                AppPreferences.saveLimit(dashboard, "maxAddamountPoints", dataAppStatus.getData().getMaximumDeposit());
                AppPreferences.saveLimit(dashboard, "minAddamountPoints", dataAppStatus.getData().getMinimumDeposit());
                AppPreferences.saveLimit(dashboard, "maxextractcoins", dataAppStatus.getData().getMaximumWithdraw());
                AppPreferences.saveLimit(dashboard, "minextractcoins", dataAppStatus.getData().getMinimumWithdraw());
                AppPreferences.saveLimit(dashboard, "maxoffersumAmount", dataAppStatus.getData().getMaximumBidAmount());
                AppPreferences.saveLimit(dashboard, "minoffersumAmount", dataAppStatus.getData().getMinimumBidAmount());
                AppPreferences.saveLimit(dashboard, "maxTransferPoints", dataAppStatus.getData().getMaximumTransfer());
                AppPreferences.saveLimit(dashboard, "minTransmitPoints", dataAppStatus.getData().getMinimumTransfer());
                // The balance must be an integer string: "0250" becomes 250 and is shown as "250",
                // while "250.5" or null makes parseInt throw before any view is updated.
                int amounts = Integer.parseInt(dataAppStatus.getData().getAvailablePoints());
                if (dashboard.coinsItem != null) {
                    dashboard.coinsItem.setTitle(String.valueOf(amounts));
                }
                if (dashboard.balanceText != null) {
                    dashboard.balanceText.setText(String.valueOf(amounts));
                }
                SpannableString coins = new SpannableString(String.valueOf(amounts));
                // The wallet title is white (-1 is 0xFFFFFFFF), 1.5 times the normal size and bold
                // (style 1 is Typeface.BOLD), each span covering the whole string.
                coins.setSpan(new ForegroundColorSpan(-1), 0, coins.length(), 0);
                coins.setSpan(new RelativeSizeSpan(1.5f), 0, coins.length(), 0);
                coins.setSpan(new StyleSpan(1), 0, coins.length(), 0);
                if (dashboard.walletItem != null) {
                    dashboard.walletItem.setTitle(coins);
                }
                // A static view reference on WalletFragment, updated only while it is set.
                if (WalletFragment.minWithdrawText != null) {
                    WalletFragment.minWithdrawText.setText("Minimum withdrawal points are - " + dataAppStatus.getData().getMinimumWithdraw());
                }
            }
            // liveUser is saved on every other successful HTTP response. A status other than "success"
            // stores false and opens WebViewActivity without finishing the dashboard.
            boolean liveUser = dataAppStatus.getStatus().equalsIgnoreCase("success");
            dashboard.getSharedPreferences("appName", 0).edit().putBoolean("liveUser", liveUser).apply();
            if (!liveUser) {
                dashboard.startActivity(new Intent(dashboard, WebViewActivity.class));
            } else {
                // A live user gets the overlay hidden, if present, before updateUserStatus runs.
                View shadowGroup = dashboard.overlayLayout;
                if (shadowGroup != null) {
                    shadowGroup.setVisibility(View.GONE);
                }
                dashboard.updateUserStatus();
            }
        } else {
            Toast.makeText(dashboard, dashboard.getString(2131886463), Toast.LENGTH_SHORT).show();
        }
        // Reached after the HTTP error toast and after any completed success branch; the "505"
        // return skips it, leaving the indicator as it was.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        SwipeRefreshLayout swipeRefreshLayout = dashboard.swipeRefresh;
        Toast.makeText(dashboard, dashboard.getString(2131886403), Toast.LENGTH_SHORT).show();
        InputValidator.printError("user_status error ", t, System.out);
        swipeRefreshLayout.setRefreshing(false);
    }
}
