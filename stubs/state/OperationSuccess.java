// Stands for WorkManager's Operation.State.SUCCESS: the state of an operation that finished.
package state;

public class OperationSuccess extends OperationState {
}
