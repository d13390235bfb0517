/*
 * Registers a user with PIN 1234 and walks from the welcome screen through auth and sign-in to the
 * PIN screen. A wrong PIN gives a toast, while the right one opens the dashboard and stores a
 * token the server maps back to the phone.
 */
package com.welrevan.app.activityclass;

import static org.junit.Assert.assertEquals;

import com.welrevan.app.AppTestBase;
import com.welrevan.app.R;
import com.welrevan.app.shareprefclass.AppPreferences;

import org.junit.Test;

public class VerifyingActivityTest extends AppTestBase {
    @Test
    public void securityPinLogsIn() {
        server.register(PHONE, "Tester", "secret1", "1234", 0);
        AuthActivity auth = follow(AuthActivity.class, launch(WelcomeActivity.class));
        auth.findViewById(R.id.passwordLoginText).performClick();
        SignInActivity signIn = follow(SignInActivity.class, auth);
        signIn.findViewById(R.id.verifyText).performClick();
        VerifyingActivity verifying = follow(VerifyingActivity.class, signIn);
        verifying.phoneInput.setText(PHONE);
        verifying.pinInput.setText("9999");
        verifying.findViewById(R.id.verifyButton).performClick();
        waitForToast("Invalid security PIN");

        verifying.pinInput.setText("1234");
        verifying.findViewById(R.id.verifyButton).performClick();
        assertStarted(DashboardActivity.class, verifying);
        // server.tokens maps an issued token to its phone, so this shows the saved token belongs
        // to this login.
        assertEquals(PHONE, server.tokens.get(AppPreferences.getToken(verifying)));
    }
}
