// Stands for Glide's pooled key (bitmap_recycle.Poolable): a key that goes back to its pool when released.
package pool;

/** A key of the grouped LRU map; release() hands it back once the map no longer needs it. */
public interface PoolableKey {
    void release();
}
