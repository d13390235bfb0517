// Stands for the cancelled marker of a settable future (AbstractFuture's Cancellation value):
// an AsyncFuture whose value is one of these was cancelled.
package app.async;

public final class CancelledState {
    public final boolean wasInterrupted;

    public CancelledState(boolean wasInterrupted) {
        this.wasInterrupted = wasInterrupted;
    }
}
