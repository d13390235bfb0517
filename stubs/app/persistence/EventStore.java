// Stands for datatransport's SQLiteEventStore: events waiting for upload, dropped-event counters and
// the transport targets, in one SQLite database.
package app.persistence;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.metrics.DropReason;
import app.query.QueryFunction;

public class EventStore {
    public final SQLiteDatabase database;
    public final Clock clock;
    public final EventStoreConfig config;
    public final String packageName;

    public EventStore(SQLiteDatabase database, Clock clock, EventStoreConfig config, String packageName) {
        this.database = database;
        this.clock = clock;
        this.config = config;
        this.packageName = packageName;
        // Creates the tables here, whereas datatransport's schema manager creates and migrates
        // them, with more columns such as next_request_ms.
        database.execSQL("CREATE TABLE IF NOT EXISTS transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras TEXT)");
        database.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY, context_id INTEGER, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, payload BLOB)");
        database.execSQL("CREATE TABLE IF NOT EXISTS log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL, PRIMARY KEY(log_source, reason))");
        database.execSQL("CREATE TABLE IF NOT EXISTS global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)");
        if (DatabaseUtils.queryNumEntries(database, "global_log_event_state") == 0) {
            ContentValues state = new ContentValues();
            state.put("last_metrics_upload_ms", clock.getTime());
            database.insert("global_log_event_state", null, state);
        }
    }

    public SQLiteDatabase getDatabase() {
        // Returns the open database directly, whereas datatransport's opens it through the schema
        // manager and retries while it is locked, up to the config timeout.
        return database;
    }

    /** Runs the handler on the cursor and closes the cursor afterwards. */
    public static Object tryWithCursor(Cursor cursor, CursorHandler handler) {
        try {
            return handler.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Runs the function in one transaction, committed only if it returns normally. */
    public Object inTransaction(QueryFunction function) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** Adds count to the dropped-event counter of this log source and reason. */
    public void recordDropped(long count, DropReason reason, String logSource) {
        // Runs outside any transaction, whereas datatransport does the lookup and write in one
        // transaction.
        SQLiteStatement update = getDatabase().compileStatement("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?");
        update.bindLong(1, count);
        update.bindString(2, logSource);
        update.bindLong(3, reason.code);
        try {
            if (update.executeUpdateDelete() > 0) {
                return;
            }
        } finally {
            update.close();
        }
        ContentValues row = new ContentValues();
        row.put("log_source", logSource);
        row.put("reason", reason.code);
        row.put("events_dropped_count", count);
        getDatabase().insert("log_event_dropped", null, row);
    }

    /** {last metrics upload, now} in ms. */
    public long[] timeWindow() {
        long start = DatabaseUtils.longForQuery(getDatabase(), "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", null);
        return new long[] {start, clock.getTime()};
    }

    /** Bytes the database file takes up. */
    public long storageBytes() {
        SQLiteDatabase db = getDatabase();
        return DatabaseUtils.longForQuery(db, "PRAGMA page_count", null) * DatabaseUtils.longForQuery(db, "PRAGMA page_size", null);
    }

    /** Stands for datatransport's wall-clock Clock. */
    public interface Clock {
        long getTime();
    }
}
