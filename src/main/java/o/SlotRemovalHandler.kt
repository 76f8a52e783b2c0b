package o

/**
 * Handler to remove the continuation from the pool so that we don't hold it anymore.
 */
class SlotRemovalHandler(
    private val owner: ContinuationSlots,
    private val entry: RequestNode.Request
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // A missing entry gives -1 and is skipped, so a repeated call is harmless.
        val index = owner.slots.indexOf(entry)
        if (index >= 0) {
            owner.slots.removeAt(index)
        }
    }
}
