/*
 * Adds one winner record to the test server and checks that the winners screen shows its name,
 * game code and amount once the list has one row.
 */
package com.welrevan.app.activityclass;

import static org.junit.Assert.assertTrue;

import com.welrevan.app.AppTestBase;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class RecentWinnersActivityTest extends AppTestBase {
    @Test
    public void listsTheServersWinners() {
        Map<String, Object> winner = new LinkedHashMap<>();
        winner.put("username", "Asha");
        winner.put("game_code", "GALI");
        winner.put("amount", "950");
        server.winners.add(winner);
        RecentWinnersActivity winners = launch(RecentWinnersActivity.class);
        // The list fills asynchronously, so the texts are read only after one row is laid out.
        waitFor(() -> winners.recyclerView.getChildCount() == 1);
        String shown = visibleTexts(winners.recyclerView);
        // The joined visible text is passed as the failure message, so a failing run shows what
        // was actually displayed.
        assertTrue(shown, shown.contains("Asha") && shown.contains("GALI") && shown.contains("950"));
    }
}
