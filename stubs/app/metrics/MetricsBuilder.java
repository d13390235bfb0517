// Stands for datatransport's ClientMetrics.Builder.
package app.metrics;

import java.util.ArrayList;

public class MetricsBuilder {
    public long[] timeWindow;
    /**
     * Starts null, unlike datatransport's empty list.
     */
    public ArrayList sourceMetrics;
    public Long globalMetrics;
    public String appNamespace;

    public MetricsReport build() {
        return new MetricsReport(timeWindow, sourceMetrics, globalMetrics, appNamespace);
    }
}
