package app.notification;

/** Exposes SQL fragments used when querying the notification table. */
public interface NotificationQueryBuilder {
    /**
     * Returns a mutable StringBuilder, so callers can append more conditions before use.
     */
    StringBuilder recentUninteractedWithNotificationsWhere();
}
