// Stands for a cold upstream flow (kotlinx-coroutines' flowOf): f emits the given values in order
// to the collector. Kotlin, because f is a suspend function.
package app.dispatch

class SourceFlow(private val values: List<Any?>) : b5.d_2<Any?> {
    override suspend fun f(collector: b5.e_2<Any?>) {
        for (value in values) {
            collector.a(value)
        }
    }
}
