// Stands for the library's insets tracker: the last insets seen (visible and stable) and the groups to notify.
package app.insets;

import java.util.ArrayList;

import androidx.core.graphics.Insets;

public class InsetsTracker {
    public Insets insets;
    public Insets stableInsets;
    public final ArrayList<InsetsGroup> groups = new ArrayList<>();
}
