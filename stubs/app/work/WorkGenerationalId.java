// Stands for the id of one executed piece of work (WorkManager's WorkGenerationalId) that
// EventDispatcher hands to its listeners.
package app.dispatch;

import java.util.Objects;

public final class DispatchEvent {
    public final String workSpecId;
    public final int generation;

    public DispatchEvent(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DispatchEvent && ((DispatchEvent) o).generation == generation
                && Objects.equals(((DispatchEvent) o).workSpecId, workSpecId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(workSpecId) * 31 + generation;
    }
}
