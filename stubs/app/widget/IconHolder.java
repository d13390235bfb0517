// Stands for Material's text-field icon holder (start/end icon layout): the icon and its long-click listener.
package app.widget;

import android.view.View;

public class IconHolder {
    public final View iconButton;
    public View.OnLongClickListener longClickListener;

    public IconHolder(View iconButton) {
        this.iconButton = iconButton;
    }
}
