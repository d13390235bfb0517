/*
 * Fetches a notice text from a URL and then shows it in a dialog on the dashboard, with one
 * Runnable class doing both halves. Action 0 does the HTTP GET and JSON read, and on a non-empty
 * notice posts a second NoticeTask with action 1 to the UI thread, which builds the dialog. Action
 * 0 blocks on network I/O up to its timeouts, so it belongs on a worker thread. The dialog is
 * stored on the activity as noticeDialog, where DashboardActionListener code 11 later dismisses
 * it. The message field holds the URL for action 0 and the notice text for every other code.
 */
package app.async;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welrevan.app.activityclass.DashboardActivity;
import com.google.android.material.textview.MaterialTextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

public final class NoticeTask implements Runnable {
    public final int action;
    public final DashboardActivity activity;
    public final String message;
    public NoticeTask(DashboardActivity activity, String message, int action) {
        this.action = action;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        DashboardActivity activity = this.activity;
        String str = this.message;
        switch (action) {
            case 0:
                HttpURLConnection urlConnection = null;
                InputStream in = null;
                try {
                    // The connection may wait up to 8 seconds to connect and 8 more for each read;
                    // a timeout or bad URL ends in the catch below with no dialog.
                    urlConnection = (HttpURLConnection) new URL(str).openConnection();
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setConnectTimeout(8000);
                    urlConnection.setReadTimeout(8000);
                    urlConnection.connect();
                    // Any status other than 200, including other 2xx codes, shows nothing.
                    if (urlConnection.getResponseCode() == 200) {
                        in = urlConnection.getInputStream();
                        // The \A delimiter matches only at the start of input, so one next() call
                        // returns the whole body; an empty body gives "", which fails JSON parsing
                        // and lands in the catch.
                        Scanner s = new Scanner(in).useDelimiter("\\A");
                        String result = s.hasNext() ? s.next() : "";
                        JSONObject json = new JSONObject(result);
                        // A missing or blank notice key yields "" after trim, so no dialog is
                        // posted.
                        String notice = json.optString("notice", "").trim();
                        if (!notice.isEmpty()) {
                            // Dialogs must be built on the UI thread, so the text is handed over
                            // in a new task with action 1.
                            activity.runOnUiThread(new NoticeTask(activity, notice, 1));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The stream and connection are released on every path; a close error is
                    // ignored so disconnect still runs.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
                break;
            default:
                // By the time the UI task runs, the activity may have paused or finished, and
                // showing a dialog on a finished activity fails, so the notice is then dropped.
                if (activity.resumed && !activity.isFinishing() && !activity.isDestroyed()) {
                    try {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, 2131951920);
                        View view = activity.getLayoutInflater().inflate(2131492963, null);
                        dialogBuilder.setView(view);
                        activity.noticeDialog = dialogBuilder.create();
                        // Not cancelable, so back presses and outside taps do not dismiss it; only
                        // the two buttons, both wired to DashboardActionListener code 11, close
                        // it.
                        activity.noticeDialog.setCancelable(false);
                        MaterialTextView title = view.findViewById(2131297007);
                        MaterialTextView message = view.findViewById(2131297003);
                        TextView btnDontShow = view.findViewById(2131297014);
                        TextView btnCancel = view.findViewById(2131296554);
                        title.setText("देखिए \uD83D\uDE42");
                        message.setText(str);
                        DashboardActionListener listener = new DashboardActionListener(activity, 11);
                        btnDontShow.setOnClickListener(listener);
                        btnCancel.setOnClickListener(listener);
                        activity.noticeDialog.show();
                        // Window changes follow show(); the transparent drawable replaces the
                        // default dialog background, and the width becomes 88% of the screen, e.g.
                        // 950 px on a 1080 px wide display.
                        if (activity.noticeDialog.getWindow() != null) {
                            activity.noticeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            activity.noticeDialog.getWindow().setGravity(Gravity.CENTER);
                            WindowManager.LayoutParams params = activity.noticeDialog.getWindow().getAttributes();
                            params.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.88);
                            activity.noticeDialog.getWindow().setAttributes(params);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                break;
        }
    }
}
