// Stands for AndroidX's array-backed map (androidx.collection.ArrayMap) created with an initial capacity.
package collection;

import androidx.collection.ArrayMap;

public class CompactMap<K, V> extends ArrayMap<K, V> {
    public CompactMap(int capacity) {
        super(capacity);
    }
}
