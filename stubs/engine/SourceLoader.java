// Stands for Glide's SourceGenerator: the state of one source load that its fetcher callbacks act on.
package engine;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;

public class SourceLoader {
    /** The load the generator is waiting for; callbacks of any other load are stale. */
    public volatile ModelLoader.LoadData activeLoad;
    public final Config config;
    public final FetchListener listener;
    public final ResourceKey originalKey;
    /** Data kept for the disk cache until the rescheduled run writes it. */
    public Object pendingData;

    public SourceLoader(DiskCacheStrategy diskCacheStrategy, FetchListener listener, ResourceKey originalKey) {
        this.config = new Config(diskCacheStrategy);
        this.listener = listener;
        this.originalKey = originalKey;
    }

    /** What the loader reads from its request's options. */
    public static class Config {
        public final DiskCacheStrategy diskCacheStrategy;

        public Config(DiskCacheStrategy diskCacheStrategy) {
            this.diskCacheStrategy = diskCacheStrategy;
        }
    }
}
