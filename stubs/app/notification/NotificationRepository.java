// Stands for the notification SDK's notification repository, with its two suspend calls in compiled
// form (continuation last; the result, or a suspend marker, is returned).
package app.notification;

import java.util.List;

public interface NotificationRepository {
    /** The notifications still shown, leaving out the Android ids in excludeAndroidIds (none if null). */
    Object listNotificationsForOutstanding(List<?> excludeAndroidIds, CompiledContinuation<Object> continuation);

    /** Marks one notification (and, if clearGroupOnSummaryClick, its summary's group) as consumed. */
    Object markAsConsumed(int androidId, boolean dismissed, String summaryGroup, boolean clearGroupOnSummaryClick, CompiledContinuation<Object> continuation);
}
