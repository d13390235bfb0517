// Stands for datatransport's Logging helper: tags get a common prefix, and messages log only when
// their tag's level is enabled.
package app.logging;

import android.util.Log;

public final class Logging {
    private Logging() {}

    /** The full log tag for a component. */
    public static String getTag(String tag) {
        return "TransportRuntime." + tag;
    }

    /** Debug message with one format argument. */
    public static void d(String tag, String format, Object arg) {
        String fullTag = getTag(tag);
        if (Log.isLoggable(fullTag, Log.DEBUG)) {
            Log.d(fullTag, String.format(format, arg));
        }
    }

    /** Error message with its exception. */
    public static void e(Exception e, String tag, String message) {
        String fullTag = getTag(tag);
        if (Log.isLoggable(fullTag, Log.ERROR)) {
            Log.e(fullTag, message, e);
        }
    }
}
