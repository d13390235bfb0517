/*
 * Routes asynchronous results back to one of several screens. A single object serves as a Retrofit
 * callback, an OkHttp callback and a pull-to-refresh listener, and the kind fixed at construction
 * decides which branch each method takes and what target is cast to. Retrofit replies are read as
 * DataMain and turned into toasts, cleared inputs, a confirmation dialog, navigation or saved
 * preferences. OkHttp replies arrive on a background thread, are parsed by hand as JSON there, and
 * reach the screen through runnables posted with runOnUiThread. The target must be the activity or
 * WebView that the current kind expects, or the cast throws ClassCastException.
 */
package app.async;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import config.ServerConfig;
import app.dialog.DialogBuilder;
import app.ui.ActionClickListener;
import app.ui.BidEntryFragment;
import app.ui.BidFragment;
import app.ui.NumberGridFragment;
import app.util.ErrorLogger;

import com.welrevan.app.R;
import com.welrevan.app.activityclass.AuthActivity;
import com.welrevan.app.activityclass.DishawarappActivity;
import com.welrevan.app.activityclass.OTPActivity;
import com.welrevan.app.activityclass.RecentWinnersActivity;
import com.welrevan.app.activityclass.SPinActivity;
import com.welrevan.app.activityclass.TakeOutActivity;
import com.welrevan.app.activityclass.UPIDActivity;
import com.welrevan.app.activityclass.WebViewActivity;
import com.welrevan.app.activityclass.WelcomeActivity;
import com.welrevan.app.activityclass.WithdrawNewActivity;
import com.welrevan.app.activityclass.WonHistoryActivity;
import com.welrevan.app.model.WinnerModel;
import com.welrevan.app.responseclass.DataMain;
import com.welrevan.app.shareprefclass.AppPreferences;

import java.io.IOException;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Callback;

