/*
 * Checks that the how-to screen fetches its page addresses from the server and that the deposit
 * button opens the server's deposit page in a VIEW intent.
 */
package com.welrevan.app.activityclass;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.welrevan.app.AppTestBase;
import com.welrevan.app.R;

import org.junit.Test;

public class HowtoplayActivityTest extends AppTestBase {
    @Test
    public void buttonsOpenTheServersPages() {
        HowtoplayActivity howto = launch(HowtoplayActivity.class);
        // A non-empty withdraw address shows that the server's reply has been applied before the
        // deposit button is tapped.
        waitFor(() -> !howto.howToWithdrawUrl.isEmpty());
        howto.findViewById(R.id.howToDepositButton).performClick();
        Intent page = nextStarted(howto);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(server.baseUrl() + "howto/deposit", page.getDataString());
    }
}
