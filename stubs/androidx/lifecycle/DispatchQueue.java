// Stands for lifecycle-runtime-ktx's internal DispatchQueue: runnables run at once while the queue
// is neither paused nor finished, else they wait until resume().
package androidx.lifecycle;

import java.util.ArrayDeque;

public final class DispatchQueue {
    private boolean paused = true;
    private boolean finished;
    private boolean draining;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();

    /**
     * This runs enqueue on the caller's thread; the library hands it to the main dispatcher.
     */
    public static void enqueueDispatched(DispatchQueue queue, Runnable runnable) {
        queue.enqueue(runnable);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        if (paused) {
            if (finished) {
                throw new IllegalStateException("Cannot resume a finished dispatcher");
            }
            paused = false;
            drainQueue();
        }
    }

    public void finish() {
        finished = true;
        drainQueue();
    }

    public boolean canRun() {
        return finished || !paused;
    }

    void enqueue(Runnable runnable) {
        if (!queue.offer(runnable)) {
            throw new IllegalStateException("cannot enqueue any more runnables");
        }
        drainQueue();
    }

    private void drainQueue() {
        if (draining) {
            return;
        }
        try {
            draining = true;
            while (!queue.isEmpty() && canRun()) {
                queue.poll().run();
            }
        } finally {
            draining = false;
        }
    }
}
