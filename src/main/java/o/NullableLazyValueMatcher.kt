/*
 * Returns true for any LazyValue; the star projections ignore type arguments.
 */
package o

val NullableLazyValueMatcher = { everything: Any? -> everything is LazyValue<*, *> }
