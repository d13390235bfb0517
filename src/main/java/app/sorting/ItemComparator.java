/*
 * Sorts wallet statement lines by their created_at time, each parsed to a long through
 * StatementAdapter.parseTimestamp.
 */
package app.sorting;

import app.adapters.StatementAdapter;

import com.welrevan.app.responseclass.DataWalletHistory;

import java.util.Comparator;

/** Orders wallet statement lines newest first by created_at (StatementAdapter, kind 1). */
public final class ItemComparator implements Comparator {
    public final int kind;
    public final Object owner;

    public ItemComparator(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final int compare(Object first, Object second) {
        long a = StatementAdapter.parseTimestamp(((DataWalletHistory.Data.Statement) first).getCreatedAt());
        long b = StatementAdapter.parseTimestamp(((DataWalletHistory.Data.Statement) second).getCreatedAt());
        // The arguments are reversed to give descending order: times 100 and 200 yield a positive
        // result, so the later line sorts first.
        return Long.compare(b, a);
    }
}
