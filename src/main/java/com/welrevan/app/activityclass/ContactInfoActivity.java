/*
 * Shows contact options and a rates summary. onCreate binds the views and fills the WhatsApp
 * number from the appName preferences, with a fixed fallback. It writes a Hindi help prompt and an
 * HTML rates list built partly from stored limits. It wires the WhatsApp and Telegram buttons to
 * ContactActionListener with indexes 0 and 1, and starts a background thread running
 * ContactRulesLoader.
 */
package com.welrevan.app.activityclass;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.async.ContactActionListener;
import app.async.ContactRulesLoader;
import base.ActivityBase;

import com.welrevan.app.R;

public class ContactInfoActivity extends ActivityBase {

    public TextView helpText,
            whatsappText,
            telegramText;

    public LinearLayout whatsappButton,
            telegramButton;
    public TextView ratesText;

    /**
     * Set in onCreate to the stored number or a fixed fallback; telegramLink is not assigned
     * anywhere in this class.
     */
    public String whatsappNumber = "";
    public String telegramLink = "";
    /**
     * Returns the stored string trimmed, or def when the key is absent or its value is only
     * whitespace; e.g. "  750 " gives "750" and "   " gives def.
     */
    public final String getPrefOrDefault(String key, String def) {

        SharedPreferences sp =
                getSharedPreferences("appName", MODE_PRIVATE);

        String value = sp.getString(key, null);

        if (value == null || value.trim().isEmpty()) {
            return def;
        }

        return value.trim();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact_info);

        ratesText = findViewById(R.id.ratesText);
        helpText =
                findViewById(R.id.helpText);

        whatsappText =
                findViewById(R.id.whatsappText);

        telegramText =
                findViewById(R.id.telegramText);

        whatsappButton =
                findViewById(R.id.whatsappButton);

        telegramButton =
                findViewById(R.id.telegramButton);

        SharedPreferences sp=getSharedPreferences("appName",Context.MODE_PRIVATE);
        // The key is spelled "whtappNumber"; a missing or blank value falls back to the fixed
        // number below, which is then also what whatsappText shows.
        whatsappNumber = sp.getString("whtappNumber",null);

        if (whatsappNumber == null || whatsappNumber.trim().isEmpty()) {

            whatsappNumber = "+911234567890";
        }
        whatsappText.setText(whatsappNumber);

        telegramText.setText("Telegram");

        helpText.setText(
                Html.fromHtml(
                        "<b>मदद चाहिए?</b> "
                                + "<font color='#159B22'>WhatsApp</font>"
                                + " या "
                                + "<font color='#078BD6'>Telegram</font>"
                                + " पर मैसेज करें।",
                        Html.FROM_HTML_MODE_LEGACY
                )
        );

        // Jodi and Haruf amounts and the payouts after the arrow are fixed text; only the deposit
        // and withdrawal limits come from preferences, through getPrefOrDefault.
        String jodiRate = "10";
        String harufRate = "10";

        String minDeposit = getPrefOrDefault("minAddamountPoints", "500");
        String minWithdraw = getPrefOrDefault("minextractcoins", "1000");
        String maxWithdraw = getPrefOrDefault("maxextractcoins", "100000");
        // Time and Refer appear as Loading... in the rendered list.
        String timeLabel = "Loading...";
        String referLabel = "Loading...";

        StringBuilder sb = new StringBuilder();

        sb.append("<font color='#138A19'>🟢 <b>Jodi Rate:</b> ₹").append(jodiRate).append(" → ₹960").append("</font><br>");
        sb.append("<font color='#138A19'>🟢 <b>Haruf Rate:</b> ₹").append(harufRate).append(" → ₹96").append("</font><br>");

        sb.append("<font color='#138A19'>🟢 <b>Min Deposit:</b> ₹").append(minDeposit).append("</font><br>");
        sb.append("<font color='#F01818'>🔴 <b>Min Withdrawal:</b> ₹").append(minWithdraw).append("</font><br>");
        sb.append("🔝 <b>Max Withdrawal/day:</b> ₹").append(maxWithdraw).append("<br>");

        sb.append("⏰ <b>Time:</b> ").append(timeLabel).append("<br>");
        sb.append("🔁 <b>Refer:</b> ").append(referLabel);

        String rates = sb.toString();
        // Legacy mode parsing renders the font colour tags and line breaks in the built string.
        ratesText.setText(Html.fromHtml(rates, Html.FROM_HTML_MODE_LEGACY));

        whatsappButton.setOnClickListener(
                new ContactActionListener(this, 0)
        );

        telegramButton.setOnClickListener(
                new ContactActionListener(this, 1)
        );
        // Runs ContactRulesLoader off the main thread with this activity and index 0; it starts
        // last, after every view has its initial content.
        new
                Thread(
                        new
                                ContactRulesLoader(
                                this,
                                0
                        )
        ).start();
    }
}
