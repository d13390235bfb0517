// Stands for the transport runtime's SQLiteEventStore as its factory builds it: two clocks, the
// store config, the schema and the package name provider.
package N1;

import javax.inject.Provider;

public final class h_2 {
    public final p2.f_2 wallClock;
    public final p2.f_2 monotonicClock;
    public final a_2 config;
    public final j schemaManager;
    public final Provider<?> packageName;

    public h_2(p2.f_2 wallClock, p2.f_2 monotonicClock, a_2 config, j schemaManager, Provider<?> packageName) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.config = config;
        this.schemaManager = schemaManager;
        this.packageName = packageName;
    }
}
