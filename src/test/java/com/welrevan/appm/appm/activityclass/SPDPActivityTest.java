/*
 * Adds three pannas, deletes the first row and places the remaining two at 20 points each. It
 * checks the count, the coin balance and the game type the server gives each bid.
 */
package com.welrevan.appm.appm.activityclass;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.welrevan.app.AppTestBase;
import com.welrevan.app.R;
import com.welrevan.appm.appm.adapterclass.SPDPAdapter;

import java.time.LocalDate;

import org.junit.Test;

public class SPDPActivityTest extends AppTestBase {
    @Test
    public void pannasAreAddedDeletedAndPlaced() {
        server.fixedNow = LocalDate.now().atTime(12, 0);
        logIn(500);
        SPDPActivity spdp = launch(SPDPActivity.class, new Intent(context(), SPDPActivity.class).putExtra("game_id", "23"));
        for (String panna : new String[]{"123", "112", "777"}) {
            spdp.pannaInput.setText(panna);
            spdp.findViewById(R.id.spdp_add).performClick();
        }
        ((SPDPAdapter.RowHolder) row(spdp.findViewById(R.id.spdp_list), 0)).deleteButton.performClick();
        assertEquals("2", spdp.countText.getText().toString());
        spdp.pointsInput.setText("20");
        spdp.findViewById(R.id.spdp_submit).performClick();
        waitForToast("Bid placed successfully");
        // Two bids of 20 take 40 from 500, leaving 460.
        assertEquals(460, server.coins(PHONE));
        assertEquals("double_panna", server.bids.get(0).gameType);
        assertEquals("triple_panna", server.bids.get(1).gameType);
    }
}
