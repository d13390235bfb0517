// Stands for datatransport's Uploader as its metrics reset sees it: the store holding the client metrics.
package app.scheduling;

import app.persistence.EventStore;

public class UploadScheduler {
    public final EventStore metricsStore;

    public UploadScheduler(EventStore metricsStore) {
        this.metricsStore = metricsStore;
    }
}
