// Stands for the database functions of datatransport's SQLiteEventStore, by kind; kind 6 loads every
// stored transport target (loadActiveContexts).
package app.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.transport.TransportTarget;

public class QueryFunction {
    public final int kind;

    public QueryFunction(int kind) {
        this.kind = kind;
    }

    public Object apply(SQLiteDatabase db) {
        ArrayList<TransportTarget> targets = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT backend_name, priority, extras FROM transport_contexts", new String[0])) {
            while (cursor.moveToNext()) {
                targets.add(new TransportTarget(cursor.getString(0), cursor.getInt(1), cursor.getString(2)));
            }
        }
        return targets;
    }
}
