/*
 * Dispatches clicks on the dashboard's buttons and drawer items to one listener, picking the
 * behaviour by the integer action code fixed at construction. Many codes start another screen or
 * move the shared static view pager, and the drawer entries then close the navigation drawer.
 * Others open the drawer, show a logout confirmation, dismiss the notice dialog built by
 * NoticeTask while remembering that choice, or reload every dashboard section. All state it
 * touches lives on the DashboardActivity it holds, so the fields a code uses must be set before
 * its view can be clicked.
 */
package app.async;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import com.welrevan.app.activityclass.AddCoinActivity;
import com.welrevan.app.activityclass.BidHistoryActivity;
import com.welrevan.app.activityclass.ChartActivity;
import com.welrevan.app.activityclass.ContactInfoActivity;
import com.welrevan.app.activityclass.DashboardActivity;
import com.welrevan.app.activityclass.NewPassActivity;
import com.welrevan.app.activityclass.NotificationActivity;
import com.welrevan.app.activityclass.WithdrawNewActivity;
import com.welrevan.app.shareprefclass.AppPreferences;
import com.welrevan.app.shareprefclass.YourService;

public final class DashboardActionListener implements View.OnClickListener {
    public final int action;
    public final DashboardActivity activity;
    public DashboardActionListener(DashboardActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DashboardActivity activity = this.activity;
        switch (action) {
            case 0 -> {
                activity.selectReferEarnTab();
            }
            case 1 -> {
                activity.drawerLayout.openDrawer(GravityCompat.START);
            }
            case 2 -> {
                activity.startActivity(new Intent(activity, NotificationActivity.class));
            }
            case 3 -> {
                // The stored phone number is null when none was saved; it is passed on as is,
                // together with the token, in a two-element array.
                String phone = AppPreferences.prefs(activity).getString("phoneNumber", null);
                String token = AppPreferences.getToken(activity);
                Intent changePasswordIntent = new Intent(activity, NewPassActivity.class);
                // Both extra keys come from string resources, so the same resources give the keys
                // to read them back; the integer 1 is the value stored under the first key.
                changePasswordIntent.putExtra(activity.getString(2131886145), 1);
                changePasswordIntent.putExtra(activity.getString(2131886422), new String[]{phone, token});
                activity.startActivity(changePasswordIntent);
                // Closing the drawer after starting the screen leaves it shut when the user
                // returns to the dashboard.
                activity.drawerLayout.closeDrawers();
            }
            case 4 -> {
                activity.startActivity(new Intent(activity, AddCoinActivity.class));
                activity.drawerLayout.closeDrawers();
            }
            case 5 -> {
                activity.startActivity(new Intent(activity, WithdrawNewActivity.class));
                activity.drawerLayout.closeDrawers();
            }
            case 6 -> {
                // Page 2 of the static pager is the same page that the toolbar menu and
                // PagerTabListener action 0 select.
                DashboardActivity.viewPager.setCurrentItem(2, true);
                activity.drawerLayout.closeDrawers();
            }
            case 7 -> {
                // An absent share_message adds nothing after the link.
                String refer = AppPreferences.prefs(activity).getString("share_message", "");
                String message = "🔥 Download the best gaming app now and earn daily!\n\n" +
                        "🎯 Fast Deposit & Withdrawal\n" +
                        "💰 Daily Winning Chances\n" +
                        "⚡ Smooth & Secure Experience\n\n" +
                        "📲 Download Now:\n" +
                        "https://app.example\n\n" + refer;
                // ACTION_SEND with text/plain, wrapped in a chooser, lets the user pick a sharing
                // app each time instead of a stored default.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                shareIntent.setType("text/plain");
                activity.startActivity(Intent.createChooser(shareIntent, "Share App"));
                activity.drawerLayout.closeDrawers();
            }
            case 8 -> {
                activity.startActivity(new Intent(activity, ContactInfoActivity.class));
                activity.drawerLayout.closeDrawers();
            }
            case 9 -> {
                activity.drawerLayout.closeDrawers();
            }
            case 10 -> {
                // The drawer is closed before the confirmation appears; YES hands the activity to
                // LogoutClickListener and NO uses DialogNoListener.
                activity.drawerLayout.closeDrawers();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                String title = activity.getString(2131886218);
                builder.setTitle(title);
                builder.setMessage(activity.getString(2131886116));
                LogoutClickListener yesClickListener = new LogoutClickListener(activity);
                String yes = "YES";
                builder.setPositiveButton(yes, yesClickListener);
                DialogNoListener noClickListener = new DialogNoListener();
                builder.setNegativeButton("NO", noClickListener);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                // Button styling and the window background are applied after show(), because an
                // AlertDialog's buttons exist only once it has been created; -2 is the negative
                // (NO) button and -1 the positive (YES) one.
                alertDialog.getButton(-2).setTextColor(Color.BLACK);
                alertDialog.getButton(-2).setTypeface(Typeface.DEFAULT_BOLD);
                alertDialog.getButton(-1).setTextColor(Color.BLACK);
                alertDialog.getButton(-1).setTypeface(Typeface.DEFAULT_BOLD);
                alertDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(activity, 2131165940));
                // The width is a fixed 900 pixels and -2 is WRAP_CONTENT, so the height follows
                // the content.
                alertDialog.getWindow().setLayout(900, -2);
            }
            case 11 -> {
                // Storing noticeShown in "MyPref" records the choice; both buttons of the notice
                // dialog share this code, so either one sets the flag before the dialog closes.
                SharedPreferences.Editor editor = activity.getSharedPreferences("MyPref", 0).edit();
                editor.putBoolean("noticeShown", true);
                editor.apply();
                activity.noticeDialog.dismiss();
            }
            case 12 -> {
                // The clicked view spins one full turn in 700 ms as feedback while the refresh
                // spinner is on.
                view.animate().rotationBy(360.0f).setDuration(700).start();
                activity.swipeRefresh.setRefreshing(true);
                if (YourService.isNetworkAvailable(activity)) {
                    // Same six loads as DashboardMenuListener.onRefresh; this branch leaves the
                    // spinner on, and only the offline branch below clears it here.
                    activity.checkUserStatusMethod();
                    activity.fetchAppInfo();
                    activity.loadGaliDesawar(activity);
                    activity.loadTournament(activity);
                    activity.loadPurseStatement(activity);
                    activity.loadReferralDetails(activity, AppPreferences.getToken(activity));
                } else {
                    Toast.makeText(activity, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                    activity.swipeRefresh.setRefreshing(false);
                }
            }
            case 13 -> {
                activity.startActivity(new Intent(activity, BidHistoryActivity.class));
            }
            case 14 -> {
                activity.startActivity(new Intent(activity, ChartActivity.class));
            }
            case 15 -> {
                activity.startActivity(new Intent(activity, AddCoinActivity.class));
            }
            // Any code above 15 also opens the contact screen, like code 8 but without closing the
            // drawer.
            default -> {
                activity.startActivity(new Intent(activity, ContactInfoActivity.class));
            }
        }
    }
}
