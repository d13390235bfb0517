/*
 * Holds one history row's values, which BidHistoryAdapter binds into a row.
 */
package app.adapters;

import java.util.ArrayList;

public final class BidHistoryItem {
    public String gameName;
    public int amount;
    public String txnId;
    public String date;
    public ArrayList bids;
}
