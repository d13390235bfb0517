// Stands for AndroidX's WindowInsetsCompat: the insets dispatched to a view, read through impl.
package app.view;

import android.view.WindowInsets;

public class WindowInsetsHolder {
    public final InsetsImpl impl;

    public WindowInsetsHolder(WindowInsets insets) {
        this.impl = new InsetsImpl(insets);
    }
}
