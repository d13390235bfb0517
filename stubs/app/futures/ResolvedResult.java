// Stands for an already-completed future (the futures library's immediate future).
package app.futures;

import app.async.AsyncFuture;

public final class ResolvedResult extends AsyncFuture {
    public ResolvedResult(Object result) {
        set(result);
    }
}
