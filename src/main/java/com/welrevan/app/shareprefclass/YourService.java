/*
 * Android service that, on every start, posts a NetworkCheckTask to a Handler bound to the thread
 * that created the service. It asks to be restarted if killed, cannot be bound, and offers a
 * static connectivity check.
 */
package com.welrevan.app.shareprefclass;

import tasks.NetworkCheckTask;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

public class YourService extends Service {
    public final Handler handler = new Handler();
    public final NetworkCheckTask networkCheckTask;

    public YourService() {
        this.networkCheckTask = new NetworkCheckTask(this);
    }

    /**
     * Returns false when getActiveNetworkInfo() yields null, meaning no active network; otherwise
     * true while connected or still connecting.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("not yet implement");
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        Log.d("", "");
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Each start schedules the task on the main thread.
        handler.post(networkCheckTask);

        // START_STICKY makes the system recreate the service after it is killed, passing a null
        // intent, which is never read here.
        return Service.START_STICKY;
    }
}
