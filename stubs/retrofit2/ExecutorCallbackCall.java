// Stands for Retrofit's package-private ExecutorCallbackCall: a call whose callbacks run on its
// callbackExecutor; enqueue hands the delegate a ComponentHelper of kind 10, which posts each
// outcome to callbackExecutor.
package retrofit2;

import java.io.IOException;
import java.util.concurrent.Executor;

import app.dispatch.ComponentHelper;
import okhttp3.Request;
import okio.Timeout;

public final class ExecutorCallbackCall<T> implements Call<T> {
    public final Executor callbackExecutor;
    public final Call<T> delegate;

    public ExecutorCallbackCall(Executor callbackExecutor, Call<T> delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }

    @Override
    public void enqueue(Callback<T> callback) {
        // This stub does not check callback for null, unlike Retrofit, which throws a
        // NullPointerException for a null callback before enqueuing.
        delegate.enqueue((Callback<T>) (Callback<?>) new ComponentHelper(10, callback, this));
    }

    @Override
    public Response<T> execute() throws IOException {
        return delegate.execute();
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public ExecutorCallbackCall<T> clone() {
        return new ExecutorCallbackCall<>(callbackExecutor, delegate.clone());
    }

    @Override
    public Request request() {
        return delegate.request();
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }
}
