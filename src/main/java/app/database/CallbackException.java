/*
 * Runtime exception that carries an int callback id and a wrapped cause, and returns that cause
 * from getCause.
 */
package app.database;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackException extends RuntimeException {
    public final int callbackId;
    public final Throwable wrappedCause;

    public CallbackException(int callbackId, Throwable wrappedCause) {
        super(wrappedCause);
        // The int is boxed before this check, so the not-null check always passes.
        Intrinsics.checkNotNullParameter(callbackId, "callbackName");
        this.callbackId = callbackId;
        this.wrappedCause = wrappedCause;
    }

    @Override
    public final Throwable getCause() {
        return this.wrappedCause;
    }
}
