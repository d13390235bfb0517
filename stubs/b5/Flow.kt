// Stands for kotlinx-coroutines' Flow (d_2), FlowCollector (e_2) and the aborting take-while
// collector (o_2). Kotlin, because their calls are suspend functions.
package b5

interface e_2<in T> {
    suspend fun a(value: T)
}

interface d_2<out T> {
    suspend fun f(collector: e_2<T>)
}

/** Passes values downstream while predicate holds; the first that fails aborts the flow. */
class o_2(private val predicate: X.p_2, private val downstream: e_2<Any?>) : e_2<Any?> {
    override suspend fun a(value: Any?) {
        if (!predicate.a(value)) {
            throw c5.a_2(this)
        }
        downstream.a(value)
    }
}
