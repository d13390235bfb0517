// Stands for WorkManager's SerialExecutor: tasks run one after another on the given executor;
// each is wrapped in an ActionRunnable of kind 10, which calls scheduleNext when the task ends,
// even if it throws.
package app.tasks;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import app.ui.ActionRunnable;

public final class SerialExecutor implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        tasks.add(new ActionRunnable(10, this, command));
        if (active == null) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
