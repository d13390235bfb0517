/*
 * Sends the amount to one of four server endpoints and hands the reply to a task on the UI thread.
 * Each branch POSTs the amount as a form field with the saved sign-in token as a header, reads the
 * reply as JSON, and posts PaymentResultTask on a success status, PaymentFailureTask with the
 * reply on any other status, or PaymentErrorTask on any exception. The mode passed to those tasks
 * differs from this task's own: 0 gives 1, 1 gives 3, 2 gives 0, any other gives 2. Blocking
 * network I/O means run must be called off the main thread.
 */
package app.async;

import com.welrevan.app.activityclass.AddCoinActivity;

import config.ServerConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public final class PaymentRequestTask implements Runnable {
    public final int mode;
    public final AddCoinActivity activity;
    public final String amount;

    public PaymentRequestTask(AddCoinActivity activity, String amount, int mode) { this.mode = mode; this.activity = activity; this.amount = amount; }

    @Override
    public final void run() {
        AddCoinActivity addCoinActivity = this.activity;
        String amount = this.amount;

        // Each mode posts the amount to a different payment endpoint
        switch (mode) {
            case 0: {
                try {
                    // The body is one form field; URLEncoder escapes the amount, e.g. "100" stays
                    // "100" and "1 00" becomes "1+00".
                    String params = "amount=" + URLEncoder.encode(amount, "UTF-8");
                    // The path is appended to the base URL by plain concatenation, so that URL
                    // must end with a slash.
                    HttpURLConnection conn = (HttpURLConnection) new URL(ServerConfig.getBaseUrl() + "ApiController/create_payment").openConnection();
                    conn.setRequestMethod("POST");
                    // Without setDoOutput(true), getOutputStream would throw instead of sending a
                    // body.
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    // The token comes from the private "appName" preferences under SignInToken,
                    // null if sign-in never saved one.
                    conn.setRequestProperty("token", addCoinActivity.getSharedPreferences("appName", 0).getString("SignInToken", null));
                    // getOutputStream connects and sends the headers, so all request properties
                    // must be set before this call.
                    OutputStream os = conn.getOutputStream();
                    os.write(params.getBytes("UTF-8"));
                    os.flush();
                    os.close();
                    // For an HTTP status of 400 or more, getInputStream throws, so such replies
                    // reach PaymentErrorTask, not PaymentFailureTask.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder resp = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) resp.append(line);
                    reader.close();
                    // A body that is not a JSON object throws here and is reported as an error.
                    JSONObject jsonObject = new JSONObject(resp.toString());
                    // optString gives an empty string when status is missing, so such a reply
                    // counts as a failure; case is ignored, so "SUCCESS" passes.
                    if ("success".equalsIgnoreCase(jsonObject.optString("status"))) {
                        // Even with a success status, a missing data object or txn_id throws and
                        // ends in the catch.
                        String id = jsonObject.getJSONObject("data").getString("txn_id");
                        // This endpoint returns no payment URL; the amount itself goes in the
                        // first slot.
                        addCoinActivity.runOnUiThread(new PaymentResultTask(addCoinActivity, amount, id, 1));
                    } else {
                        addCoinActivity.runOnUiThread(new PaymentFailureTask(addCoinActivity, jsonObject, 1));
                    }
                } catch (Exception e) {
                    // The exception itself travels to the UI thread so its message can be shown.
                    addCoinActivity.runOnUiThread(new PaymentErrorTask(addCoinActivity, e, 1));
                }
                // Each case ends in return; without it control would fall through into the next
                // case and post a second request.
                return;
            }
            case 1: {
                try {
                    String params = "amount=" + URLEncoder.encode(amount, "UTF-8");
                    // This endpoint replies with a payment URL and order id under data.
                    HttpURLConnection conn = (HttpURLConnection) new URL(ServerConfig.getBaseUrl() + "ApiController/createPayIndiaOrder").openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    conn.setRequestProperty("token", addCoinActivity.getSharedPreferences("appName", 0).getString("SignInToken", null));
                    OutputStream os = conn.getOutputStream();
                    os.write(params.getBytes("UTF-8"));
                    os.flush();
                    os.close();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder resp = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) resp.append(line);
                    reader.close();
                    JSONObject jsonObject = new JSONObject(resp.toString());
                    if ("success".equalsIgnoreCase(jsonObject.optString("status"))) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String url = data.getString("payment_url");
                        String orderId = data.getString("order_id");
                        // PaymentResultTask has no case 3, so this lands in its default branch,
                        // the one that adds the gateway extra.
                        addCoinActivity.runOnUiThread(new PaymentResultTask(addCoinActivity, url, orderId, 3));
                    } else {
                        addCoinActivity.runOnUiThread(new PaymentFailureTask(addCoinActivity, jsonObject, 3));
                    }
                } catch (Exception e) {
                    // Failure and error tasks both have a case 3, which shows the server text or
                    // exception message without a label.
                    addCoinActivity.runOnUiThread(new PaymentErrorTask(addCoinActivity, e, 3));
                }
                return;
            }
            case 2: {
                try {
                    String params = "amount=" + URLEncoder.encode(amount, "UTF-8");
                    // Same request shape as the other branches; only the path and the modes passed
                    // on differ.
                    HttpURLConnection conn = (HttpURLConnection) new URL(ServerConfig.getBaseUrl() + "ApiController/create_pay0_payment").openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    conn.setRequestProperty("token", addCoinActivity.getSharedPreferences("appName", 0).getString("SignInToken", null));
                    OutputStream os = conn.getOutputStream();
                    os.write(params.getBytes("UTF-8"));
                    os.flush();
                    os.close();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder resp = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) resp.append(line);
                    reader.close();
                    JSONObject jsonObject = new JSONObject(resp.toString());
                    if ("success".equalsIgnoreCase(jsonObject.optString("status"))) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String url = data.getString("payment_url");
                        String orderId = data.getString("order_id");
                        // Mode 0 makes PaymentResultTask open the screen started with request code
                        // 888.
                        addCoinActivity.runOnUiThread(new PaymentResultTask(addCoinActivity, url, orderId, 0));
                    } else {
                        addCoinActivity.runOnUiThread(new PaymentFailureTask(addCoinActivity, jsonObject, 0));
                    }
                } catch (Exception e) {
                    addCoinActivity.runOnUiThread(new PaymentErrorTask(addCoinActivity, e, 0));
                }
                return;
            }

            // Any mode outside 0 to 2, such as 3 or -1, ends here.
            default: {
                try {
                    String params = "amount=" + URLEncoder.encode(amount, "UTF-8");
                    HttpURLConnection conn = (HttpURLConnection) new URL(ServerConfig.getBaseUrl() + "ApiController/create_imb_order").openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    conn.setRequestProperty("token", addCoinActivity.getSharedPreferences("appName", 0).getString("SignInToken", null));
                    OutputStream os = conn.getOutputStream();
                    os.write(params.getBytes("UTF-8"));
                    os.flush();
                    os.close();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder resp = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) resp.append(line);
                    reader.close();
                    JSONObject jsonObject = new JSONObject(resp.toString());
                    if ("success".equalsIgnoreCase(jsonObject.optString("status"))) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String url = data.getString("payment_url");
                        String orderId = data.getString("order_id");
                        // Mode 2 opens the screen started with request code 5050.
                        addCoinActivity.runOnUiThread(new PaymentResultTask(addCoinActivity, url, orderId, 2));
                    } else {
                        addCoinActivity.runOnUiThread(new PaymentFailureTask(addCoinActivity, jsonObject, 2));
                    }
                } catch (Exception e) {
                    addCoinActivity.runOnUiThread(new PaymentErrorTask(addCoinActivity, e, 2));
                }
            }
        }
    }
}
