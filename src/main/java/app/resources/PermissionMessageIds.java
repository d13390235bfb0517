/*
 * Holds string resource ids for the title, the message and the open-settings option shown when a
 * permission isn't available.
 */
package app.resources;

public final class PermissionMessageIds {
    private PermissionMessageIds() {}

    public static final int permission_not_available_message = 2131886419;
    public static final int permission_not_available_open_settings_option = 2131886420;
    public static final int permission_not_available_title = 2131886421;
}
