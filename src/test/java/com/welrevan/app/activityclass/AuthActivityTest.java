/*
 * Covers the OTP login reached from WelcomeActivity. sendOtp enters PHONE and waits for the sent
 * toast, and verify types an OTP and presses the same action button. The tests check the dashboard
 * start and stored session, the refusal of bad numbers and a wrong OTP, and the 30-second resend
 * countdown driven by the main looper's clock.
 */
package com.welrevan.app.activityclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.welrevan.app.AppTestBase;
import com.welrevan.app.shareprefclass.AppPreferences;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AuthActivityTest extends AppTestBase {
    private AuthActivity sendOtp() {
        AuthActivity auth = follow(AuthActivity.class, launch(WelcomeActivity.class));
        auth.phoneInput.setText(PHONE);
        auth.actionButton.performClick();
        waitForToast("OTP sent to " + PHONE);
        return auth;
    }

    /** The link counts down in whole seconds, rounded down: a tick a millisecond late shows one less. */
    private static void assertCountdown(AuthActivity auth, int seconds) {
        String shown = auth.resendText.getText().toString();
        // Example: right after sending, both 'Resend OTP in 30s' and 'Resend OTP in 29s' pass.
        assertTrue(shown, shown.equals("Resend OTP in " + seconds + "s") || shown.equals("Resend OTP in " + (seconds - 1) + "s"));
    }

    private void verify(AuthActivity auth, String otp) {
        auth.otpInput.setText(otp);
        auth.actionButton.performClick();
    }

    @Test
    public void newNumberGetsOtpAndRightOtpOpensDashboard() {
        AuthActivity auth = sendOtp();
        assertEquals(View.VISIBLE, auth.otpInput.getVisibility());
        assertEquals("Verify OTP", auth.actionButton.getText().toString());
        verify(auth, server.otp(PHONE));
        assertStarted(DashboardActivity.class, auth);
        // server.tokens maps each issued token to its phone, so the stored token must map to
        // PHONE.
        assertEquals(PHONE, server.tokens.get(AppPreferences.getToken(auth)));
        assertTrue(AppPreferences.prefs(auth).getBoolean(AppPreferences.LOGIN, false));
    }

    @Test
    public void emptyOrShortNumberAndWrongOtpAreRefused() {
        AuthActivity auth = follow(AuthActivity.class, launch(WelcomeActivity.class));
        auth.actionButton.performClick();
        assertEquals("Please enter mobile number", ShadowToast.getTextOfLatestToast());
        auth.phoneInput.setText("98765");
        auth.actionButton.performClick();
        assertEquals("Enter valid 10 digit mobile number", ShadowToast.getTextOfLatestToast());
        // Both refusals happen before any request, so send_otp never reaches the server.
        assertFalse(server.requests.contains("ApiController/send_otp"));

        auth = sendOtp();
        // Picks an OTP that surely differs from the server's: 1111 when the real one is 0000,
        // otherwise 0000.
        verify(auth, "0000".equals(server.otp(PHONE)) ? "1111" : "0000");
        waitForToast("Invalid OTP");
        assertTrue(auth.actionButton.isEnabled());
        assertNull(AppPreferences.getToken(auth));
    }

    @Test
    public void resendRestartsTheThirtySecondCountdown() {
        AuthActivity auth = sendOtp();
        assertCountdown(auth, 30);
        assertFalse(auth.resendText.isEnabled());
        // idleFor advances the main looper's clock without real waiting, so 31 seconds run past
        // the 30-second countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("Resend OTP", auth.resendText.getText().toString());
        assertTrue(auth.resendText.isEnabled());

        auth.resendText.performClick();
        // The progress bar going away marks the resend reply. The countdown restarts at 30, and 10
        // seconds later it shows 20 or 19.
        waitFor(() -> auth.progressBar.getVisibility() == View.GONE);
        assertCountdown(auth, 30);
        assertFalse(auth.resendText.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertCountdown(auth, 20);
        verify(auth, server.otp(PHONE));
        assertStarted(DashboardActivity.class, auth);
    }
}
