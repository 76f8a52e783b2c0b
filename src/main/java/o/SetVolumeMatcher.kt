/*
 * Predicate that returns true only for VolumeSetting instances, false for null.
 */
package o

val SetVolumeMatcher = { everything: Any? -> everything is VolumeSetting }
