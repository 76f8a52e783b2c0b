/*
 * Function object behind modifierMaterializer's block. It materializes the modifier with the
 * composer passed in and sets the result on the current node of the updater's composer, inside a
 * replaceable group.
 */
package o

class SubcomposeContentLambda(
    private val modifier: ComposeModifier
) : Function3<ApplierWrapper<LayoutUiNode>, NodeComposer, Int, Unit> {
    override fun invoke(updater: ApplierWrapper<LayoutUiNode>, composer: NodeComposer, changed: Int) {
        shouldDrawCurrentPage(updater.composer, composer, changed)
    }

    fun shouldDrawCurrentPage(updaterComposer: NodeComposer, composer: NodeComposer, changed: Int) {
        val materialized = ComposedModifiers.materialize(composer, modifier)
        updaterComposer.beginReplaceableGroup(509942095)
        ComposeSlots.set(updaterComposer, materialized, LayoutUiNode.modifierSetter())
        updaterComposer.endReplaceableGroup()
    }
}
