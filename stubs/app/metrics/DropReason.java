// Stands for datatransport's LogEventDropped.Reason: why events were dropped, stored by code.
package app.metrics;

public enum DropReason {
    REASON_UNKNOWN(0),
    /**
     * Any other stored code reads as REASON_UNKNOWN here; datatransport defines more reasons.
     */
    MESSAGE_TOO_OLD(1);

    public final int code;

    DropReason(int code) {
        this.code = code;
    }

    public static DropReason fromCode(int code) {
        for (DropReason reason : values()) {
            if (reason.code == code) {
                return reason;
            }
        }
        return REASON_UNKNOWN;
    }
}
