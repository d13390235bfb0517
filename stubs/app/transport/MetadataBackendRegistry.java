// Stands for the transport runtime's MetadataBackendRegistry: the context and creation-context
// factory that backends are looked up with.
package app.transport;

import android.content.Context;

public final class MetadataBackendRegistry {
    public final Context applicationContext;
    public final CreationContextFactory creationContextFactory;

    public MetadataBackendRegistry(Context applicationContext, CreationContextFactory creationContextFactory) {
        this.applicationContext = applicationContext;
        this.creationContextFactory = creationContextFactory;
    }
}
