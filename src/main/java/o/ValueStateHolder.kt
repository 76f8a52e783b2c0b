/*
 * Holds two mutable states both starting at the given value, plus a flag state starting false.
 */
package o

class ValueStateHolder<S>(value: S) {
    val primaryState: MutableState<S> = StateFactory.createState(value, EmptyCompositionScope)
    val secondaryState: MutableState<S?> = StateFactory.createState(value, EmptyCompositionScope)
    internal val flagState: MutableState<Boolean> = StateFactory.createState(false, EmptyCompositionScope)
}
