/*
 * Builds the rules text shown on ContactInfoActivity. Mode 0 sends a blocking GET to
 * contact_rules.php under the configured base URL and reads the whole body. It turns the data
 * object into an HTML string: one line per game rate, then lines for deposit, withdrawal, time and
 * referral. That string is passed to the UI thread through ActionRunnable. If any exception occurs
 * during the request or parsing, a mode 1 instance is posted to the UI thread, where it shows a
 * failure toast. Because mode 0 does network I/O, it cannot run on the main thread.
 */
package app.async;

import android.widget.Toast;

import com.welrevan.app.activityclass.ContactInfoActivity;

import config.ServerConfig;

import app.ui.ActionRunnable;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

// mode 0 loads the rules from the server, any other mode reports a failed load
public final class ContactRulesLoader implements Runnable {
    public final ContactInfoActivity activity;
    public final int mode;

    public ContactRulesLoader(ContactInfoActivity contactInfoActivity,int mode) {
        this.mode=mode;
        this.activity=contactInfoActivity;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0:
                ContactInfoActivity contactInfoActivity = this.activity;
                try {
                    URL url = new URL(ServerConfig.getBaseUrl() + "contact_rules.php");
                    // The connect and read timeouts are 10 seconds each; if either expires, an
                    // exception is thrown and the catch posts the failure toast.
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);

                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(conn.getInputStream()));

                    StringBuilder sb = new StringBuilder();
                    String line;
                    // readLine drops line breaks, so the lines are joined directly; the JSON
                    // parser does not need them.
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    reader.close();

                    JSONObject json = new JSONObject(sb.toString());
                    // A status that is false or missing ends the run silently: no text is posted
                    // and no toast is shown.
                    if (!json.optBoolean("status")) return;

                    // getJSONObject throws when data is missing or is not an object, which leads
                    // to the failure toast.
                    JSONObject data = json.getJSONObject("data");

                    String minDeposit  = data.optString("minimum_deposit", "");
                    String minWithdraw = data.optString("minimum_withdraw", "");
                    String maxWithdraw = data.optString("maximum_withdraw", "");
                    String openTime    = data.optString("withdraw_open_time", "");
                    String closeTime   = data.optString("withdraw_close_time", "");
                    // The referral percentage defaults to "0" when commission_percent is missing.
                    String refer       = data.optString("commission_percent", "0");
                    contactInfoActivity.telegramLink = data.optString("telegram_link", "");

                    // Fall back to the activity's settings if the server returns empty values
                    if (minDeposit.isEmpty())
                        minDeposit = contactInfoActivity.getPrefOrDefault("minAddamountPoints", "500");
                    if (minWithdraw.isEmpty())
                        minWithdraw = contactInfoActivity.getPrefOrDefault("minextractcoins", "1000");
                    if (maxWithdraw.isEmpty())
                        maxWithdraw = contactInfoActivity.getPrefOrDefault("maxextractcoins", "100000");

                    StringBuilder sb2 = new StringBuilder();
                    JSONArray rates = data.optJSONArray("game_rates");
                    if (rates != null) {
                        // Each rate name is trimmed and lower-cased for matching, then checked in
                        // order: names containing left become Andar Haruf, then right becomes
                        // Bahar Haruf, then jodi becomes Jodi Rate. For example, "Left Digit" maps
                        // to Andar Haruf. Any other name keeps its trimmed original spelling.
                        for (int i = 0; i < rates.length(); i++) {
                            JSONObject r = rates.getJSONObject(i);
                            String rawName = r.optString("name", "").trim().toLowerCase();
                            String gameName;

                            if (rawName.contains("left"))
                                gameName = "Andar Haruf";
                            else if (rawName.contains("right"))
                                gameName = "Bahar Haruf";
                            else if (rawName.contains("jodi"))
                                gameName = "Jodi Rate";
                            else
                                gameName = r.optString("name", "").trim();

                            // Each rate line shows cost and earning amounts, using "10" and "0"
                            // when those fields are missing.
                            sb2.append("<font color='#138A19'>")
                                    .append("🟢 <b>").append(gameName).append(":</b> ₹")
                                    .append(r.optString("cost_amount", "10"))
                                    .append(" → ₹")
                                    .append(r.optString("earning_amount", "0"))
                                    .append("</font>").append("<br>");
                        }
                    }

                    // The summary lines are always appended after the rates, even when game_rates
                    // is missing. The open and close times stay empty strings when the server
                    // omits them.
                    sb2.append("<font color='#138A19'>🟢 <b>Min Deposit:</b> ₹")
                            .append(minDeposit).append("</font><br>")
                            .append("<font color='#F01818'>🔴 <b>Min Withdrawal:</b> ₹")
                            .append(minWithdraw).append("</font><br>")
                            .append("🔝 <b>Max Withdrawal/day:</b> ₹")
                            .append(maxWithdraw).append("<br>")
                            .append("⏰ <b>Time:</b> ").append(openTime)
                            .append(" से ").append(closeTime).append(" तक<br>")
                            .append("🔁 <b>Refer:</b> ").append(refer)
                            .append("% Commission Lifetime");

                    // The finished HTML and the activity are handed to ActionRunnable, which runs
                    // on the UI thread.
                    contactInfoActivity.runOnUiThread(
                            new ActionRunnable(11,contactInfoActivity, sb2.toString()));

                } catch (Exception e) {
                    // A Toast has to be created on the UI thread, so a mode 1 instance is posted
                    // instead of showing the toast from this thread.
                    contactInfoActivity.runOnUiThread(
                            new ContactRulesLoader(contactInfoActivity, 1));
                }
                break;

            default: {
                ContactInfoActivity contactInfoActivity2 = this.activity;
                Toast.makeText(contactInfoActivity2, "Rules load failed", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
