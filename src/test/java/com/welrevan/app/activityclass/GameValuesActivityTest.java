/*
 * Opens the rates screen after login and checks that the rate texts come out in the order the
 * server sends them, by sampling positions 0, 1 and 6 of the rate views once loading has finished.
 */
package com.welrevan.app.activityclass;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.welrevan.app.AppTestBase;

import org.junit.Test;

public class GameValuesActivityTest extends AppTestBase {
    @Test
    public void showsTheRatesInServerOrder() {
        logIn(100);
        GameValuesActivity rates = launch(GameValuesActivity.class);
        // The loading view hides only when the response has been handled, so the texts are read
        // after that.
        waitFor(() -> rates.loadingView.getVisibility() == View.GONE);
        assertEquals("10-95", ((TextView) rates.rateViews.get(0)).getText().toString());
        assertEquals("10-950", ((TextView) rates.rateViews.get(1)).getText().toString());
        assertEquals("10-100000", ((TextView) rates.rateViews.get(6)).getText().toString());
    }
}
