// Stands for Room's FrameworkSQLiteProgram: a compiled Android SQLite program behind Room's interface.
package app.database;

import android.database.sqlite.SQLiteProgram;

public class SqliteProgramWrapper {
    public final SQLiteProgram program;

    public SqliteProgramWrapper(SQLiteProgram program) {
        this.program = program;
    }
}
