// Stands for the transport runtime's CreationContextFactory: the application context backends are
// created with.
package H1;

import android.content.Context;

public final class d_2 {
    public final Context applicationContext;

    public d_2(Context applicationContext) {
        this.applicationContext = applicationContext;
    }
}
