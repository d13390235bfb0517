// Stands for WorkManager's Operation.State.FAILURE: the state of an operation that failed, with its error.
package state;

public class OperationFailure extends OperationState {
    public final Throwable error;

    public OperationFailure(Throwable error) {
        this.error = error;
    }
}
