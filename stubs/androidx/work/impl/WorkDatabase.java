// Stands for WorkManager's Room database (RoomDatabase's calls under their short names) over one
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

    /** assertNotMainThread: queries may block, so they are refused on the main thread. */
    public void b() {
        if (Looper.getMainLooper() != null && Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    /** beginTransaction */
    public void c() {
        db.beginTransaction();
    }

    /** endTransaction: commits if o() was called since c(), else rolls back. */
    public void k() {
        db.endTransaction();
    }

    /** query: runs the query with its bound arguments. */
    public Cursor m(BoundQuery query, CancellationSignal signal) {
        return db.rawQueryWithFactory((database, driver, editTable, program) -> {
            query.bindTo(program);
            return new SQLiteCursor(driver, editTable, program);
        }, query.sql, null, null, signal);
    }

    /** setTransactionSuccessful */
    public void o() {
        db.setTransactionSuccessful();
    }
}
