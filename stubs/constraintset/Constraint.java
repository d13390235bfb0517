// Stands for one ConstraintSet.Constraint: its view id, the attributes of its PropertySet, Motion,
// Layout (with the guideline flag and helper type) and Transform tags, and its custom attributes by
// name.
package constraintset;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

public final class Constraint {
    /** The attributes of one child tag, by name. */
    public static class Part {
        public final HashMap<String, String> values = new HashMap<>();

        /**
         * Keeps raw attribute text; ConstraintSet's own parts parse typed values.
         */
        public void fillFromAttributeList(Context context, AttributeSet attrs) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                values.put(attrs.getAttributeName(i), attrs.getAttributeValue(i));
            }
        }
    }

    public static final class Layout extends Part {
        public boolean isGuideline;
        public int helperType = -1;
    }

    public int viewId = -1;
    public final boolean override;
    public final Part propertySet = new Part();
    public final Part motion = new Part();
    public final Layout layout = new Layout();
    public final Part transform = new Part();
    public final HashMap<String, ConstraintAttribute> customConstraints = new HashMap<>();

    public Constraint(boolean override) {
        this.override = override;
    }
}
