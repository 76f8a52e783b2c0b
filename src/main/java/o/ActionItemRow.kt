/*
 * Draws one clickable row for an ActionItem: a padded area whose click passes the item's id and
 * action to onAction, holding an optional 12dp icon and an optional 12sp title, centered
 * vertically. It opens a restart group, builds the row's layout node, fills its content, then
 * closes each group in reverse order of opening. When the composer hands back a scope, that scope
 * reruns this function with the same item and callback.
 */
package o

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.models.AppScriptInfo

fun ActionItemRow(
    item: ActionItem,
    onAction: (String, AppScriptInfo?) -> Unit,
    positions: UiComposer,
    p: Int
) {
    val positions1 = positions.startRestartGroup(1625921657)
    val directionStart = Alignments.Companion.centerVertically()
    val bottomPadding = Dimensions.dp(12.0f)
    val startPadding = Dimensions.dp(16.0f)
    val endPadding = Dimensions.dp(16.0f)
    // Padding is 16dp at start and end, 12dp below and none on top, and the whole padded area
    // takes the click.
    val modifier = Clickables.clickable(
        Paddings.padding(Modifier2.Companion, startPadding, 0.0f, endPadding, bottomPadding, 2),
        false,
        {
            onAction(item.id, item.action)
        },
        7
    )
    positions1.startGroup(693286680)
    val measurePolicy = RowLayouts.rowMeasurePolicy(Arrangements.start(), directionStart, positions1)
    positions1.startGroup(-1323940314)
    val density = positions1.consume(Locals.localDensity()) as ScreenDensity
    val layoutDirection = positions1.consume(Locals.localLayoutDirection()) as LayoutDirection
    val viewSettings = positions1.consume(Locals.localViewConfiguration()) as ViewSettings
    val nodeFactory = UiNode.Companion.nodeFactory()
    val materializer = Materializers.materializerOf(modifier)
    // Only a NodeApplier can receive the row node, so any other applier stops here with an
    // exception.
    if (positions1.applier() !is NodeApplier<*>) {
        throw IllegalStateException("Invalid applier")
    }
    positions1.startReusableNode()
    // The first pass creates a fresh node from the factory, and later passes reuse the existing
    // one.
    if (positions1.inserting()) {
        positions1.createNode(nodeFactory)
    } else {
        positions1.useNode()
    }
    // Reuse is switched off only around the four property updates below and switched back on
    // before the modifier is applied.
    positions1.disableReusing()
    Updaters.update(positions1, measurePolicy, UiNode.Companion.setMeasurePolicy())
    Updaters.update(positions1, density, UiNode.Companion.setDensity())
    Updaters.update(positions1, layoutDirection, UiNode.Companion.setLayoutDirection())
    Updaters.update(positions1, viewSettings, UiNode.Companion.setViewConfiguration())
    positions1.enableReusing()
    materializer.invoke(NodeUpdater<UiNode>(positions1), positions1, 0)
    positions1.startGroup(2058660585)

    // An empty URL counts as missing, so "" draws no icon, the same as null.
    var iconUrl = item.iconUrl
    if (iconUrl == null || iconUrl.length == 0) {
        iconUrl = null
    }
    // This group opens and closes whether or not the icon is drawn, so the group nesting is the
    // same in both cases.
    positions1.startGroup(-802495341)
    if (iconUrl != null) {
        val resolvedUrl = ImageUrls.resolve(iconUrl, null, false, 6, null)
        positions1.startGroup(1998134191)
        val painter = ImagePainters.rememberPainter(resolvedUrl, positions1)
        positions1.endGroup()
        Images.image(
            painter,
            null,
            Sizes.size(Modifier2.Companion, Dimensions.dp(12.0f), Dimensions.dp(12.0f)),
            null,
            null,
            0.0f,
            null,
            positions1,
            432,
            120
        )
    }
    positions1.endGroup()

    val title = item.title
    // The title follows the same rule as the icon: a null or empty title shows no text, and any
    // text sits 4dp after the icon.
    val shownTitle = if (title != null && title.length != 0) title else null
    positions1.startGroup(-1649081556)
    if (shownTitle != null) {
        Texts.text(
            item.title,
            Paddings.padding(Modifier2.Companion, Dimensions.dp(4.0f), 0.0f, 0.0f, 0.0f, 14),
            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            TextStyleSpec(
                TextColors.defaultColor(),
                // 12 packed as a text unit of the sp type
                TextUnits.fromPacked((12.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L),
                null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 0L,
                null, null, null, null, null, 4194300, null
            ),
            positions1,
            48,
            1572864,
            65532
        )
    }
    // These calls close the title group, the content group, the row node and the two outer groups,
    // in that order.
    positions1.endGroup()
    positions1.endGroup()
    positions1.endNode()
    positions1.endGroup()
    positions1.endGroup()

    // endRestartGroup closes the group opened at the top, and a null result leaves no scope, so no
    // rerun lambda is set.
    val lastProperties = positions1.endRestartGroup()
    if (lastProperties != null) {
        lastProperties.updateScope { positions3: UiComposer, _: Int ->
            // Recomputes the changed flags for the restarted call
            val flags = p or 1
            // Worked case: p = 0 gives flags 1, lowBits 0 and highBits 0, so the rerun receives 1.
            val lowBits = 0x12492492 and flags
            val highBits = 0x24924924 and flags
            ActionItemRow(
                item,
                onAction,
                positions3 as UiComposer,
                (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits)
            )
        }
    }
}
