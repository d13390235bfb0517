// Stands for Room's SupportSQLiteStatement as an UPDATE or DELETE runs it.
package app.sqlite;

public interface UpdateStatement {
    /** Returns the number of rows changed. */
    int runUpdate();
}
