package app.util;

import java.io.PrintStream;

import util.InputValidator;

/**
 * Prints a labelled failure of an API call.
 */
public final class ErrorLogger {
    /**
     * The class has only static methods, so no instances are made.
     */
    private ErrorLogger() {
    }

    /**
     * The output goes to the stream the caller passes in.
     */
    public static void logError(String label, Throwable t, PrintStream out) {
        InputValidator.printError(label, t, out);
    }
}
