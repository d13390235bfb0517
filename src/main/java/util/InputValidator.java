package util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.PrintStream;

/**
 * Small shared helpers: printing a labelled error and inflating a row layout.
 */
public final class InputValidator {
    /**
     * Holds only static helpers, so no instance is ever made.
     */
    private InputValidator() {
    }

    /** Prints the label followed by the throwable, e.g. "verifyUser java.io.IOException: x". */
    public static void printError(String label, Throwable t, PrintStream out) {
        // No separator is added, so the label carries its own trailing space, as in "verifyUser "
        // in the example above.
        out.println(label + t);
    }

    /**
     * Same output as printError, under a second name.
     */
    public static void log(String label, Throwable t, PrintStream out) {
        printError(label, t, out);
    }

    /** As printError, and the cause's line too when there is one. */
    public static void printWithCause(String label, Throwable t, PrintStream out) {
        printError(label, t, out);
        // A null throwable prints as the label followed by "null" and gets no cause line.
        if (t != null && t.getCause() != null) {
            out.println("Caused by: " + t.getCause());
        }
    }

    /** Inflates the layout with the context of the given view. */
    public static View inflate(View view, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(view.getContext()).inflate(layout, root, attach);
    }
}
