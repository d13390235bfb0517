// Stands for kotlinx-coroutines' internal AbortFlowException: thrown by an aborting collector (owner)
// to stop the upstream flow early.
package app.dispatch;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {
    public final Object owner;

    public AbortFlowException(Object owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }
}
