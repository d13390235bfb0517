/*
 * Loads a contact number for SignInActivity, with mode choosing the role. Mode 0 runs on a
 * background thread, GETs a script under the server base URL, parses the reply as JSON and posts
 * tasks.SignInResultTask with mode 7, the status and the whole object to the UI thread. Any other
 * mode is the failure step, run on the UI thread.
 */
package app.async;

import android.view.View;
import android.widget.Toast;

import com.welrevan.app.activityclass.SignInActivity;

import config.ServerConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public final class WhatsappFetchTask implements Runnable {
    public final int mode;
    public final SignInActivity activity;

    public WhatsappFetchTask(SignInActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final void run() {
        SignInActivity signInActivity = this.activity;

        switch (mode) {
            case 0: {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(ServerConfig.getBaseUrl() + "whatsappget.php").openConnection();
                    conn.setRequestMethod("GET");
                    // An HTTP status of 400 or more makes getInputStream throw, sending control to
                    // the catch.
                    conn.connect();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder resp = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) resp.append(line);
                    reader.close();
                    JSONObject jsonObject = new JSONObject(resp.toString());
                    // getString throws when "status" is missing, which also ends in the failure
                    // step.
                    String status = jsonObject.getString("status");
                    signInActivity.runOnUiThread(new tasks.SignInResultTask(signInActivity, status, jsonObject, 7));
                } catch (Exception e) {
                    // Report the failure on the UI thread
                    signInActivity.runOnUiThread(new WhatsappFetchTask(signInActivity, 1));
                    e.printStackTrace();
                }
                return;
            }

            default: {
                // Hides the progress bar and shows a short toast; touching views needs the UI
                // thread.
                signInActivity.progressBar.setVisibility(View.GONE);
                Toast.makeText(signInActivity, "Failed to load number", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
