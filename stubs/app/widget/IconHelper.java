// Stands for Material's icon helper as it refreshes an icon's long-press behaviour: the icon's own
// long-click listener if it has one, else a tooltip with its description.
package app.widget;

import android.view.View;

import androidx.appcompat.widget.TooltipCompat;

public final class IconHelper {
    private IconHelper() {}

    public static void updateTooltip(View icon, View.OnLongClickListener listener, CharSequence tooltip) {
        if (listener != null) {
            icon.setOnLongClickListener(listener);
        } else {
            TooltipCompat.setTooltipText(icon, tooltip);
        }
    }
}
