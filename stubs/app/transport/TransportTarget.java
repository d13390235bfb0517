// Stands for datatransport's TransportContext: the backend, priority and extras that events are sent under.
package app.transport;

public class TransportTarget {
    public final String backendName;
    public final int priority;
    public final String extras;

    public TransportTarget(String backendName, int priority, String extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    @Override
    public String toString() {
        return "TransportTarget(" + backendName + ", " + priority + ", " + extras + ")";
    }
}
