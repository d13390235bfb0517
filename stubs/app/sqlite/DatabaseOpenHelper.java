// Stands for Room's FrameworkSQLiteOpenHelper: Android's SQLiteOpenHelper driven by a Room-style callback.
package app.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

import app.database.CallbackException;
import app.database.OpenHelper;
import app.database.OpenHelperConfig;

public class DatabaseOpenHelper extends SQLiteOpenHelper implements OpenHelper {
    public final Context context;
    public final OpenHelperConfig.Callback callback;
    public final boolean allowDataLossOnRecovery;

    /** With useNoBackupDirectory the file lives in the no-backup directory, out of cloud backups. */
    public DatabaseOpenHelper(Context context, String name, OpenHelperConfig.Callback callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        super(context, useNoBackupDirectory ? new File(context.getNoBackupFilesDir(), name).getAbsolutePath() : name, null, callback.version);
        this.context = context;
        this.callback = callback;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }

    /** A database file that cannot be opened is deleted and created anew if data loss is allowed. */
    @Override
    public SQLiteDatabase getWritableDatabase() {
        try {
            return super.getWritableDatabase();
        } catch (SQLiteException e) {
            if (!allowDataLossOnRecovery) {
                throw e;
            }
            SQLiteDatabase.deleteDatabase(context.getDatabasePath(getDatabaseName()));
            return super.getWritableDatabase();
        }
    }

    // Callback failures are wrapped with the callback's id: 1 create, 2 upgrade.
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            callback.onCreate(db);
        } catch (Throwable t) {
            throw new CallbackException(1, t);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            callback.onUpgrade(db, oldVersion, newVersion);
        } catch (Throwable t) {
            throw new CallbackException(2, t);
        }
    }
}
