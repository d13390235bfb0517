/*
 * Immutable key with an optional Long value; as a data class it compares by both fields.
 */
package app.dispatch

data class Preference(
    @JvmField
    val key: String,
    @JvmField
    val value: Long?,
)
