/*
 * Pairs a scope holder and index with a replaceable, nullable value list.
 */
package o

internal class RequestEntry(
    val scope: ScopeHolder,
    val index: Int,
    var values: ValueList<Any>?
)
