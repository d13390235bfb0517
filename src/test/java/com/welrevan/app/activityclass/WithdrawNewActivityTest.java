/*
 * Drives the withdrawal form through its checks and both payout paths. The first test stores the
 * limits and hours the form reads from preferences, trips each check in turn, then opens the
 * window, uploads a QR image through a faked content resolver and submits. The second saves bank
 * details in BActivity and shows that a larger amount offers only the bank, with the saved IFSC
 * filled in.
 */
package com.welrevan.app.activityclass;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welrevan.app.AppTestBase;
import com.welrevan.app.R;
import com.welrevan.app.shareprefclass.AppPreferences;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class WithdrawNewActivityTest extends AppTestBase {
    @Test
    public void withdrawIsCheckedThenSentToTheUploadedQr() {
        logIn(3000);
        // The limits and hours as the dashboard stores them
        AppPreferences.saveLimit(context(), "minextractcoins", "500");
        AppPreferences.saveLimit(context(), "maxextractcoins", "25000");
        AppPreferences.saveText(context(), "withdraw_open_time", "00:00:00");
        // With open and close both at midnight the window is empty, so a valid amount is refused
        // for time. Moving the close to 23:59:59 below opens the whole day.
        AppPreferences.saveText(context(), "withdraw_close_time", "00:00:00");
        WithdrawNewActivity activity = launch(WithdrawNewActivity.class);
        // An eleven-digit amount gets the same toast as an empty one, ahead of the limit checks.
        submit(activity, "12345678901");
        waitForToast("Enter amount");
        submit(activity, "100");
        waitForToast("Minimum withdraw is 500");
        submit(activity, "30000");
        waitForToast("Maximum withdraw is 25000");
        submit(activity, "1000");
        waitForToast("Withdraw time is not active");

        AppPreferences.saveText(context(), "withdraw_close_time", "23:59:59");
        activity.methodGroup.check(R.id.radio_qr);
        activity.findViewById(R.id.upload_qr_button).performClick();
        Intent pick = nextStarted(activity);
        byte[] image = {1, 2, 3, 4};
        Uri uri = Uri.parse("content://com.welrevan.test.files/qr.jpg");
        // The picker result is supplied by hand: the bytes are registered behind the URI, which is
        // then returned as if chosen, so the activity reads and uploads these four bytes.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(image));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        waitForToast("QR code uploaded");
        // The upload is matched on the server by the last path segment of the returned image URL.
        String name = activity.qrImageUrl.substring(activity.qrImageUrl.lastIndexOf('/') + 1);
        assertArrayEquals(image, server.uploads.get(name));

        activity.findViewById(R.id.submit_button).performClick();
        waitForToast("Withdraw request submitted");
        // 3000 less the 1000 withdrawn leaves 2000.
        assertEquals(2000, server.coins(PHONE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bankSavedInBActivityFillsTheFormOfALargeWithdraw() {
        logIn(3000);
        AppPreferences.saveLimit(context(), "minextractcoins", "500");
        AppPreferences.saveLimit(context(), "maxextractcoins", "25000");
        BActivity bank = launch(BActivity.class);
        bank.bankNameInput.setText("State Bank");
        bank.accountHolderInput.setText("Tester");
        bank.accountNumberInput.setText("123456789");
        bank.ifscInput.setText("SBIN0000001");
        bank.findViewById(R.id.submit_button).performClick();
        waitForToast("Bank details updated");
        assertTrue(bank.isFinishing());

        WithdrawNewActivity activity = launch(WithdrawNewActivity.class);
        // The test waits for the loaded user record before checking the filled-in bank fields.
        waitFor(() -> activity.userData != null);
        activity.amountInput.setText("2500");
        // From 2000 on only the bank is offered
        assertEquals(View.GONE, activity.qrRadio.getVisibility());
        activity.methodGroup.check(R.id.radio_bank);
        assertEquals("SBIN0000001", activity.ifscInput.getText().toString());
        activity.findViewById(R.id.submit_button).performClick();
        waitForToast("Withdraw request submitted");
        // 3000 less 2500 leaves 500.
        assertEquals(500, server.coins(PHONE));
    }

    /**
     * Sets the amount and presses Submit without waiting, so each call is followed by
     * waitForToast.
     */
    private static void submit(WithdrawNewActivity activity, String amount) {
        activity.amountInput.setText(amount);
        activity.findViewById(R.id.submit_button).performClick();
    }
}
