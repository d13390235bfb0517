// Stands for Room's SupportSQLiteOpenHelper: opens (creating or upgrading) one database.
package app.database;

import android.database.sqlite.SQLiteDatabase;

public interface OpenHelper {
    SQLiteDatabase getWritableDatabase();
}
