// Stands for the library's insets tracker: the last insets seen (visible and stable) and the groups to notify.
package app.insets;

import java.util.ArrayList;

import app.graphics.InsetValues;

public class InsetsTracker {
    public InsetValues insets;
    public InsetValues stableInsets;
    public final ArrayList<InsetsGroup> groups = new ArrayList<>();
}
