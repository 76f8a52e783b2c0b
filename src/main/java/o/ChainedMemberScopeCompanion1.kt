/*
 * Collects token filter events into a list of active filters. One event type adds a filter and the
 * other two each remove one; after every event the holder learns whether any filters remain.
 */
package o

suspend fun flatMapSingle.collectTokenFilters(native: StateHolder<Boolean>) {
    // A list, not a set, so duplicates are kept and each removal drops only one matching entry.
    val filters = mutableListOf<TokenFilter.BuiltInFictitiousFunctionClassFactory>()
    native_onBookmarkMouseUpEvent().collect {
        when (it) {
            is TokenFilter.BuiltInFictitiousFunctionClassFactory -> filters.add(it)
            is TokenFilter.native_onBookmarkMouseUpEvent -> filters.remove(it.ProtoBufTypeBuilder)
            is TokenFilter.ProtoBufTypeBuilder -> filters.remove(it.effectTypeIsVoIP)
        }
        native.findIgnoreUnknownProperties(filters.isNotEmpty())
    }
}
