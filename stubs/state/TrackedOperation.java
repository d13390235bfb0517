// Stands for WorkManager's Operation: an operation whose state is posted as it runs.
package state;

public interface TrackedOperation {
    /** The state an operation starts in (in progress). */
    OperationState INITIAL = new OperationState();
}
