/*
 * Handles clicks on the withdraw screen by action code: back navigation, preset amount buttons, an
 * image picker, and the submit button. Submit (code 2) checks the typed amount against stored
 * limits and an allowed time-of-day window, then checks the fields the selected method needs
 * before calling submitWithdraw on the activity. The method string it tests is the one
 * WithdrawMethodListener writes into withdrawMethod.
 */
package app.async;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.welrevan.app.activityclass.WithdrawNewActivity;
import com.welrevan.app.shareprefclass.AppPreferences;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class WithdrawActionListener implements View.OnClickListener {
    public final int action;
    public final WithdrawNewActivity activity;
    public WithdrawActionListener(WithdrawNewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WithdrawNewActivity host = this.activity;
        switch (action) {
            case 0 -> {
                // Code 0 calls onBackPressed directly, while code 8 routes through the dispatcher
                // so registered back callbacks run first.
                host.onBackPressed();
            }
            case 1 -> {
                // Codes 1 and 3 to 7 fill the amount with fixed presets from 200 to 10000 through
                // setAmount.
                host.setAmount("200");
            }
            case 2 -> {
                WithdrawNewActivity activity = this.activity;
                String trim = activity.amountInput.getText().toString().trim();
                // Empty text, or more digits than a whole amount can hold, asks for the amount again.
                if (!trim.matches("[0-9]{1,9}")) {
                    Toast.makeText(activity, "Enter amount", Toast.LENGTH_SHORT).show();
                } else {
                    int amount = Integer.parseInt(trim);
                    // Limits are read from stored strings on each click, and both bounds are
                    // inclusive: with min 200 and max 10000, 200 passes and 10001 is refused.
                    int min = Integer.parseInt(AppPreferences.prefs(activity).getString("minextractcoins", null));
                    int max = Integer.parseInt(AppPreferences.prefs(activity).getString("maxextractcoins", null));
                    if (amount < min) {
                        Toast.makeText(activity, "Minimum withdraw is " + min, Toast.LENGTH_SHORT).show();
                    } else if (amount > max) {
                        Toast.makeText(activity, "Maximum withdraw is " + max, Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            String string = AppPreferences.prefs(activity).getString("withdraw_open_time", null);
                            String string2 = AppPreferences.prefs(activity).getString("withdraw_close_time", null);
                            DateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                            // The current time is formatted to HH:mm:ss and parsed back so it
                            // lands on the same base day as the stored open and close times and
                            // only time of day is compared; with 09:00:00 to 21:00:00, 21:00:00
                            // itself still passes since after() is strict.
                            Date currentTime = sdf.parse(new SimpleDateFormat("HH:mm:ss").format(new Date()));
                            Date startTime = sdf.parse(string);
                            Date endTime = sdf.parse(string2);
                            if (currentTime.before(startTime) || currentTime.after(endTime)) {
                                Toast.makeText(activity, "Withdraw time is not active", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (TextUtils.isEmpty(activity.withdrawMethod)) {
                            Toast.makeText(activity, "Select withdraw method", Toast.LENGTH_SHORT).show();
                        } else if (activity.withdrawMethod.equals("bank_name")) {
                            if (TextUtils.isEmpty(activity.bankNameInput.getText()) || TextUtils.isEmpty(activity.accountNumberInput.getText()) || TextUtils.isEmpty(activity.ifscInput.getText())) {
                                Toast.makeText(activity, "Enter complete bank details", Toast.LENGTH_SHORT).show();
                            } else {
                                // Arguments run amount text, method, bank name, account number,
                                // IFSC, mobile, QR URL, with null in the slots a method does not
                                // use.
                                activity.submitWithdraw(trim, activity.withdrawMethod, activity.bankNameInput.getText().toString(), activity.accountNumberInput.getText().toString(), activity.ifscInput.getText().toString(), null, null);
                            }
                        } else if (activity.withdrawMethod.equals("qr")) {
                            if (TextUtils.isEmpty(activity.qrImageUrl)) {
                                Toast.makeText(activity, "Please upload QR Code", Toast.LENGTH_SHORT).show();
                            } else {
                                activity.submitWithdraw(trim, activity.withdrawMethod, null, null, null, null, activity.qrImageUrl);
                            }
                        } else if (TextUtils.isEmpty(activity.mobileInput.getText())) {
                            Toast.makeText(activity, "Enter mobile number", Toast.LENGTH_SHORT).show();
                        } else {
                            activity.submitWithdraw(trim, activity.withdrawMethod, null, null, null, activity.mobileInput.getText().toString(), null);
                        }
                    }
                }
            }
            case 3 -> {
                host.setAmount("500");
            }
            case 4 -> {
                host.setAmount("1000");
            }
            case 5 -> {
                host.setAmount("2000");
            }
            case 6 -> {
                host.setAmount("5000");
            }
            case 7 -> {
                host.setAmount("10000");
            }
            case 8 -> {
                host.getOnBackPressedDispatcher().onBackPressed();
            }
            default -> {
                // The picked image comes back to the activity's onActivityResult under request
                // code 101.
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                host.startActivityForResult(intent, 101);
            }
        }
    }
}
