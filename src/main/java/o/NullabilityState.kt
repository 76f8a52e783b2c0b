/*
 * Four nullability modes; all except Ignore carry a Long value.
 */
package o

sealed class NullabilityState {
    object Ignore : NullabilityState()
    class Strict(val value: Long) : NullabilityState()
    class Warn(internal val value: Long) : NullabilityState()
    class Custom(internal val value: Long) : NullabilityState()
}
