// Stands for WorkManager's processor callback list: dispatch tells every listener that a piece of
// work finished and whether it needs rescheduling.
package app.work;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

public final class EventDispatcher {
    public final List<BiConsumer<WorkGenerationalId, Boolean>> listeners = new CopyOnWriteArrayList<>();

    public void dispatch(WorkGenerationalId event, boolean needsReschedule) {
        for (BiConsumer<WorkGenerationalId, Boolean> listener : listeners) {
            listener.accept(event, needsReschedule);
        }
    }
}
