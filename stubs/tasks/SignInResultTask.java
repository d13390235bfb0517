// Hands a result over on the thread that runs it. Modes 4 and 5 stand for Retrofit's executor
// callback step: the reply (4) or failure (5) that ComponentHelper kind 10 got goes to the
// caller's callback with the executor call (a canceled call gets "Canceled" as failure instead).
// Mode 7 ends SignInActivity's WhatsApp-number fetch: on success it stores the number and opens
// its WhatsApp chat (wa.me, as ContactActionListener does), else it shows the reply's message.
package tasks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.welrevan.app.activityclass.SignInActivity;

import org.json.JSONObject;

import java.io.IOException;

import app.dispatch.ComponentHelper;
import com.welrevan.app.shareprefclass.AppPreferences;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SignInResultTask implements Runnable {
    public final Object owner;
    public final Object target;
    public final Object value;
    public final int mode;

    public SignInResultTask(Object owner, Object target, Object value, int mode) {
        this.owner = owner;
        this.target = target;
        this.value = value;
        this.mode = mode;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void run() {
        switch (mode) {
            case 4: {
                Call call = (Call) ((ComponentHelper) owner).secondary;
                Callback callback = (Callback) target;
                if (call.isCanceled()) {
                    callback.onFailure(call, new IOException("Canceled"));
                } else {
                    callback.onResponse(call, (Response) value);
                }
                return;
            }
            case 5: {
                Call call = (Call) ((ComponentHelper) owner).secondary;
                ((Callback) target).onFailure(call, (Throwable) value);
                return;
            }
            default: {
                SignInActivity activity = (SignInActivity) owner;
                JSONObject json = (JSONObject) value;
                activity.progressBar.setVisibility(View.GONE);
                if ("success".equalsIgnoreCase((String) target)) {
                    AppPreferences.saveContact(activity, "whtappNumber", json.optString("whatsapp_number"));
                    String number = json.optString("whatsapp_number").replace("+", "").replace(" ", "").trim();
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + number)));
                } else {
                    Toast.makeText(activity, json.optString("message", "Failed to load number"), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
