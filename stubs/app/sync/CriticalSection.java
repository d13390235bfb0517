// Stands for datatransport's SynchronizationGuard.CriticalSection: work run under the store's guard.
package app.sync;

public interface CriticalSection {
    Object execute();
}
