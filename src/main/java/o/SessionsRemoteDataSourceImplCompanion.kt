/*
 * Emits one entry of a row as a layout node holding a 24 by 24 dp icon made from the item's label,
 * followed by the item's text in a weight-600, size-12 style. Composer groups must nest strictly:
 * the restart group, two replaceable groups, the node and an inner replaceable group open in that
 * order and close in reverse. The scope returned at the end re-invokes this same function with the
 * same arguments, so the entry can recompose on its own.
 */
@file:JvmName("SessionsRemoteDataSourceImplCompanion")

package o

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.AppScriptInfo

/**
 * Composes one clickable entry of a row: an icon followed by the item's text. Clicking calls
 * [onAction] with the item's title and info.
 */
fun buildSessionsContent(
    rowScope: RowScope,
    item: FormElements,
    onAction: (String, AppScriptInfo) -> Unit,
    parentComposer: Composer,
    changed: Int
) {
    val composer = parentComposer.startRestartGroup(113308583)
    val arrangement = Arranger.currentLocals()
    // Clicking anywhere on the entry reads the item's title and info at click time, and weight 1.0
    // sizes the entry within the row.
    val rowModifier: Modifier2 = RowScope.weight(rowScope, ClickModifiers.clickable(Modifier2, false, {
        onAction(item.title, item.info)
    }, 7), 1.0f)
    val alignment = Placement.start()
    composer.startReplaceableGroup(-483455358)
    val measurePolicy = MeasurePolicyFactory.create(arrangement as Arranger.ComposeLocals, alignment, composer)
    composer.startReplaceableGroup(-1323940314)
    val listener = composer.consume(ComposeLocalKey.contentListener()) as ContentListener
    val direction = composer.consume(ComposeLocalKey.layoutDirection()) as LayoutDirection
    val setter = composer.consume(ComposeLocalKey.setter()) as ComposerSetterHolder
    val nodeFactory: () -> ComposeContent = ComposeContent.nodeFactory()
    val content = LayoutContent.contentFor(rowModifier)
    // Node creation requires an ApplierWrapper, so any other applier throws IllegalStateException
    // before a node is started.
    if (composer.applier() !is ApplierWrapper) {
        throw IllegalStateException("Invalid applier")
    }
    composer.startNode()
    // A new node is built from the factory when layout is requested; otherwise the node already at
    // this position is reused.
    if (composer.isLayoutRequested()) {
        composer.createNode(nodeFactory)
    } else {
        composer.useNode()
    }
    // The four setters run inside one begin and end update pass on the node.
    composer.beginUpdates()
    ComposerSetter.set(composer, measurePolicy, ComposeContent.setMeasurePolicy())
    ComposerSetter.set(composer, listener, ComposeContent.setDensity())
    ComposerSetter.set(composer, direction, ComposeContent.setLayoutDirection())
    ComposerSetter.set(composer, setter, ComposeContent.setViewConfiguration())
    composer.endUpdates()
    content.invoke(ComposeNode(composer), composer, 0)
    composer.startReplaceableGroup(2058660585)
    val labelText = TextResolver.resolve(item.label, null, true, 2, null)
    composer.startReplaceableGroup(1998134191)
    val ui = NoteNavUiFactory.create(labelText, composer)
    composer.endReplaceableGroup()
    IconContent.show(ui as IconSource, null, SizeModifiers.size(Modifier2, DpValues.of(24.0f), DpValues.of(24.0f)), null, null, 0.0f, null, composer, 432, 120)
    val textAlign = TextAlignment.defaultValue()
    val text = item.text
    val textModifier = SizeModifiers.fillMaxWidth(Modifier2)
    val color = ColorPalette.resolve(
        composer.consume(PaletteLocals.palette()) as ColorPalette,
        ColorCodes.fromBits((4286414978L.toULong() and 0xffffffffUL) shl 32),
        ContrastModeColor.Foreground2
    )
    val weight = Config(600)
    // The float bits of 12.0 go in the low 32 bits, and the high word is set to 1.
    val fontSize = FloatBits.pack((12.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L)
    val style = RequestState(color, fontSize, weight, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, null, null, null, null, 4194296, null)
    TextComposable.show(text, textModifier, 0L, 0L, null, null, null, 0L, null, TextAlignment.box(textAlign), 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65020)
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    // A null scope means nothing needs to restart, so no callback is registered.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { nextComposer: Composer, _: Int ->
            val updated = changed or 1
            // For a changed value of 0, updated is 1, both masked values are 0, and the value
            // passed on is 1.
            val firstBits = 0x12492492 and updated
            val secondBits = 0x24924924 and updated
            buildSessionsContent(rowScope, item, onAction, nextComposer, (updated and 0xc9249249.toInt()) or ((secondBits shr 1) or firstBits) or ((firstBits shl 1) and secondBits))
        }
    }
}
