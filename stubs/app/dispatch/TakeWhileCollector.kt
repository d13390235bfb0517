// Stands for the aborting collector of kotlinx-coroutines' takeWhile operator. Kotlin, because
// emit is a suspend function.
package app.dispatch

import kotlinx.coroutines.flow.FlowCollector

/** Passes values downstream while predicate holds; the first that fails aborts the flow. */
class TakeWhileCollector(private val predicate: (Any?) -> Boolean, private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (!predicate(value)) {
            throw AbortFlowException(this)
        }
        downstream.emit(value)
    }
}
