// Stands for AndroidX core's WindowInsetsCompat over the platform WindowInsets: b/d/c/a are the
// system window insets left/top/right/bottom, f replaces them, a.n() tells whether they were consumed.
package Q;

import android.view.WindowInsets;

public final class y0_2 {
    /** The wrapped platform insets. */
    public static final class Impl {
        public final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        public boolean n() {
            return insets.isConsumed();
        }
    }

    public final Impl a;

    public y0_2(WindowInsets insets) {
        this.a = new Impl(insets);
    }

    public WindowInsets toWindowInsets() {
        return a.insets;
    }

    public int b() {
        return a.insets.getSystemWindowInsetLeft();
    }

    public int d() {
        return a.insets.getSystemWindowInsetTop();
    }

    public int c() {
        return a.insets.getSystemWindowInsetRight();
    }

    public int a() {
        return a.insets.getSystemWindowInsetBottom();
    }

    public y0_2 f(int left, int top, int right, int bottom) {
        return new y0_2(a.insets.replaceSystemWindowInsets(left, top, right, bottom));
    }
}
