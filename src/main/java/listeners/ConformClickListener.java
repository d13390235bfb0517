package listeners;

/**
 * Told when the user confirms the bids shown in a confirmation dialog; the implementation sends
 * them to the server.
 */
public interface ConformClickListener {
    /**
     * This takes no arguments, so the implementation must keep the bids it will send.
     */
    void onConformClick();
}
