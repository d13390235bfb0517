/*
 * Covers the bid screen reached from the market tab: bids are added and removed, placement updates
 * the server and the stored coins, points outside the stored limits are refused, half sangam hints
 * follow the session, and an expired token at placement sends the user back to login. openMarket
 * saves limits of 10 and 400 and fixes the server clock at noon before opening the first game. Two
 * of the tests launch the screen directly with game id 11 instead.
 */
package com.welrevan.app.activityclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.GameResultViewHolder;
import app.adapters.PlayingHolder;

import com.welrevan.app.AppTestBase;
import com.welrevan.app.R;
import com.welrevan.app.shareprefclass.AppPreferences;
import com.welrevan.appm.appm.fragment.DashboardFragment;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PlayingActivityTest extends AppTestBase {
    private PlayingActivity openMarket() {
        server.fixedNow = LocalDate.now().atTime(12, 0);
        logIn(500);
        AppPreferences.saveLimit(context(), "minoffersumAmount", "10");
        AppPreferences.saveLimit(context(), "maxoffersumAmount", "400");
        DisawarActivity games = launch(DisawarActivity.class);
        // The market list lives in the first tab fragment, so its games and rows are read from
        // there.
        DashboardFragment market = (DashboardFragment) games.tabAdapter.fragments.get(0);
        waitFor(() -> market.games.size() == 3);
        ((GameResultViewHolder) row((RecyclerView) market.getView(), 0)).detailsLayout.performClick();
        return follow(PlayingActivity.class, games);
    }

    /**
     * Types a value and points and taps add, the same way for every bid in these tests.
     */
    private static void add(PlayingActivity play, String digit, String points) {
        play.firstInput.setText(digit);
        play.pointsInput.setText(points);
        play.findViewById(R.id.bid_add_button).performClick();
    }

    @Test
    public void bidsAreAddedRemovedAndPlaced() {
        PlayingActivity play = openMarket();
        add(play, "5", "20");
        add(play, "7", "30");
        // 500 − 20 − 30 = 450.
        assertEquals("450", play.titleBar.getTitle().toString());
        ((PlayingHolder) row(play.findViewById(R.id.bid_list), 0)).removeButton.performClick();
        // Removing row 0 drops the bid on 5, leaving 30 in total and 500 − 30 = 470 shown.
        assertEquals("Total Points : 30", play.totalPointsText.getText().toString());
        assertEquals("470", play.titleBar.getTitle().toString());
        play.findViewById(R.id.bid_submit_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("Bid placed successfully");
        assertEquals(470, server.coins(PHONE));
        assertEquals("7", server.bids.get(0).digits);
        assertEquals("470", AppPreferences.getStringOrEmpty(play, "customercoins"));
        // A placed list is cleared so the same bids cannot be sent twice.
        assertTrue(play.bidList.isEmpty());
    }

    @Test
    public void pointsOutsideStoredLimitsAreRefused() {
        PlayingActivity play = openMarket();
        add(play, "5", "5");
        assertEquals("Points must be between 10 and 400", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // 401 is one over the stored maximum and is refused. 400 is then accepted, so the upper
        // limit is inclusive.
        add(play, "5", "401");
        assertTrue(play.bidList.isEmpty());
        add(play, "5", "400");
        assertEquals(1, play.bidList.size());
    }

    @Test
    public void halfSangamInputsFollowTheSession() {
        logIn(500);
        PlayingActivity play = launch(PlayingActivity.class, new Intent(context(), PlayingActivity.class).putExtra("game_id", "11"));
        // A single-digit bid is added first so that row 0 keeps the single-value layout for the
        // recycling check below.
        add(play, "5", "20");
        play.typeSpinner.setSelection(5);
        // The listener is called directly so that the hint change does not depend on when the
        // spinner dispatches its selection.
        play.typeSpinner.getOnItemSelectedListener().onItemSelected(play.typeSpinner, null, 5, 5);
        assertEquals("Close Panna", play.secondInput.getHint().toString());
        // Switching to the close session swaps the inputs: the first takes the open panna and the
        // second the close digit.
        play.sessionGroup.check(R.id.bid_session_close);
        assertEquals("Open Panna", play.firstInput.getHint().toString());
        assertEquals("Close Digit", play.secondInput.getHint().toString());
        play.secondInput.setText("8");
        add(play, "123", "20");
        RecyclerView list = play.findViewById(R.id.bid_list);
        PlayingHolder holder = (PlayingHolder) row(list, 1);
        assertEquals("123 8", holder.firstValueText.getText() + " " + holder.secondValueText.getText());
        // A row that showed the single digit shows both values once it is bound to the half sangam
        PlayingHolder recycled = (PlayingHolder) list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(recycled, 0);
        list.getAdapter().bindViewHolder(recycled, 1);
        assertEquals(View.VISIBLE, recycled.secondRow.getVisibility());
    }

    @Test
    public void expiredSessionAtPlacingReturnsToLogin() {
        String token = logIn(500);
        PlayingActivity play = launch(PlayingActivity.class, new Intent(context(), PlayingActivity.class).putExtra("game_id", "11"));
        add(play, "5", "20");
        // The token is invalidated on the server after the bid is added, so only the placement
        // call meets the expired session.
        server.expire(token);
        play.findViewById(R.id.bid_submit_button).performClick();
        // Toasts are cleared just before confirming, so the count below covers only the placement
        // attempt.
        ShadowToast.reset();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertStarted(AuthActivity.class, play);
        // The session's end is said once
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(play.isFinishing());
        // The stored token is removed on expiry, while the unsent bid and the server balance of
        // 500 stay as they were.
        assertNull(AppPreferences.getToken(play));
        assertEquals(1, play.bidList.size());
        assertEquals(500, server.coins(PHONE));
    }
}
