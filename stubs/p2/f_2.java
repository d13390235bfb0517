// Stands for the transport runtime's clocks: kind 20 is wall time, 19 time since boot.
package p2;

import android.os.SystemClock;

public final class f_2 {
    public final int kind;

    public f_2(int kind) {
        this.kind = kind;
    }

    public long getTime() {
        return kind == 20 ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
    }
}
