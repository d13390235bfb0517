/*
 * Tests coin transfer: the recipient must be verified before the submit button appears, and an
 * over-long amount is refused. A transfer moves coins between both server accounts and updates the
 * stored balance. A second transfer on the same screen is checked against the balance the first
 * one left.
 */
package com.welrevan.app.activityclass;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.welrevan.app.AppTestBase;
import com.welrevan.app.shareprefclass.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TCoinActivityTest extends AppTestBase {
    @Test
    public void transferGoesOnlyToAVerifiedNumber() {
        logIn(1000);
        server.register("9000000001", "Friend", "secret2", "5678", 0);
        TCoinActivity activity = launch(TCoinActivity.class);
        activity.recipientInput.setText("9000000002");
        activity.verifyButton.performClick();
        waitForToast("User not found");
        // An unknown number keeps the submit button hidden.
        assertEquals(View.GONE, activity.submitButton.getVisibility());

        activity.recipientInput.setText("9000000001");
        activity.verifyButton.performClick();
        waitForToast("User found");
        assertEquals("Friend", activity.nameText.getText().toString());
        // Eleven digits is rejected as if no amount had been entered.
        activity.amountInput.setText("12345678901");
        activity.submitButton.performClick();
        waitForToast("Enter amount");
        activity.amountInput.setText("300");
        ShadowToast.reset();
        activity.submitButton.performClick();
        waitForToast("Points transferred successfully");
        // 1000 − 300 = 700 for the sender, and the recipient, registered with 0, gets 300.
        assertEquals(700, server.coins(PHONE));
        assertEquals(300, server.coins("9000000001"));
        assertEquals("700", AppPreferences.getStringOrEmpty(activity, AppPreferences.COINS));
        assertEquals(View.VISIBLE, activity.successView.getVisibility());

        // A second transfer on the same screen is taken from the balance left by the first
        activity.recipientInput.setText("9000000001");
        // The same messages were already shown once, so recorded toasts are cleared before each
        // wait.
        ShadowToast.reset();
        activity.verifyButton.performClick();
        waitForToast("User found");
        activity.amountInput.setText("250");
        ShadowToast.reset();
        activity.submitButton.performClick();
        waitForToast("Points transferred successfully");
        // 700 − 250 = 450. Taking it from the starting 1000 would leave 750, so this shows the
        // screen uses the updated balance.
        assertEquals(450, server.coins(PHONE));
        assertEquals("450", AppPreferences.getStringOrEmpty(activity, AppPreferences.COINS));
    }
}
