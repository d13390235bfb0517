// Stands for Glide's DataFetcherGenerator.FetcherReadyCallback: told when a fetch is ready, failed, or must rerun.
package engine;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

public interface FetchListener {
    void reschedule();

    void onFetchReady(Key sourceKey, Object data, DataFetcher fetcher, DataSource source, ResourceKey attemptedKey);

    void onFetchFailed(ResourceKey attemptedKey, Exception exception, DataFetcher fetcher, DataSource source);
}
