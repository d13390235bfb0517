// Stands for the cursor lambda of datatransport's SQLiteEventStore.loadClientMetrics (kind 3): groups the
// dropped-event rows by log source and builds the client metrics report.
package app.persistence;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.metrics.DropReason;
import app.metrics.MetricsBuilder;
import app.metrics.MetricsReport;

public class CursorHandler {
    public final EventStore store;
    public final HashMap<String, List<MetricsReport.Dropped>> bySource;
    public final MetricsBuilder builder;
    public final int kind;

    public CursorHandler(EventStore store, HashMap bySource, MetricsBuilder builder, int kind) {
        this.store = store;
        this.bySource = bySource;
        this.builder = builder;
        this.kind = kind;
    }

    /** Reads rows of (log_source, reason, events_dropped_count). */
    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            String logSource = cursor.getString(0);
            if (!bySource.containsKey(logSource)) {
                bySource.put(logSource, new ArrayList<>());
            }
            // fromCode knows only codes 0 and 1, and any other becomes REASON_UNKNOWN, unlike
            // datatransport's fuller list of reasons.
            bySource.get(logSource).add(new MetricsReport.Dropped(DropReason.fromCode(cursor.getInt(1)), cursor.getLong(2)));
        }
        for (Map.Entry<String, List<MetricsReport.Dropped>> entry : bySource.entrySet()) {
            builder.sourceMetrics.add(new MetricsReport.SourceMetrics(entry.getKey(), entry.getValue()));
        }
        builder.timeWindow = store.timeWindow();
        // Current size only; datatransport also reports the configured maximum.
        builder.globalMetrics = store.storageBytes();
        builder.appNamespace = store.packageName;
        return builder.build();
    }
}
