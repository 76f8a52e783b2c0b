/*
 * Predicate that returns true only for common.ScriptEntry instances, false for null.
 */
package o

import common.ScriptEntry

val FlowCollectMatcher = { everything: Any? -> everything is ScriptEntry }
