/*
 * Predicate that returns true only for NextStep instances, false for null.
 */
package o

val SetNextStepMatcher = { everything: Any? -> everything is NextStep }
