/*
 * Predicate that returns true only for BytesWritten instances, false for null.
 */
package o

val BytesWrittenMatcher = { everything: Any? -> everything is BytesWritten }
