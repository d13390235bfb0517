// Stands for datatransport's ClientMetrics: dropped-event counts per log source over a time window.
package app.metrics;

import java.util.List;

public class MetricsReport {
    /** {start, end} in ms: from the last metrics upload to now. */
    public final long[] timeWindow;
    /** One SourceMetrics per log source. */
    public final List sourceMetrics;
    /** Bytes the event store takes up. */
    public final Long globalMetrics;
    public final String appNamespace;

    public MetricsReport(long[] timeWindow, List sourceMetrics, Long globalMetrics, String appNamespace) {
        this.timeWindow = timeWindow;
        this.sourceMetrics = sourceMetrics;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }

    public static class SourceMetrics {
        public final String logSource;
        public final List<Dropped> dropped;

        public SourceMetrics(String logSource, List<Dropped> dropped) {
            this.logSource = logSource;
            this.dropped = dropped;
        }
    }

    public static class Dropped {
        public final DropReason reason;
        public final long count;

        public Dropped(DropReason reason, long count) {
            this.reason = reason;
            this.count = count;
        }
    }
}
