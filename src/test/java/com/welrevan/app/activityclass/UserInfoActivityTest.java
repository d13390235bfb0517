/*
 * Loads the profile screen from the server's user record and checks that an empty name is refused
 * while the form stays in place. It then saves a new name and email and checks the server copy,
 * the success view and the disabled submit button.
 */
package com.welrevan.app.activityclass;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.welrevan.app.AppTestBase;

import org.junit.Test;

public class UserInfoActivityTest extends AppTestBase {
    @Test
    public void showsAndSavesTheNameAndEmail() {
        logIn(100);
        server.user(PHONE).email = "old@example.com";
        UserInfoActivity profile = launch(UserInfoActivity.class);
        // The email is awaited because the fields fill only once the server's profile has arrived.
        waitFor(() -> "old@example.com".contentEquals(profile.emailInput.getText()));
        assertEquals(server.user(PHONE).name, profile.nameInput.getText().toString());
        profile.nameInput.setText("");
        profile.submitButton.performClick();
        waitForToast("Enter name");
        assertEquals(View.VISIBLE, profile.formLayout.getVisibility());
        assertEquals(View.GONE, profile.progressBar.getVisibility());

        profile.nameInput.setText("Ravi");
        profile.emailInput.setText("ravi@example.com");
        profile.submitButton.performClick();
        waitFor(() -> profile.successLayout.getVisibility() == View.VISIBLE);
        assertEquals("Ravi", server.user(PHONE).name);
        assertEquals("ravi@example.com", server.user(PHONE).email);
        assertEquals(false, profile.submitButton.isEnabled());
    }
}
