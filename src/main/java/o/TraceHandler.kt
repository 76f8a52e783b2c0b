package o

/**
 * Creates a [TraceRecordHolder] for every [TraceRecord] it is invoked with.
 * [handler] is kept but not used.
 */
internal class TraceHandler(
    private val handler: SuccessHandler,
) : (TraceRecord) -> Unit {
    override fun invoke(record: TraceRecord) {
        // The holder is discarded; only its constructor runs.
        TraceRecordHolder(record)
    }
}
