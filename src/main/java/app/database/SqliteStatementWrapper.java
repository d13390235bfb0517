/*
 * Adapts an Android SQLiteStatement to the UpdateStatement interface, so callers can run UPDATE or
 * DELETE statements through runUpdate.
 */
package app.database;

import android.database.sqlite.SQLiteStatement;

import app.sqlite.UpdateStatement;

public final class SqliteStatementWrapper extends SqliteProgramWrapper implements UpdateStatement {
    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override 
    public int runUpdate() {
        // executeUpdateDelete runs the statement and returns the number of rows it changed.
        return this.statement.executeUpdateDelete();
    }
}
