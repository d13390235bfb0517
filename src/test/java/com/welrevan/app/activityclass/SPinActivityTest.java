/*
 * Covers the security PIN: after a PIN login the PIN screen sets a new PIN and opens the
 * dashboard, and from the same screen a forgotten PIN is reset through the OTP screen using the
 * server's code.
 */
package com.welrevan.app.activityclass;

import static org.junit.Assert.assertEquals;

import com.welrevan.app.AppTestBase;
import com.welrevan.app.R;

import org.junit.Test;

public class SPinActivityTest extends AppTestBase {
    @Test
    public void newPinIsSetAfterPinLogin() {
        // The user is registered with PIN 1234 so that the PIN login below can succeed.
        server.register(PHONE, "Tester", "secret1", "1234", 0);
        VerifyingActivity verifying = launch(VerifyingActivity.class);
        verifying.phoneInput.setText(PHONE);
        verifying.pinInput.setText("1234");
        verifying.findViewById(R.id.pinButton).performClick();
        SPinActivity spin = follow(SPinActivity.class, verifying);
        spin.pinInput.setText("5678");
        spin.findViewById(R.id.submitButton).performClick();
        assertStarted(DashboardActivity.class, spin);
        assertEquals("5678", server.user(PHONE).pin);
    }

    @Test
    public void forgottenPinIsResetWithOtp() {
        logIn(0);
        SPinActivity spin = launch(SPinActivity.class);
        spin.findViewById(R.id.forgotText).performClick();
        OTPActivity otp = follow(OTPActivity.class, spin);
        // The phone number is passed on to the OTP screen, and the value field is labelled for a
        // PIN rather than a password.
        assertEquals(PHONE, otp.phoneNumber);
        assertEquals("Security PIN", otp.valueInput.getHint().toString());
        otp.otpInput.setText(server.otp(PHONE));
        otp.valueInput.setText("4321");
        otp.findViewById(R.id.submitButton).performClick();
        waitForToast("Updated successfully");
        // The server keeps the PIN entered with the OTP.
        assertEquals("4321", server.user(PHONE).pin);
    }
}
