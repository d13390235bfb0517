/*
 * Seeds the fake server with three statement rows for the logged-in phone, then opens the
 * statement screen and checks how entries are ordered and formatted. It then cancels the one
 * pending withdrawal. The row helper builds a full entry map with defaults, and the test overrides
 * them with putAll, so every row carries each field the screen reads.
 */
package com.welrevan.app.activityclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.adapters.StatementHolder;

import com.welrevan.app.AppTestBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class TakeOutActivityTest extends AppTestBase {
    @Test
    public void statementListsTheServersEntries() {
        logIn(700);
        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(row("credit", "Coins added via create_pay0_payment", "500", "1000", "2026-12-11 09:00:00"));
        rows.add(row("debit", "Transferred to 9000000001", "300", "700", "2026-12-12 10:30:00"));
        // The defaults give can_cancel "0" and status "success", so only this row, overridden to
        // pending and cancellable with id "w1", should offer a cancel.
        Map<String, Object> withdraw = row("debit", "Withdraw request via qr", "200", "500", "2026-12-12 11:00:00");
        withdraw.putAll(Map.of("id", "w1", "trans_type_id", "6", "can_cancel", "1", "trans_status", "pending"));
        rows.add(withdraw);
        server.statements.put(PHONE, rows);
        TakeOutActivity activity = launch(TakeOutActivity.class);
        // The text of the oldest entry is awaited so the list is known to be filled from the
        // server before it is read.
        waitFor(() -> visibleTexts(activity.statementList).contains("Coins added"));
        String shown = visibleTexts(activity.statementList);
        // Newest first, whatever order the server sent
        assertTrue(shown, shown.contains("Transferred to 9000000001\nDec 12, 10:30 AM\n- ₹ 300.00\n₹ 700.00\n"
                + "Coins added via create_pay0_payment\nDec 11, 09:00 AM\n+ ₹ 500.00\n₹ 1000.00"));
        // Only the pending withdrawal offers its cancel, which gives the points back
        StatementHolder pending = (StatementHolder) row(activity.statementList, 0);
        // Index 1 is the transfer and index 0 is the withdrawal, the newest entry, as the
        // newest-first order puts it.
        assertEquals(View.GONE, ((StatementHolder) row(activity.statementList, 1)).cancelView.getVisibility());
        assertEquals(View.VISIBLE, pending.cancelView.getVisibility());
        pending.cancelView.performClick();
        waitForToast("Withdraw request cancelled");
        // 900 is the 700 given to logIn plus the 200 points of the cancelled withdrawal.
        assertEquals(900, server.coins(PHONE));
    }

    private static Map<String, Object> row(String type, String msg, String points, String balance, String at) {
        Map<String, Object> row = new HashMap<>();
        // Each entry's id defaults to its timestamp, so rows stay distinct while their times
        // differ.
        for (String[] kv : Arrays.asList(new String[][]{{"id", at}, {"trans_type", type}, {"trans_msg", msg}, {"points", points},
                {"balance_after", balance}, {"created_at", at}, {"trans_type_id", "Transfer"}, {"can_cancel", "0"},
                {"trans_status", "success"}, {"game_name", ""}, {"bid_number", ""}})) {
            row.put(kv[0], kv[1]);
        }
        return row;
    }
}
