// Stands for one ConstraintSet.Constraint: its view id (a), the attributes of its PropertySet (b),
// Motion (c), Layout (d, with the guideline flag a and helper type h0) and Transform (e) tags, and
// its custom attributes by name (f).
package B;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

public final class j {
    /** The attributes of one child tag, by name. */
    public static class Part {
        public final HashMap<String, String> values = new HashMap<>();

        public void a(Context context, AttributeSet attrs) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                values.put(attrs.getAttributeName(i), attrs.getAttributeValue(i));
            }
        }
    }

    public static final class Layout extends Part {
        public boolean a;
        public int h0 = -1;
    }

    public int a = -1;
    public final boolean override;
    public final Part b = new Part();
    public final Part c = new Part();
    public final Layout d = new Layout();
    public final Part e = new Part();
    public final HashMap<String, b_2> f = new HashMap<>();

    public j(boolean override) {
        this.override = override;
    }
}
