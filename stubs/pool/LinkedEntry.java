// Stands for Glide's GroupedLinkedMap.LinkedEntry: one key, its values, and the links of a circular list.
package pool;

import java.util.ArrayList;

public class LinkedEntry {
    public final PoolableKey key;
    public ArrayList values;
    public LinkedEntry next;
    public LinkedEntry prev;

    /** A new entry links to itself, so a lone head is an empty circular list. */
    public LinkedEntry(PoolableKey key) {
        this.key = key;
        this.next = this;
        this.prev = this;
    }
}
