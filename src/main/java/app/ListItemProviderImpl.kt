/*
 * Serves list items by delegating count, keys, key map and content types to a DefaultItemProvider
 * over the given intervals and range. The init block wraps each interval's content so it can skip
 * unchanged work, convert the list index to a local one and render through ItemPinning with the
 * state's pinned items. item wraps the delegate's rendering in a restartable group.
 */
package app

import kotlin.ranges.IntRange

class ListItemProviderImpl(
        intervals: ItemIntervals<ItemContent>,
        range: IntRange,
        override val headerIndexes: List<Int>,
        override val itemScope: ListItemScope,
        state: ListState
) : ListItemProvider {
    private val delegate: ItemProvider

    init {
        val itemContent: (ItemIntervals.Interval<ItemContent>, Int, GroupComposer, Int) -> Unit =
                content@{ interval, index, composer, changed ->
                    var dirty = changed
                    // With no bits of 0xe set in changed, dirty takes 4 if interval changed, else
                    // 2.
                    if ((changed and 0xe) == 0) {
                        dirty = (if (composer.changedObject(interval)) 4 else 2) or changed
                    }
                    if ((changed and 0x70) == 0) {
                        dirty = dirty or (if (composer.changed(index)) 32 else 16)
                    }
                    if ((dirty and 0x2db) == 146 && composer.skipping) {
                        composer.skipToGroupEnd()
                        return@content
                    }
                    // Index 12 in an interval starting at 10 gives localIndex 2, which both key
                    // and item receive.
                    val localIndex = index - interval.startIndex
                    val key = interval.value.key
                    val itemBody: (GroupComposer, Int) -> Unit = { itemComposer, itemChanged ->
                        if ((itemChanged and 0xb) == 2 && itemComposer.skipping) {
                            itemComposer.skipToGroupEnd()
                        } else {
                            interval.value.item(itemScope, localIndex, itemComposer, 0)
                        }
                    }
                    // A null key lambda passes null as the key.
                    ItemPinning.pinnableItem(
                            key?.invoke(localIndex),
                            index,
                            state.pinnedItems,
                            TrackedLambdas.trackedLambda(composer, 1210565839, itemBody) as Function2<GroupComposer, Int, Unit>,
                            composer,
                            (dirty and 0x70) or 0xe08
                    )
                }
        // Holds the lambda in a TrackedLambda, cast to the function type DefaultItemProvider
        // takes.
        val lambda = TrackedLambda(2070454083, true)
        lambda.update(itemContent)
        val content = lambda as Function4<ItemIntervals.Interval<ItemContent>, Int, GroupComposer, Int, Unit>

        delegate = DefaultItemProvider(content, intervals, range)
    }

    override fun itemCount(): Int = delegate.itemCount()

    override fun key(index: Int): Any = delegate.key(index)

    override fun keyIndexMap(): Map<Any, Int> {
        return delegate.keyIndexMap()
    }

    override fun contentType(index: Int): Any? = delegate.contentType(index)

    override fun item(index: Int, composer: GroupComposer, changed: Int) {
        var dirty = changed
        val groupComposer = composer.startGroup(-1645068522)
        if ((changed and 0xe) == 0) {
            dirty = (if (groupComposer.changed(index)) 0x4 else 0x2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (groupComposer.changedObject(this)) 0x20 else 0x10
        }
        // With changed 0 and nothing changed, dirty is 2 or 0x10 = 0x12, so the delegate call is
        // skipped if the composer allows.
        if ((dirty and 0x5b) == 0x12 && groupComposer.skipping) {
            groupComposer.skipToGroupEnd()
        } else {
            delegate.item(index, groupComposer, dirty and 0xe)
        }
        // Registered only when endGroup returns non-null; each restart calls item again with the
        // same index and flags derived from the original changed rather than dirty.
        groupComposer.endGroup()?.setRestartBlock { nextComposer: GroupComposer, _: Int ->
            // Carry the caller's changed flags over to the restarted call
            val flags = changed or 1
            val lowBits = 0x12492492 and flags
            val highBits = 0x24924924 and flags
            item(
                    index,
                    nextComposer,
                    (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits)
            )
        }
    }

}
