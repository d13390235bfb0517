// Stands for the transport runtime's MetadataBackendRegistry: the context and creation-context
// factory that backends are looked up with.
package H1;

import android.content.Context;

public final class f_2 {
    public final Context applicationContext;
    public final d_2 creationContextFactory;

    public f_2(Context applicationContext, d_2 creationContextFactory) {
        this.applicationContext = applicationContext;
        this.creationContextFactory = creationContextFactory;
    }
}
