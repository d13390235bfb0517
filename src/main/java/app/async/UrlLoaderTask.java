/*
 * Fetches the three help links for HowtoplayActivity off the UI thread. doInBackground GETs
 * account_urls.php under the base URL, reads the whole body, writes the links straight into the
 * activity's fields and returns true or false. onPostExecute, back on the UI thread, shows
 * errorMessage as a toast only when the result is false.
 */
package app.async;

import android.os.AsyncTask;
import android.widget.Toast;

import config.ServerConfig;

import com.welrevan.app.activityclass.HowtoplayActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public final class UrlLoaderTask extends AsyncTask {
    public final HowtoplayActivity activity;
    /**
     * Replaced by the server's message or the exception's message on failure.
     */
    public String errorMessage = "URL loading failed";

    public UrlLoaderTask(HowtoplayActivity howtoplayActivity) {
        this.activity = howtoplayActivity;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(ServerConfig.getBaseUrl() + "account_urls.php").openConnection();
            httpURLConnection.setRequestMethod("GET");
            // Both the connect and read timeouts are 15 s. A timeout throws and lands in the
            // catch.
            httpURLConnection.setConnectTimeout(15000);
            httpURLConnection.setReadTimeout(15000);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
            StringBuilder sb = new StringBuilder();
            // readLine drops line breaks, so the lines are joined without separators. This does
            // not matter for JSON.
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
            }
            bufferedReader.close();
            JSONObject jSONObject = new JSONObject(sb.toString());
            // optString gives "" for a missing status, so a reply without one counts as a failure.
            if (!jSONObject.optString("status").equalsIgnoreCase("success")) {
                this.errorMessage = jSONObject.optString("message", "Failed to fetch URLs");
                return false;
            }
            // The links may sit under "data" or at the top level, and both shapes are read the
            // same way.
            if (jSONObject.has("data")) {
                jSONObject = jSONObject.getJSONObject("data");
            }

            // A missing key stores an empty string rather than failing.
            this.activity.howToPlayUrl = jSONObject.optString("how_to_play_url", "");
            this.activity.howToDepositUrl = jSONObject.optString("how_to_deposit_url", "");
            this.activity.howToWithdrawUrl = jSONObject.optString("how_to_withdraw_url", "");
            return true;
        } catch (Exception e) {
            this.errorMessage = e.getMessage();
            return false;
        } finally {
            // Runs on every exit, including the early false return.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        // Carries the Boolean returned by doInBackground. Success shows nothing.
        if (!((Boolean) obj).booleanValue()) {
            Toast.makeText(this.activity, this.errorMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
