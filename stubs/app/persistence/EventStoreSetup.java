// Stands for the transport runtime's SQLiteEventStore as its factory builds it: two clocks, the
// store config, the schema and the package name provider.
package app.persistence;

import javax.inject.Provider;

import app.transport.TransportClock;

public final class EventStoreSetup {
    public final TransportClock wallClock;
    public final TransportClock monotonicClock;
    public final EventStoreConfig config;
    public final SchemaManager schemaManager;
    public final Provider<?> packageName;

    public EventStoreSetup(TransportClock wallClock, TransportClock monotonicClock, EventStoreConfig config, SchemaManager schemaManager, Provider<?> packageName) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.config = config;
        this.schemaManager = schemaManager;
        this.packageName = packageName;
    }
}
