// Stands for a worker being run with its future (WorkManager's foreground-info step): a live
// record forwards the worker's foreground info, a cancelled one does not.
package app.tasks;

import app.async.AsyncFuture;

public final class WorkerRecord {
    /** The worker's side that the record asks for its foreground info. */
    public interface Worker {
        AsyncFuture getForegroundInfoAsync();
    }

    public final Worker worker;
    public final AsyncFuture future = new AsyncFuture();

    public WorkerRecord(Worker worker) {
        this.worker = worker;
    }
}
