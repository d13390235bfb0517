/*
 * Changes the password from the dashboard drawer: the new-password screen asks the server for an
 * OTP on open, and the test submits the server's code with a new password. It then expects the
 * screen to finish and the server to hold the new password.
 */
package com.welrevan.app.activityclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welrevan.app.AppTestBase;
import com.welrevan.app.R;

import org.junit.Test;

public class NewPassActivityTest extends AppTestBase {
    @Test
    public void dashboardChangesPasswordWithOtp() {
        logIn(0);
        DashboardActivity dashboard = launch(DashboardActivity.class);
        dashboard.findViewById(R.id.navChangePassword).performClick();
        NewPassActivity newPass = follow(NewPassActivity.class, dashboard);
        // The OTP is requested as soon as the screen opens, before anything is tapped.
        waitForToast("OTP sent to " + PHONE);
        newPass.otpInput.setText(server.otp(PHONE));
        newPass.passwordInput.setText("newsecret");
        newPass.findViewById(R.id.submitButton).performClick();
        waitForToast("Updated successfully");
        // A successful update closes the screen.
        assertTrue(newPass.isFinishing());
        assertEquals("newsecret", server.user(PHONE).password);
    }
}
