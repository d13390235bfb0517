// Stands for the transport runtime's CreationContextFactory: the application context backends are
// created with.
package app.transport;

import android.content.Context;

public final class CreationContextFactory {
    public final Context applicationContext;

    public CreationContextFactory(Context applicationContext) {
        this.applicationContext = applicationContext;
    }
}
