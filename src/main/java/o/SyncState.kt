/*
 * Holds a timestamp, a counter, entries built from that timestamp, and an observable Boolean state
 * that starts as false.
 */
package o

class SyncState(var timestamp: AgendaModel, counter: Int) {
    internal var counter: Int = 0
    /**
     * Built once from the timestamp given at construction, so later changes to timestamp do not
     * rebuild it.
     */
    val entries = EntryHolder(timestamp, PayloadConverters.defaultPayload(AgendaModel.DEFAULT))
    val state: MutableValue<Boolean> = createState(
        value = false,
        policy = EmptyCompositionScope
    )

    init {
        // Replaces the default of 0 with the counter passed to the constructor.
        this.counter = counter
    }
}
