/*
 * Pairs a nullable work spec id with a non-null prerequisite id for one dependency row.
 */
package app.dispatch

class Dependency(
    @JvmField
    val workSpecId: String?,

    @JvmField
    val prerequisiteId: String,
)
