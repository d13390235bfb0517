// Stands for datatransport's Logging helper: tags get a common prefix, and messages log only when
// their tag's level is enabled.
package com.bumptech.glide;

import android.util.Log;

public final class f_2 {
    private f_2() {}

    /** The full log tag for a component. */
    public static String o(String tag) {
        return "TransportRuntime." + tag;
    }

    /** Debug message with one format argument. */
    public static void j(String tag, String format, Object arg) {
        String fullTag = o(tag);
        if (Log.isLoggable(fullTag, Log.DEBUG)) {
            Log.d(fullTag, String.format(format, arg));
        }
    }

    /** Error message with its exception. */
    public static void k(Exception e, String tag, String message) {
        String fullTag = o(tag);
        if (Log.isLoggable(fullTag, Log.ERROR)) {
            Log.e(fullTag, message, e);
        }
    }
}
