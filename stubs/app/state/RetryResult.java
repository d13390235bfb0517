// Stands for a worker's "retry" result (ListenableWorker.Result.retry()).
package app.state;

public final class RetryResult {
    @Override
    public boolean equals(Object o) {
        return o instanceof RetryResult;
    }

    @Override
    public int hashCode() {
        return RetryResult.class.hashCode();
    }

    @Override
    public String toString() {
        return "Retry";
    }
}
