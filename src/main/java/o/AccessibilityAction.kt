/*
 * Pairs an optional label with an optional action function that returns Boolean.
 */
package o

import kotlin.Function

data class AccessibilityAction<T : Function<Boolean>> (
    @JvmField val label: String?,
    @JvmField val action: T?
)
