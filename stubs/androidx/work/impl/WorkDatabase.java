// Stands for WorkManager's Room database (RoomDatabase's calls) over one
// Android SQLiteDatabase.
package androidx.work.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;
import android.os.Looper;

import query.BoundQuery;

public abstract class WorkDatabase {
    public final SQLiteDatabase db;

    protected WorkDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    /** Queries may block, so they are refused on the main thread. */
    public void assertNotMainThread() {
        // This always refuses the main thread; Room allows it when main-thread queries were
        // enabled.
        if (Looper.getMainLooper() != null && Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    /** Commits if setTransactionSuccessful() was called since beginTransaction(), else rolls back. */
    public void endTransaction() {
        db.endTransaction();
    }

    /** Runs the query with its bound arguments. */
    public Cursor query(BoundQuery query, CancellationSignal signal) {
        return db.rawQueryWithFactory((database, driver, editTable, program) -> {
            query.bindTo(program);
            return new SQLiteCursor(driver, editTable, program);
        }, query.sql, null, null, signal);
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }
}