public final class ApiResponseCallback implements Callback, okhttp3.Callback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Fixed for the object's lifetime. A value a switch does not name falls to that method's
     * default branch, and the default differs per method: WonHistoryActivity for refresh,
     * WithdrawNewActivity for Retrofit replies, WelcomeActivity for OkHttp replies.
     */
    public final int kind;
    /**
     * Activity or WebView that receives the results. It is cast at use time, so a mismatch only
     * shows up when a callback fires.
     */
    public Object target;

    /**
     * Kind 13 is named by no switch, so every method takes its default branch. Target stays null
     * until it is assigned, and those branches cast and use it.
     */
    public ApiResponseCallback() {
        this.kind = 13;
    }

    /**
     * Typed as KeyEvent.Callback so that both activities and a WebView can be passed, since
     * Activity and View both implement that interface.
     */
    public ApiResponseCallback(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 7:
                TakeOutActivity takeOutActivity = (TakeOutActivity) this.target;
                takeOutActivity.refreshData(takeOutActivity);
                return;
            case 9:
                // The spinner is set on, the page is blanked and the base URL is requested, then
                // the spinner is cleared. loadUrl only starts a load, so the spinner is off again
                // before the new page arrives.
                WebViewActivity.swipeRefresh.setRefreshing(true);
                WebView webView = (WebView) this.target;
                webView.loadUrl("about:blank");
                webView.loadUrl(ServerConfig.getBaseUrl());
                WebViewActivity.swipeRefresh.setRefreshing(false);
                return;
            default:
                // A pull re-runs the request for the chosen range, as Submit does
                ((WonHistoryActivity) this.target).submitWinHistory(null);
                return;
        }
    }

    @Override // retrofit2.Callback
    public void onFailure(retrofit2.Call call, Throwable th) {
        // Each branch undoes the waiting state its screen set before the call, either by
        // re-enabling submit or by hiding loadingView, so the user can try again. Kinds other than
        // 0, 1, 5 and 8 are treated as the withdraw screen.
        switch (this.kind) {
            case 0:
                DishawarappActivity dishawarappActivity = (DishawarappActivity) this.target;
                dishawarappActivity.submitButton.setEnabled(true);
                Toast.makeText(dishawarappActivity, "Network error", Toast.LENGTH_SHORT).show();
                return;
            case 1:
                ErrorLogger.logError("verifyUser ", th, System.out);
                OTPActivity otpActivity = (OTPActivity) this.target;
                Toast.makeText(otpActivity, otpActivity.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                otpActivity.loadingView.setVisibility(View.GONE);
                return;
            default:
                Toast.makeText((WithdrawNewActivity) this.target, "API Failed", Toast.LENGTH_SHORT).show();
                return;
            case 5:
                ErrorLogger.logError("verifyUser ", th, System.out);
                SPinActivity sPinActivity = (SPinActivity) this.target;
                Toast.makeText(sPinActivity, sPinActivity.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                sPinActivity.loadingView.setVisibility(View.GONE);
                return;
            case 8:
                ErrorLogger.logError("UPI Update Error ", th, System.out);
                UPIDActivity upidActivity = (UPIDActivity) this.target;
                Toast.makeText(upidActivity, upidActivity.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                upidActivity.loadingView.setVisibility(View.GONE);
                return;
        }
    }

    @Override // okhttp3.Callback
    public void onFailure(Call call, IOException iOException) {
        // OkHttp reports failures on its own worker thread, so the UI work is posted with
        // runOnUiThread. Kind 3 means recent winners, and any other kind means the welcome screen.
        if (this.kind != 3) {
            ((WelcomeActivity) this.target).runOnUiThread(new WelcomeRunnable(this, 1));
        } else {
            ((RecentWinnersActivity) this.target).runOnUiThread(new RecentWinnersUiTask(this, 2));
        }
    }

    @Override // retrofit2.Callback
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        switch (this.kind) {
            case 0:
                DishawarappActivity dishawarappActivity = (DishawarappActivity) this.target;
                dishawarappActivity.submitButton.setEnabled(true);
                // An HTTP error and an empty body both count as a server error. The button was
                // re-enabled just above, so it comes back in either case.
                if (!response.raw().isSuccessful() || response.body() == null) {
                    Toast.makeText(dishawarappActivity, "Server error", Toast.LENGTH_SHORT).show();
                    return;
                }
                DataMain dataMain = (DataMain) response.body();
                Toast.makeText(dishawarappActivity, dataMain.getMessage(), Toast.LENGTH_SHORT).show();
                // Only code "100" clears the entered bid. Any other code leaves the inputs as they
                // are and shows only the server message.
                if ("100".equals(dataMain.getCode())) {
                    dishawarappActivity.totalAmountView.setText("₹0");
                    // The visible tab index decides which fragment is reset. Index 0 is paired
                    // with tag "f0", 1 with "f1" and 2 with "f2", and a fragment that is missing
                    // or not added is skipped without a dialog.
                    int currentItem = dishawarappActivity.viewPager.getCurrentItem();
                    if (currentItem == 0) {
                        NumberGridFragment numberGridFragment = (NumberGridFragment) dishawarappActivity.getSupportFragmentManager().findFragmentByTag("f0");
                        if (numberGridFragment != null && numberGridFragment.isAdded()) {
                            // Blanks every amount field and drops the collected labels before the
                            // shared total is zeroed.
                            Iterator it = numberGridFragment.amountFields.iterator();
                            while (it.hasNext()) {
                                ((EditText) it.next()).setText("");
                            }
                            numberGridFragment.labels.clear();
                            // Static view that may be unset, hence the null check.
                            TextView textView = DishawarappActivity.bidAmountView;
                            if (textView != null) {
                                textView.setText("₹0");
                            }
                            DialogBuilder builder = new DialogBuilder(numberGridFragment.requireContext());
                            View dialogView = LayoutInflater.from(numberGridFragment.requireContext()).inflate(R.layout.custom_alert_dialog, (ViewGroup) null);
                            builder.params.customView = dialogView;
                            Dialog dialog = builder.create();
                            dialog.show();
                            // Window styling follows show(). The width is 700 px and the height is
                            // -2, which is ViewGroup.LayoutParams.WRAP_CONTENT.
                            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
                            dialog.getWindow().setLayout(700, -2);
                            // The OK tap is handled by ActionClickListener mode 3 with this
                            // fragment and dialog. The other tabs use modes 1 and 0.
                            dialogView.findViewById(R.id.ok_button).setOnClickListener(new ActionClickListener(3, numberGridFragment, dialog));
                            return;
                        }
                        return;
                    }
                    if (currentItem == 1) {
                        BidFragment bidFragment = (BidFragment) dishawarappActivity.getSupportFragmentManager().findFragmentByTag("f1");
                        if (bidFragment != null && bidFragment.isAdded()) {
                            DialogBuilder builder = new DialogBuilder(bidFragment.requireContext());
                            View dialogView = LayoutInflater.from(bidFragment.requireContext()).inflate(R.layout.custom_alert_dialog, (ViewGroup) null);
                            builder.params.customView = dialogView;
                            Dialog dialog = builder.create();
                            dialog.show();
                            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
                            dialogView.findViewById(R.id.ok_button).setOnClickListener(new ActionClickListener(1, bidFragment, dialog));
                            return;
                        }
                        return;
                    }
                    if (currentItem == 2) {
                        BidEntryFragment bidEntryFragment = (BidEntryFragment) dishawarappActivity.getSupportFragmentManager().findFragmentByTag("f2");
                        if (bidEntryFragment != null && bidEntryFragment.isAdded()) {
                            DialogBuilder builder = new DialogBuilder(bidEntryFragment.requireContext());
                            View dialogView = LayoutInflater.from(bidEntryFragment.requireContext()).inflate(R.layout.custom_alert_dialog, (ViewGroup) null);
                            builder.params.customView = dialogView;
                            Dialog dialog = builder.create();
                            dialog.show();
                            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
                            dialogView.findViewById(R.id.ok_button).setOnClickListener(new ActionClickListener(0, bidEntryFragment, dialog));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                OTPActivity otpActivity = (OTPActivity) this.target;
                // On HTTP success the server message is shown whatever its status. loadingView is
                // hidden on both paths.
                if (response.raw().isSuccessful()) {
                    Toast.makeText(otpActivity, ((DataMain) response.body()).getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(otpActivity, otpActivity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
                otpActivity.loadingView.setVisibility(View.GONE);
                return;
            default:
                // A status of "success", compared ignoring case, closes the withdraw screen. Any
                // other status leaves it open with the message shown.
                boolean successful = response.raw().isSuccessful();
                Activity activity = (WithdrawNewActivity) this.target;
                if (!successful || response.body() == null) {
                    Toast.makeText(activity, "Server error", Toast.LENGTH_SHORT).show();
                    return;
                }
                DataMain dataMain2 = (DataMain) response.body();
                Toast.makeText(activity, dataMain2.getMessage(), Toast.LENGTH_SHORT).show();
                if (dataMain2.getStatus().equalsIgnoreCase("success")) {
                    activity.finish();
                    return;
                }
                return;
            case 5:
                SPinActivity sPinActivity = (SPinActivity) this.target;
                if (response.raw().isSuccessful()) {
                    DataMain dataMain3 = (DataMain) response.body();
                    Toast.makeText(sPinActivity, dataMain3.getMessage(), Toast.LENGTH_SHORT).show();
                    // This check is case-sensitive, unlike the other screens. On "success" it
                    // opens OTPActivity with type 400 and the stored phone number, which is null
                    // if none is saved. NEW_TASK with CLEAR_TASK empties the back stack, so back
                    // cannot return here.
                    if (dataMain3.getStatus().equals("success")) {
                        Intent intent = new Intent(sPinActivity, OTPActivity.class);
                        intent.putExtra(sPinActivity.getString(R.string.intent_key_otp_type), 400);
                        intent.putExtra(sPinActivity.getString(R.string.intent_key_phone_number), AppPreferences.prefs(sPinActivity).getString("phoneNumber", null));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        sPinActivity.startActivity(intent);
                    }
                } else {
                    Toast.makeText(sPinActivity, sPinActivity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
                sPinActivity.loadingView.setVisibility(View.GONE);
                return;
            case 8:
                UPIDActivity upidActivity = (UPIDActivity) this.target;
                if (response.raw().isSuccessful()) {
                    DataMain dataMain5 = (DataMain) response.body();
                    // Code "505" is checked before the status. It clears the login, shows the
                    // message, opens AuthActivity and finishes this screen.
                    if (dataMain5.getCode().equalsIgnoreCase("505")) {
                        AppPreferences.logout(upidActivity);
                        Toast.makeText(upidActivity, dataMain5.getMessage(), Toast.LENGTH_SHORT).show();
                        upidActivity.startActivity(new Intent(upidActivity, AuthActivity.class));
                        upidActivity.finish();
                        return;
                    }
                    // Status is compared, ignoring case, to the success_msg string resource.
                    if (dataMain5.getStatus().equalsIgnoreCase(upidActivity.getString(R.string.success_msg))) {
                        upidActivity.loadingView.setVisibility(View.GONE);
                        // upiType picks the preference key for the entered ID: 1 saves to
                        // "pUPIId", 2 to "ppUPIId" and 3 to "gPayUPIId". Any other value saves
                        // nothing but still goes back.
                        int i = upidActivity.upiType;
                        if (i == 1) {
                            AppPreferences.saveText(upidActivity, "pUPIId", upidActivity.upiIdInput.getText().toString());
                        } else if (i == 2) {
                            AppPreferences.saveText(upidActivity, "ppUPIId", upidActivity.upiIdInput.getText().toString());
                        } else if (i == 3) {
                            AppPreferences.saveText(upidActivity, "gPayUPIId", upidActivity.upiIdInput.getText().toString());
                        }
                        upidActivity.onBackPressed();
                    }
                    // Shown after both a success and a failure status.
                    Toast.makeText(upidActivity, dataMain5.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(upidActivity, upidActivity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
                upidActivity.loadingView.setVisibility(View.GONE);
                return;
        }
    }

    @Override // okhttp3.Callback
    public void onResponse(Call call, Response response) throws IOException {
        if (this.kind != 3) {
            WelcomeActivity welcomeActivity = (WelcomeActivity) this.target;
            try {
                // Parsed off the UI thread. A missing key, a wrong type or malformed JSON lands in
                // the catch, which posts WelcomeRunnable mode 0 instead of the update prompt.
                JSONObject json = new JSONObject(response.body().string());
                String latestVersion = json.getString("latest_version");
                boolean forceUpdate = json.getBoolean("force_update");
                String updateUrl = json.getString("update_url");
                // Only the three parsed values are handed to the UI-thread runnable.
                welcomeActivity.runOnUiThread(new VersionUpdateRunnable(this, latestVersion, forceUpdate, updateUrl, 1));
                return;
            } catch (Exception e) {
                e.printStackTrace();
                welcomeActivity.runOnUiThread(new WelcomeRunnable(this, 0));
                return;
            }
        }
        RecentWinnersActivity recentWinnersActivity = (RecentWinnersActivity) this.target;
        // Read outside the try, so an IOException here leaves the method and RecentWinnersUiTask
        // mode 1 is not posted.
        String body = response.body().string();
        try {
            JSONObject json = new JSONObject(body);
            // A status other than success posts no UI task at all, so the screen keeps its old
            // list.
            if (json.getString("status").equalsIgnoreCase("success")) {
                JSONArray jSONArray = json.getJSONArray("data");
                // Cleared and refilled on this worker thread before mode 0 is posted to show it.
                // For example, a data array of two objects leaves exactly two WinnerModel entries.
                recentWinnersActivity.winners.clear();
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject winnerJson = jSONArray.getJSONObject(i);
                    recentWinnersActivity.winners.add(new WinnerModel(winnerJson.getString("username"), winnerJson.getString("game_code"), winnerJson.getString("amount")));
                }
                recentWinnersActivity.runOnUiThread(new RecentWinnersUiTask(this, 0));
            }
        } catch (Exception e) {
            // Any JSON error, including one partway through the array, posts mode 1. Entries added
            // before the error stay in the list.
            recentWinnersActivity.runOnUiThread(new RecentWinnersUiTask(this, 1));
        }
    }
}
