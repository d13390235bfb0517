// Stands for an observable value holder (LiveData's data slot): state is what subscribers get.
package app.observers;

public final class Publisher {
    public volatile Object state;

    public Publisher(Object state) {
        this.state = state;
    }
}
