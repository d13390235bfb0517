// Stands for one observer entry of an observable value (LiveData's ObserverWrapper): the last value
// handed over and the observer to notify.
package app.subscribers;

import androidx.lifecycle.Observer;

public final class Subscriber {
    public final Observer<Object> listener;
    public Object currentValue;

    public Subscriber(Observer<Object> listener) {
        this.listener = listener;
    }

    public void notifyListener(Observer<Object> observer, Object value) {
        observer.onChanged(value);
    }
}
