// Stands for AndroidX's WindowInsetsCompat.Impl on API 30+: reads insets of given types from the platform insets.
package app.view;

import android.view.WindowInsets;

import app.graphics.InsetValues;

public class InsetsImpl {
    public final WindowInsets insets;

    public InsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    /** typeMask is a WindowInsets.Type mask, e.g. 519 (status, navigation and caption bars and system overlays). */
    public InsetValues getInsets(int typeMask) {
        return InsetValues.fromPlatform(insets.getInsets(typeMask));
    }

    public InsetValues getInsetsIgnoringVisibility(int typeMask) {
        return InsetValues.fromPlatform(insets.getInsetsIgnoringVisibility(typeMask));
    }
}
