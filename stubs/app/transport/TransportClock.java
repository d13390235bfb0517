// Stands for the transport runtime's clocks: kind 20 is wall time, 19 time since boot.
package app.transport;

import android.os.SystemClock;

public final class TransportClock {
    public final int kind;

    public TransportClock(int kind) {
        this.kind = kind;
    }

    public long getTime() {
        return kind == 20 ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
    }
}
