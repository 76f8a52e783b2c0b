@file:JvmName("ScopeLocals")

package common

// Provides no scope unless one is supplied.
val scopeLazy: Lazy2<KeyedScope?> = PolicyLazy(EmptyCompositionScope) { null }

fun KeyedScope?.hasKey(key: Long): Boolean {
    // A null receiver or a null entry map both count as the key being absent.
    return this?.entryMap()?.containsKey(key) ?: false
}
