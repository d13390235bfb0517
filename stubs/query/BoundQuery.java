// Stands for Room's RoomSQLiteQuery: an SQL string with its numbered arguments, bound before it runs.
package query;

import android.database.sqlite.SQLiteProgram;

public class BoundQuery {
    public final String sql;
    /** Arguments by index (1-based); null binds SQL NULL. */
    public final Object[] args;

    protected BoundQuery(int argCount, String sql) {
        this.sql = sql;
        this.args = new Object[argCount + 1];
    }

    /**
     * Always a new query here; Room's acquire reuses pooled ones.
     */
    public static BoundQuery acquire(int argCount, String sql) {
        return new BoundQuery(argCount, sql);
    }

    public void bindString(int index, String value) {
        args[index] = value;
    }

    public void bindNull(int index) {
        args[index] = null;
    }

    /** Binds every argument to the compiled program. */
    public void bindTo(SQLiteProgram program) {
        for (int i = 1; i < args.length; i++) {
            if (args[i] == null) {
                program.bindNull(i);
            } else {
                program.bindString(i, (String) args[i]);
            }
        }
    }

    /** Drops the bound arguments; the query is not used after this. */
    public void release() {
        java.util.Arrays.fill(args, null);
    }
}
