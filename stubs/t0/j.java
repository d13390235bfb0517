// Stands for Room's RoomSQLiteQuery under its short names (the same query as query.BoundQuery):
// h acquires one, k binds a string, t binds SQL NULL.
package t0;

import query.BoundQuery;

public final class j extends BoundQuery {
    private j(int argCount, String sql) {
        super(argCount, sql);
    }

    public static j h(int argCount, String sql) {
        return new j(argCount, sql);
    }

    public void k(int index, String value) {
        bindString(index, value);
    }

    public void t(int index) {
        bindNull(index);
    }
}
