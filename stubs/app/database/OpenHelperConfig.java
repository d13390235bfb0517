// Stands for Room's SupportSQLiteOpenHelper.Configuration: the database name and the schema callback.
package app.database;

import android.database.sqlite.SQLiteDatabase;

public class OpenHelperConfig {
    public final String name;
    public final Callback callback;

    public OpenHelperConfig(String name, Callback callback) {
        this.name = name;
        this.callback = callback;
    }

    /** Creates the schema of a new database and upgrades an older one. */
    public abstract static class Callback {
        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public abstract void onCreate(SQLiteDatabase db);

        public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }
}
