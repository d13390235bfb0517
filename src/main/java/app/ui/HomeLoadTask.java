package app.ui;

import android.content.Context;
import android.util.Log;

import app.api.ApiClient;
import com.welrevan.app.shareprefclass.AppPreferences;

import config.ServerConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The home tab's background loads, each started on its own thread by onCreateView. kind 0 reads
 * the recent winners (winners.php) into the winner strip, kind 1 today's results (results.php)
 * into the chip row, both through PopulateViewsRunnable on the fragment's main handler; kind 2
 * asks for the referral details, answered by HomeReferralCallback.
 */
public final class HomeLoadTask implements Runnable {
    public final int kind;
    public final HomeFragment target;
    public final Context context;

    public HomeLoadTask(HomeFragment target, int kind) {
        this.kind = kind;
        this.target = target;
        // Taken at construction, on the main thread, while the fragment is attached.
        this.context = target.hostContext;
    }

    @Override
    public final void run() {
        // Kind 2 only enqueues; Retrofit runs the request and HomeReferralCallback handles the
        // reply.
        if (kind == 2) {
            String token = AppPreferences.getToken(context);
            ApiClient.getApiService().referralDetails(token).enqueue(new HomeReferralCallback(target));
            return;
        }
        try {
            // Any kind other than 0 reaches this point only as results.php, since kind 2 has
            // returned.
            JSONObject json = new JSONObject(get(kind == 0 ? "winners.php" : "results.php"));
            // A reply without status "success" or without data leaves the strip as it is.
            if (!"success".equalsIgnoreCase(json.optString("status"))) return;
            // A missing or non-array data field throws and is logged.
            JSONArray data = json.getJSONArray("data");
            // Posted to the main handler because views may only be changed on the main thread.
            target.mainHandler.post(new PopulateViewsRunnable(target, data, kind));
        } catch (Exception e) {
            Log.e("HomeLoadTask", "load " + kind + " failed", e);
        }
    }

    private static String get(String path) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(ServerConfig.getBaseUrl() + path).openConnection();
        try {
            conn.setRequestMethod("GET");
            // Connect and read each time out after 10 s, so a stalled server frees the thread in
            // about 20 s at most.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // For a 4xx or 5xx status getInputStream throws, which run logs.
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Line breaks are dropped, which JSON parsing does not need.
                sb.append(line);
            }
            reader.close();
            return sb.toString();
        } finally {
            // Disconnect runs on every path, error included.
            conn.disconnect();
        }
    }
}
