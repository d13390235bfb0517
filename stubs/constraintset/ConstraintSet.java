// Stands for ConstraintLayout's ConstraintSet as ComponentHelper.loadConstraintSet fills it: the
// constraints by view id, and fillFromAttributeList, which starts a constraint from a tag's attributes.
package constraintset;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

public final class ConstraintSet {
    public final HashMap<Integer, Constraint> constraints = new HashMap<>();

    /**
     * Reads only the id; the real ConstraintSet fills every other constraint attribute from the
     * tag too.
     */
    public static Constraint fillFromAttributeList(Context context, AttributeSet attrs, boolean override) {
        Constraint constraint = new Constraint(override);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("id".equals(attrs.getAttributeName(i))) {
                constraint.viewId = resolveId(context, attrs, i);
            }
        }
        return constraint;
    }

    // A compiled id reference resolves directly; "@+id/name" by name; "@123" by number.
    private static int resolveId(Context context, AttributeSet attrs, int index) {
        try {
            int id = attrs.getAttributeResourceValue(index, -1);
            if (id != -1) {
                return id;
            }
        } catch (RuntimeException notAReference) {
            // A text attribute set (not compiled XML) may fail here; its value is read below.
        }
        String value = attrs.getAttributeValue(index);
        if (value == null) {
            return -1;
        }
        if (value.contains("/")) {
            return context.getResources().getIdentifier(value.substring(value.indexOf('/') + 1), "id",
                    context.getPackageName());
        }
        try {
            return Integer.parseInt(value.substring(1));
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
