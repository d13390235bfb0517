// Stands for the shrinker's error helpers: a list element that no code of this build can handle, and
// a list item a RecyclerView adapter cannot bind.
package app.util;

import java.util.List;

public final class Errors {
    private Errors() {}

    public static RuntimeException forElement(int index, List list) {
        return new IllegalStateException("No handler for element " + index + " of " + list);
    }

    public static IllegalStateException unexpectedItem(int position, List<?> items) {
        Object item = position >= 0 && position < items.size() ? items.get(position) : null;
        return new IllegalStateException("Unexpected item at position " + position + " of " + items.size() + ": " + item);
    }
}
