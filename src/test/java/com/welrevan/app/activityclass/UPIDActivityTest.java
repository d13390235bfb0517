/*
 * Opens the UPI id screen for bank choice 2 and fails the first update with a server 500, checking
 * that nothing is stored. It then retries and checks that the id reaches both the server and the
 * preferences before the screen finishes.
 */
package com.welrevan.app.activityclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welrevan.app.AppTestBase;
import com.welrevan.app.R;
import com.welrevan.app.shareprefclass.AppPreferences;

import org.junit.Test;

public class UPIDActivityTest extends AppTestBase {
    @Test
    public void phonePeUpiIdIsSaved() {
        logIn(0);
        Intent intent = new Intent(context(), UPIDActivity.class).putExtra(context().getString(R.string.bank), 2);
        UPIDActivity activity = launch(UPIDActivity.class, intent);
        // A refused update takes the loading view away again
        activity.upiIdInput.setText("tester@ybl");
        // The second click succeeds with the same input, so the failure set here covers just this
        // one call.
        server.failNext("ApiController/update_upi", 500);
        activity.findViewById(R.id.submit_button).performClick();
        waitFor(() -> activity.loadingView.getVisibility() == android.view.View.GONE);
        assertEquals(null, AppPreferences.getString(activity, "ppUPIId"));
        activity.findViewById(R.id.submit_button).performClick();
        waitForToast("UPI id updated");
        assertEquals("tester@ybl", server.user(PHONE).phonepe);
        assertEquals("tester@ybl", AppPreferences.getString(activity, "ppUPIId"));
        assertTrue(activity.isFinishing());
    }
}
