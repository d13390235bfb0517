// Stands for Glide's ModelLoader.LoadData: the source key of a load and the fetcher that gets its data.
package loader;

import com.bumptech.glide.load.data.DataFetcher;

import key.LoadKey;

public class LoadRequest {
    public final LoadKey sourceKey;
    public final DataFetcher fetcher;

    public LoadRequest(LoadKey sourceKey, DataFetcher fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}
