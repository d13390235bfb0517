/*
 * Drives the UPI ID screen against the test server and checks how three failed requests end: a
 * generic error toast, a forced logout, and a network failure toast.
 */
package app.api;

import static org.junit.Assert.assertNull;

import com.welrevan.app.AppTestBase;
import com.welrevan.app.R;
import com.welrevan.app.activityclass.AuthActivity;
import com.welrevan.app.activityclass.UPIDActivity;
import com.welrevan.app.shareprefclass.AppPreferences;

import org.junit.Test;

public class ApiClientTest extends AppTestBase {
    /**
     * Each call opens a fresh UPIDActivity, types a UPI ID and taps submit. It returns the screen
     * so that toasts and started activities can be checked on it.
     */
    private UPIDActivity saveUpiId() {
        UPIDActivity upi = launch(UPIDActivity.class);
        upi.upiIdInput.setText("me@upi");
        upi.findViewById(R.id.submit_button).performClick();
        return upi;
    }

    /** An HTTP error, an expired session (code 505) and a dead server, as ApiResponseCallback 8 meets them. */
    @Test
    public void errorRepliesReachTheCallback() {
        String token = logIn(0);
        // The next update_upi call answers HTTP 500, which must end in the generic error toast.
        server.failNext("ApiController/update_upi", 500);
        UPIDActivity upi = saveUpiId();
        waitForToast(upi.getString(R.string.something_went_wrong));

        // After the token expires, the next submit must clear the stored token and open
        // AuthActivity.
        server.expire(token);
        upi.findViewById(R.id.submit_button).performClick();
        waitForToast("Session expired, please login again");
        assertStarted(AuthActivity.class, upi);
        assertNull(AppPreferences.getToken(upi));

        // With the server stopped, the submit cannot connect and must show the network failure
        // text.
        server.stop();
        waitForToast(saveUpiId().getString(R.string.network_failure));
    }
}
