// Stands for the shrinker's error helper: a list element that no code of this build can handle.
package app.util;

import java.util.List;

public final class Errors {
    private Errors() {}

    public static RuntimeException forElement(int index, List list) {
        return new IllegalStateException("No handler for element " + index + " of " + list);
    }
}
