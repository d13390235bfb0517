// Stands for WorkManager's WorkerWrapper, the holder of a running work item: its result future,
// whose cancellation ActionRunnable kind 3 passes on to a dependent future.
package app.work;

import app.async.AsyncFuture;

public final class WorkerWrapper {
    public final AsyncFuture resultFuture = new AsyncFuture();
}
