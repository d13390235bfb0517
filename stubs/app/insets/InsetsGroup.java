// Stands for one group of insets listeners that an insets tracker notifies.
package app.insets;

import java.util.ArrayList;

public class InsetsGroup {
    public final ArrayList listeners = new ArrayList();
}
