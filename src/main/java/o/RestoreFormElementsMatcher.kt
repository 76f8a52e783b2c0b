/*
 * Predicate that returns true only for FormSelection instances, false for null.
 */
package o

val RestoreFormElementsMatcher = { everything: Any? -> everything is FormSelection }
