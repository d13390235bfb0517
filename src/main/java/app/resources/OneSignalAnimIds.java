/*
 * Holds two animation resource ids, for fade in and fade out.
 */
package app.resources;

public final class OneSignalAnimIds {
    private OneSignalAnimIds() {}

    public static final int onesignal_fade_in = 2130772015;
    public static final int onesignal_fade_out = 2130772016;
}
