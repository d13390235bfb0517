// Stands for Kotlin's Continuation as compiled suspend functions take it: the caller's resume point,
// passed last. A call that does not suspend returns its result directly and never uses it. Not
// kotlin.coroutines.Continuation itself: Kotlin code would then see these calls as suspend functions
// and not let NotificationDefaults pass it on.
package app.notification;

public interface CompiledContinuation<T> {
}
