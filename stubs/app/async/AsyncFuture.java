// Stands for a settable future of the futures library (AbstractFuture): value is null while
// pending, a CancelledState once cancelled, else the result. setFuture copies another future's
// outcome, now or when it completes.
package app.async;

import java.util.ArrayList;
import java.util.List;

public class AsyncFuture {
    private static final Object NULL = new Object();

    public volatile Object value;
    private final List<AsyncFuture> followers = new ArrayList<>();

    public boolean set(Object result) {
        return complete(result == null ? NULL : result);
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(new CancelledState(mayInterruptIfRunning));
    }

    public boolean setFuture(AsyncFuture source) {
        synchronized (source) {
            if (source.value == null) {
                if (value != null) {
                    return false;
                }
                // value stays null while following, so set() can still win here; AbstractFuture
                // refuses set() until the source completes.
                source.followers.add(this);
                return true;
            }
        }
        return complete(source.value);
    }

    public boolean isDone() {
        return value != null;
    }

    public boolean isCancelled() {
        return value instanceof CancelledState;
    }

    /** The result, or null while pending, for a null result or once cancelled. */
    public Object getNow() {
        Object v = value;
        return v == NULL || v instanceof CancelledState ? null : v;
    }

    private boolean complete(Object v) {
        List<AsyncFuture> waiting;
        synchronized (this) {
            if (value != null) {
                return false;
            }
            value = v;
            waiting = new ArrayList<>(followers);
            followers.clear();
        }
        for (AsyncFuture f : waiting) {
            f.complete(v);
        }
        return true;
    }
}
