// Stands for WorkManager's ConstraintTrackingWorker, with the fields ActionRunnable kind 7 uses:
// under lock, unmet constraints complete future with a retry, else with the delegate's future.
package androidx.work.impl.workers;

import app.async.AsyncFuture;

public final class ConstraintTrackingWorker {
    public final Object lock = new Object();
    public volatile boolean areConstraintsUnmet;
    public final AsyncFuture future = new AsyncFuture();
}
