/*
 * Checks the Desawar game list at 21:00: tapping a game that has already closed gives a 500 ms
 * vibration and opens nothing, and tapping an open one starts the bid screen.
 */
package com.welrevan.app.activityclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.GaliGameViewHolder;

import com.welrevan.app.AppTestBase;
import com.welrevan.app.R;

import java.time.LocalDate;

import org.junit.Test;

public class DisawarActivityTest extends AppTestBase {
    @Test
    public void closedGameShakesAndOpenGameOpensBidScreen() {
        server.fixedNow = LocalDate.now().atTime(21, 0);
        logIn(500);
        DisawarActivity games = launch(DisawarActivity.class);
        // The list loads asynchronously, so rows can only be clicked once all four games from the
        // server have arrived.
        waitFor(() -> games.games.size() == 4);
        RecyclerView list = games.findViewById(R.id.desawar_game_list);
        // FARIDABAD closes at 17:30
        ((GaliGameViewHolder) row(list, 2)).container.performClick();
        // The vibrator is a static on the activity, so its shadow records the last vibration
        // length.
        assertEquals(500L, shadowOf(DisawarActivity.vibrator).getMilliseconds());
        // No intent may be queued, which proves the closed row only vibrates.
        assertNull(shadowOf(games).getNextStartedActivity());
        ((GaliGameViewHolder) row(list, 0)).container.performClick();
        assertStarted(DesawarBPActivity.class, games);
    }
}
