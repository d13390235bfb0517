// Receives NetworkCheckTask's "checkingInternet" broadcasts and shows the screen's no-internet
// banner while the device is offline. The last one created is the one screens register.
package connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class InternetStatusReceiver extends BroadcastReceiver {
    public static InternetStatusReceiver receiver;

    public final View noInternetView;

    public InternetStatusReceiver(View noInternetView) {
        this.noInternetView = noInternetView;
        // Each new instance replaces the static reference, so it always points to the receiver
        // created last.
        receiver = this;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("checkingInternet".equals(intent.getAction())) {
            // A broadcast without the extra counts as online and hides the banner.
            boolean online = intent.getBooleanExtra("online_status", true);
            noInternetView.setVisibility(online ? View.GONE : View.VISIBLE);
        }
    }
}
