/*
 * Collects list content registrations into an interval registry, each entry holding an optional
 * event-type function, a start-time function and a content function. register stores the given
 * functions directly, while registerWrapped first wraps a three-argument content lambda in a
 * RecomposableLambda that can skip its group when nothing changed.
 */
package o

class StatsEventRegistry : ListContentScope {

    var ids: List<Int>? = null

    @Suppress("MemberVisibilityCanBePrivate")
    private val registry = MutableIntervals<StatsEventTypes>()
    /**
     * Same object as registry, exposed under the read-only Intervals type.
     */
    val registryView: Intervals<StatsEventTypes> = registry

    override fun register(
        index: Int,
        eventType: Function1<Int, Any?>?,
        startTime: Function1<Int, Any?>,
        timeElapsed: Function4<ListItemScope, Int, GroupComposer, Int, Unit>
    ) {

        registry.addInterval(
            index,
            StatsEventTypes(
                eventType,
                startTime,
                timeElapsed
            )
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun registerWrapped(
        sessionStart: Any?,
        sessionEnd: Any?,
        sessionProperties: Function3<ListItemScope, GroupComposer, Int, Unit>
    ) {
        val content = RecomposableLambda(-735119482, true)
        content.update { flowdefault: ListItemScope, i: Int, positions: GroupComposer, incoming: Int ->
            var updateFlags = incoming
            // When the low flag bits hold no state, they are filled from positions.hasChanged;
            // with incoming 0 and no change, updateFlags becomes 2.
            if ((updateFlags and 0xe) == 0) {
                updateFlags =
                    updateFlags or if (positions.hasChanged(flowdefault)) 4 else 2
            }
            // Nothing changed and the composer may skip: jump over the rest of the group
            if ((updateFlags and 0x28b) == 130 && positions.canSkip()) {
                positions.skipRemainingGroup()
                return@update
            }
            // The index i is not forwarded, and only the bits under 0xe are passed on.
            sessionProperties(
                flowdefault,
                positions,
                updateFlags and 0xe
            )
        }
        // Passes 1 where register passes its index, with no event type and a start-time function
        // that returns null.
        registry.addInterval(
            1,
            StatsEventTypes(
                null,
                { _: Int -> null },
                content as Function4<ListItemScope, Int, GroupComposer, Int, Unit>
            )
        )
    }
}
