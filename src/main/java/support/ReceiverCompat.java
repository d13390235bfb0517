// Registers an app-internal broadcast receiver the way API 33+ requires (with an export flag).
package support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class ReceiverCompat {
    private ReceiverCompat() {
    }

    public static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // With the not-exported flag, broadcasts from other apps never reach the receiver. The
        // return is a matching sticky intent or null.
        return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
