// Stands for AndroidX core's ViewCompat insets calls: i lets a view apply insets itself, b
// dispatches insets to a view (its listener or children) and returns what it hands back.
package Q;

import android.view.View;

public final class T_2 {
    private T_2() {
    }

    public static y0_2 i(View view, y0_2 insets) {
        return new y0_2(view.onApplyWindowInsets(insets.toWindowInsets()));
    }

    public static y0_2 b(View view, y0_2 insets) {
        return new y0_2(view.dispatchApplyWindowInsets(insets.toWindowInsets()));
    }
}
