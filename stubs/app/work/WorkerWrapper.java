// Stands for a running work item's holder (WorkManager's WorkerWrapper): its result future, whose
// cancellation ActionRunnable kind 3 passes on to a dependent future.
package app.work;

import app.async.AsyncFuture;

public final class TaskHolder {
    public final AsyncFuture resultFuture = new AsyncFuture();
}
