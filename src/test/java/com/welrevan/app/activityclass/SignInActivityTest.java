/*
 * Tests password sign-in reached through the welcome and auth screens, and the help link that
 * fetches a contact number from the server. A failed login shows an error and a correct one opens
 * the dashboard. The stored token must then map to the phone on the server, and the contact number
 * is saved. A second help tap after the server stops must report the failure.
 */
package com.welrevan.app.activityclass;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.welrevan.app.AppTestBase;
import com.welrevan.app.R;
import com.welrevan.app.shareprefclass.AppPreferences;

import org.junit.Test;

public class SignInActivityTest extends AppTestBase {
    private SignInActivity openSignIn() {
        // The sign-in screen is reached the way a user gets there: welcome, then auth, then the
        // password login text.
        AuthActivity auth = follow(AuthActivity.class, launch(WelcomeActivity.class));
        auth.findViewById(R.id.passwordLoginText).performClick();
        return follow(SignInActivity.class, auth);
    }

    @Test
    public void passwordSignInOpensDashboard() {
        server.register(PHONE, "Tester", "secret1", "1234", 0);
        SignInActivity signIn = openSignIn();
        signIn.phoneInput.setText(PHONE);
        signIn.passwordInput.setText("wrong");
        signIn.loginButton.performClick();
        // The wrong password only shows a message, so the same screen is reused for the correct
        // attempt.
        waitForToast("Invalid mobile number or password");

        signIn.passwordInput.setText("secret1");
        signIn.loginButton.performClick();
        assertStarted(DashboardActivity.class, signIn);
        // The saved token must be one the server issued for this phone.
        assertEquals(PHONE, server.tokens.get(AppPreferences.getToken(signIn)));
        assertEquals("+919876543210", AppPreferences.getString(signIn, "whtappNumber"));
    }

    @Test
    public void helpLinkFetchesWhatsappNumber() {
        SignInActivity signIn = openSignIn();
        View help = signIn.findViewById(R.id.forgotText);
        help.performClick();
        // The progress bar hides when the request finishes, so the stored value and started intent
        // are checked after that.
        waitFor(() -> signIn.progressBar.getVisibility() == View.GONE);
        assertEquals("+919876543210", AppPreferences.getString(signIn, "whtappNumber"));
        // The started intent opens a chat address built from the fetched number with the leading
        // plus removed.
        assertEquals("https://wa.me/919876543210", nextStarted(signIn).getDataString());

        // With the server stopped the request fails, and a failure message must be shown instead
        // of a stale number.
        server.stop();
        help.performClick();
        waitForToast("Failed to load number");
    }
}
