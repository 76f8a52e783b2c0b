/*
 * Measures list items by index through a subcomposing provider and caches the resulting placeables
 * per index, so repeated measure calls for one index reuse the first result. On a cache miss, the
 * item's key comes from the source's key provider, its content is subcomposed under that key, and
 * each returned measurable is measured with the given constraints. Every scaling, direction and
 * layout call is passed unchanged to the provider.
 */
package app

import androidx.compose.ui.unit.LayoutDirection

class CachingMeasureScope(
    private val source: ItemContentFactory,
    private val provider: ItemProvider,
) : ItemMeasureScope {
    /**
     * Keyed only by index, so a later call for a cached index gets placeables measured under the
     * first call's constraints.
     */
    private val placeableCache = HashMap<Int, List<Placeable>>()

    override fun measure(
        index: Int,
        constraints: Long
    ): List<Placeable> = placeableCache.getOrPut(index) {
        // The key provider is invoked afresh on each cache miss before the key for this index is
        // read.
        val key = source.keyProvider.invoke().keyAt(index)
        provider.subcompose(key, source.contentFor(index, key))
            .map { it.measure(constraints) }
    }

    override fun scaleIntToFloat(value: Int): Float = provider.scaleIntToFloat(value)

    override fun scaleFloat(value: Float): Float = provider.scaleFloat(value)

    override fun scalePackedLong(value: Long): Long = provider.scalePackedLong(value)

    override fun scalePackedLongAlt(value: Long): Long = provider.scalePackedLongAlt(value)

    override fun primaryScale(): Float = provider.primaryScale()

    override fun layoutDirection(): LayoutDirection = provider.layoutDirection()

    override fun secondaryScale(): Float = provider.secondaryScale()

    override fun scaleFloatAlt(value: Float): Float = provider.scaleFloatAlt(value)

    override fun toSpFromSize(value: Long): Float = provider.toSpFromSize(value)

    override fun roundToPx(value: Float): Int = provider.roundToPx(value)

    override fun roundToPxSize(value: Long): Int = provider.roundToPxSize(value)

    override fun layout(
        width: Int,
        height: Int,
        alignmentLines: Map<AlignmentKey, Int>,
        placementBlock: Placeable.PlacementScope.() -> Unit,
    ): LayoutResult = provider.layout(width, height, alignmentLines, placementBlock)
}
