// Stands for the datatransport CCT transport backend: the JSON encoder of a request body and the read timeout.
package app.transport;

import com.google.firebase.encoders.DataEncoder;

public class TransportBackend {
    public final DataEncoder dataEncoder;
    public final int readTimeout;

    public TransportBackend(DataEncoder dataEncoder, int readTimeout) {
        this.dataEncoder = dataEncoder;
        this.readTimeout = readTimeout;
    }
}
