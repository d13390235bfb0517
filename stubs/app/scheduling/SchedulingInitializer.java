// Stands for datatransport's WorkInitializer: at start, every stored transport target is scheduled for upload.
package app.scheduling;

import app.persistence.EventStore;
import app.transport.TransportTarget;

public class SchedulingInitializer {
    public final EventStore store;
    public final Scheduler scheduler;

    public SchedulingInitializer(EventStore store, Scheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }

    /** Stands for datatransport's WorkScheduler. */
    public interface Scheduler {
        void schedule(TransportTarget target, int attemptNumber, boolean force);
    }
}
