/*
 * Stores today's results for two games on the server and opens the chart, waiting for two table
 * rows and five spinner entries. It then selects spinner entry 2 and checks that only the DESAWAR
 * value, 12, is left in the table.
 */
package com.welrevan.app.activityclass;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welrevan.app.AppTestBase;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class ChartActivityTest extends AppTestBase {
    @Test
    public void monthTableIsShownAndFilteredByGame() {
        Map<String, String> day = new LinkedHashMap<>();
        day.put("GALI", "45");
        day.put("DESAWAR", "12");
        server.chart.put(LocalDate.now(), day);
        ChartActivity chart = launch(ChartActivity.class);
        waitFor(() -> chart.tableLayout.getChildCount() == 2 && chart.gameSpinner.getCount() == 5);
        String table = visibleTexts(chart.tableLayout);
        assertTrue(table, table.contains("45") && table.contains("12"));
        chart.gameSpinner.setSelection(2);
        // The listener is called directly, so the filter runs at once instead of waiting for the
        // spinner to deliver the selection.
        chart.gameSpinner.getOnItemSelectedListener().onItemSelected(chart.gameSpinner, null, 2, 2);
        table = visibleTexts(chart.tableLayout);
        assertTrue(table, table.contains("12") && table.contains("DES"));
        assertFalse(table, table.contains("45"));
    }
}
