// Stands for AndroidX's WindowInsetsCompat.Impl on API 30+: reads insets of given types from the platform insets.
package app.view;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

public class InsetsImpl {
    public final WindowInsets insets;

    public InsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    /** typeMask is a WindowInsets.Type mask, e.g. 519 (status, navigation and caption bars and system overlays). */
    public Insets getInsets(int typeMask) {
        return Insets.toCompatInsets(insets.getInsets(typeMask));
    }

    public Insets getInsetsIgnoringVisibility(int typeMask) {
        return Insets.toCompatInsets(insets.getInsetsIgnoringVisibility(typeMask));
    }
}
