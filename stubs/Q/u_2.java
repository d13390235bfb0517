// Stands for AndroidX core's OnApplyWindowInsetsListener, in the form ComponentHelper kind 5 uses.
package Q;

import android.view.View;

public interface u_2 {
    y0_2 e(View view, y0_2 insets);
}
