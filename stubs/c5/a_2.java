// Stands for kotlinx-coroutines' AbortFlowException: thrown by an aborting collector (a) to stop
// the upstream flow early.
package c5;

import java.util.concurrent.CancellationException;

public final class a_2 extends CancellationException {
    public final Object a;

    public a_2(Object owner) {
        super("Flow was aborted, no more elements needed");
        this.a = owner;
    }
}
