// Stands for Glide's DiskCacheStrategy as the source generator asks it: may data from this source be cached?
package engine;

import com.bumptech.glide.load.DataSource;

public interface CachePolicy {
    boolean isCacheable(DataSource source);
}
