/*
 * Runs one pending composition step against a ComposerImpl and takes the first path that applies:
 * an explicit block; a key that is itself a composable function when inserts or removals are
 * pending; a skip to the group's end when there are no invalidations; or else copying the reader's
 * current group into the composer.
 */
package o

class PendingChangesLambda(
    private val block: ((Composer, Int) -> Unit)?,
    private val state: ComposerImpl,
    private val key: Any?,
) : () -> Unit {
    override fun invoke() {
        runChanges()
    }

    @Suppress("UNCHECKED_CAST")
    fun runChanges() {
        val content = block
        if (content != null) {
            ComposerImpl.setPhase(state, ComposeRuntime.phaseUpdate)
            content(state as Composer, 1)
            ComposerImpl.clearPending(state)
            return
        }
        if (ComposerImpl.hasPendingInserts(state) || ComposerImpl.hasPendingRemovals(state)) {
            if (key != null && key != Composer.Empty) {
                ComposerImpl.setPhase(state, ComposeRuntime.phaseUpdate)
                (key as (Composer, Int) -> Unit)(state as Composer, 1)
                ComposerImpl.clearPending(state)
                return
            }
        }
        if (state.invalidations.isEmpty()) {
            state.nodeIndex += state.slotTable.skipToEnd()
            return
        }
        val reader = state.slotTable
        // Each group takes five ints: the key first, then the flags; the slot index sits at offset 4.
        val groupKey = if (reader.cursor < reader.groupCount) reader.groups[reader.cursor * 5] else 0
        val cursor = reader.cursor
        // Example: cursor 3 gives base 15, flags at index 16 and slot start at groups[19]; a
        // past-the-end cursor yields null here and key 0 above.
        val objectKey: Any? = if (cursor < reader.groupCount) {
            val groups = reader.groups
            val base = cursor * 5
            val flagsIndex = base + 1
            // Flag bit 0x20000000 marks an object key, whose slot is the group's slot start plus
            // the offset chosen by the top two flag bits.
            if ((groups[flagsIndex] and 0x20000000) != 0) {
                reader.slots[groups[base + 4] + SlotOffsets.offsetOf(groups[flagsIndex] shr 30)]
            } else {
                null
            }
        } else {
            null
        }
        val groupData = reader.groupKey()
        state.insertGroup(groupKey, objectKey, groupData)
        // Read before advance, so these are still the same group's flags; bit 0x40000000 is passed
        // on as a boolean.
        state.updateNode(
            (reader.groups[reader.cursor * 5 + 1] and 0x40000000) != 0,
            null
        )
        state.recordEnd()
        reader.advance()
        state.finishGroup(groupKey, objectKey, groupData)
    }
}
