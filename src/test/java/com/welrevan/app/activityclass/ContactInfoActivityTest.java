/*
 * Checks that the contact screen shows rules from the server, such as its 700 minimum withdrawal,
 * and opens the telegram and WhatsApp links. When the rules fail to load, it must show the stored
 * 800 limit and a toast instead of a telegram link.
 */
package com.welrevan.app.activityclass;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.welrevan.app.AppTestBase;
import com.welrevan.app.R;
import com.welrevan.app.shareprefclass.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ContactInfoActivityTest extends AppTestBase {
    @Test
    public void showsServerRulesAndOpensContacts() {
        server.minWithdraw = 700;
        ContactInfoActivity contact = launch(ContactInfoActivity.class);
        waitFor(() -> contact.ratesText.getText().toString().contains("Min Withdrawal: ₹700"));
        String rules = contact.ratesText.getText().toString();
        assertEquals(true, rules.contains("Jodi Rate: ₹10 → ₹950"));
        assertEquals(true, rules.contains("10% Commission Lifetime"));

        contact.findViewById(R.id.telegramButton).performClick();
        Intent telegram = nextStarted(contact);
        // The telegram link comes from the server's reply, so it points at the server's base URL.
        assertEquals(server.baseUrl() + "telegram", telegram.getDataString());
        contact.findViewById(R.id.whatsappButton).performClick();
        assertEquals("https://wa.me/911234567890", nextStarted(contact).getDataString());
    }

    @Test
    public void failedLoadKeepsTheStoredLimits() {
        // failNext makes the rules request answer 500, so the shown limit must come from the value
        // saved just before launch.
        server.failNext("contact_rules.php", 500);
        AppPreferences.saveLimit(context(), "minextractcoins", "800");
        ContactInfoActivity contact = launch(ContactInfoActivity.class);
        waitForToast("Rules load failed");
        assertEquals(true, contact.ratesText.getText().toString().contains("Min Withdrawal: ₹800"));
        contact.findViewById(R.id.telegramButton).performClick();
        assertEquals("Telegram link not available", ShadowToast.getTextOfLatestToast());
    }
}
