// Stands for Room's EntityInsertionAdapter of WorkManager's DAOs: kind 0 inserts Dependency rows,
// kind 1 inserts or replaces Preference rows.
package app.dispatch;

import android.database.sqlite.SQLiteStatement;

import androidx.work.impl.WorkDatabase;

public class DatabaseAdapter {
    public final WorkDatabase database;
    public final int kind;

    public DatabaseAdapter(WorkDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }

    public void insert(Object entity) {
        // Compiles and closes a new statement on each insert, whereas Room's adapter reuses one
        // shared compiled statement.
        SQLiteStatement statement;
        String first;
        if (kind == 0) {
            Dependency dependency = (Dependency) entity;
            statement = database.db.compileStatement("INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)");
            first = dependency.workSpecId;
            statement.bindString(2, dependency.prerequisiteId);
        } else {
            Preference preference = (Preference) entity;
            statement = database.db.compileStatement("INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)");
            first = preference.key;
            if (preference.value == null) {
                statement.bindNull(2);
            } else {
                statement.bindLong(2, preference.value);
            }
        }
        if (first == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, first);
        }
        try {
            statement.executeInsert();
        } finally {
            statement.close();
        }
    }
}
