// Stands for Kotlin's Continuation as compiled suspend functions take it: the caller's resume point,
// passed last. A call that does not suspend returns its result directly and never uses it.
package F4;

public interface d_2<T> {
}
