// Stands for Room's SupportSQLiteOpenHelper.Factory: makes the open helper for a configuration.
package app.database;

public interface OpenHelperFactory {
    OpenHelper create(OpenHelperConfig config);
}
