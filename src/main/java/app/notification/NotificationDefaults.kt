/*
 * Static entry points that fill in default values for two NotificationRepository methods and then
 * forward the call. Each reads a bit mask marking which optional arguments the caller left out and
 * replaces only those. Both throw UnsupportedOperationException whenever the marker argument is
 * non-null, before reaching the repository.
 */
package app.notification

/**
 * Fills in the default arguments of [NotificationRepository] calls.
 */
abstract class NotificationDefaults {
    companion object {
        @JvmStatic
        fun `listNotificationsForOutstanding$default`(
            repository: NotificationRepository,
            list: List<*>?,
            continuation: CompiledContinuation<Any?>,
            mask: Int,
            marker: Any?,
        ): Any? {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: listNotificationsForOutstanding")
            }
            // Bit 1 of mask means the list was left out, so null is passed; otherwise the caller's
            // list goes through unchanged.
            return repository.listNotificationsForOutstanding(if ((mask and 1) != 0) null else list, continuation)
        }

        @JvmStatic
        fun `markAsConsumed$default`(
            repository: NotificationRepository,
            id: Int,
            flag: Boolean,
            label: String?,
            notifyChange: Boolean,
            continuation: CompiledContinuation<Any?>,
            mask: Int,
            marker: Any?,
        ): Any? {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: markAsConsumed")
            }
            // Bit 4 replaces label with null and bit 8 replaces notifyChange with true, while id,
            // flag and the continuation pass unchanged. Mask 12 gives null and true, and mask 0
            // keeps both of the caller's values.
            return repository.markAsConsumed(
                id,
                flag,
                if ((mask and 4) != 0) null else label,
                if ((mask and 8) != 0) true else notifyChange,
                continuation
            )
        }
    }
}
