// Stands for Kotlin's runtime checks (kotlin.jvm.internal.Intrinsics) that the code calls under
// this name (also imported as app.util.HtmlTextBuilder): a non-null parameter check, and the
// exception for a list item a RecyclerView adapter cannot bind.
package text;

import java.util.List;

public final class HtmlTextBuilder {
    private HtmlTextBuilder() {
    }

    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    public static IllegalStateException unexpectedItem(int position, List<?> items) {
        Object item = position >= 0 && position < items.size() ? items.get(position) : null;
        return new IllegalStateException("Unexpected item at position " + position + " of " + items.size() + ": " + item);
    }
}
