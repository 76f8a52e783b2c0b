/*
 * Builds and remembers a list item provider inside the slot composer's group structure. The
 * content lambda is kept in a latest-value holder. The scroll state's current first index feeds a
 * nearest-range state. A derived state reruns the content into a fresh builder and bundles the
 * intervals, range, indexes, a shared item scope and the scroll state into a snapshot.
 * ListItemProviderImpl reads indexes and item scope straight from that snapshot state and forwards
 * every other query, and item composition, to a DelegatingItemProvider over the same state.
 */
package shared

/**
 * Remembers a [ListItemProvider] for [key] whose items are built by [content].
 */
fun rememberListItemProvider(
    key: ListScrollState,
    content: ListBuilderScope.() -> Unit,
    composer: SlotComposer,
    changed: Int
): ListItemProvider
{
    // The outer group opened here closes only just before returning, after both inner groups have
    // been balanced.
    composer.startGroup(1939491467)
    val propsBuilder = ComposableHelper.rememberLatest(content, composer)
    composer.startGroup(1157296644)
    val invalid = composer.changed(key)
    var it = composer.rememberedValue()

    // The index lambda is recreated only when key changes or nothing is remembered yet, so it
    // always reads the current scroll state.
    if (invalid || it === SlotComposer.empty())
    {
        val firstIndex = { ((key.scrollPosition.indexState as ValueState<*>).current() as ItemIndex).value }

        composer.updateRememberedValue(firstIndex)
        it = firstIndex
    }

    composer.endGroup()
    @Suppress("UNCHECKED_CAST")
    val dimensionValues = NearestRanges.rememberNearestRange(
        it as () -> Int,
        { 30 },
        { 100 },
        composer
    )

    composer.startGroup(511388516)

    val invalid1 = composer.changed(dimensionValues)
    val invalid2 = composer.changed(key)

    it = composer.rememberedValue()

    // A new provider is built only when the range state or key changes; content changes reach the
    // factory through propsBuilder without a rebuild.
    if (invalid1 or invalid2 || it === SlotComposer.empty())
    {
        // One item scope is created per rebuild and shared by every snapshot this factory
        // produces.
        val runtimeForceEnabled = ListItemScope()

        val factory = {
            val builder = ListBuilderScopeImpl()

            propsBuilder.current().invoke(builder)

            val intervals = builder.intervals
            val range = dimensionValues.current()
            val indexes = builder.indexes

            ListItemsSnapshot(intervals, range, indexes, runtimeForceEnabled, key)
        }

        it = ListItemProviderImpl(DerivedStates.derivedOf(factory))
        composer.updateRememberedValue(it)
    }

    composer.endGroup()
    val value = it as ListItemProviderImpl
    composer.endGroup()
    return value
}


class ListItemProviderImpl internal constructor(tag: ValueState<ListItemsSnapshot>) : ListItemProvider
{

    override fun indexes() = source.current().indexes

    override fun itemScope() = source.current().itemScope

    override fun keyIndexMap(): Map<Any, Int> =
        delegate.keyIndexMap()

    override fun keyAt(index: Int): Any? =
        delegate.keyAt(index)

    override fun itemCount(): Int =
        delegate.itemCount()

    override fun contentTypeAt(index: Int): Any? =
        delegate.contentTypeAt(index)

    override fun item(
        index: Int,
        composer: SlotComposer,
        changed: Int
    ) {
        composer.startGroup(-203667997)
        // Only bits 1 to 3 of changed are forwarded to the delegate.
        delegate.item(index, composer, changed and 0b1110)
        composer.endGroup()
    }

     private val delegate: LayoutItemProvider = DelegatingItemProvider(
         tag
     )


    internal val source: ValueState<ListItemsSnapshot> = tag
}
