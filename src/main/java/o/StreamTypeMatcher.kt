/*
 * Predicate that returns true only for StreamType instances, false for null.
 */
package o

val StreamTypeMatcher = { everything: Any? -> everything is StreamType }
