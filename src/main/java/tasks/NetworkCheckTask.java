// The network watch that YourService posts on its handler: each run broadcasts "checkingInternet"
// with the current state to this app's receivers (InternetStatusReceiver), then runs again later.
package tasks;

import android.content.Intent;

import com.welrevan.app.shareprefclass.YourService;

public final class NetworkCheckTask implements Runnable {
    // Time between two checks.
    public static final long INTERVAL_MS = 2000;

    public final YourService service;

    public NetworkCheckTask(YourService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Intent intent = new Intent("checkingInternet");
        // The package is set so that only this app's receivers get the network state.
        intent.setPackage(service.getPackageName());
        intent.putExtra("online_status", YourService.isNetworkAvailable(service));
        service.sendBroadcast(intent);
        // The task reposts itself, so the check repeats every 2000 ms until it is removed from the
        // handler.
        service.handler.postDelayed(this, INTERVAL_MS);
    }
}
