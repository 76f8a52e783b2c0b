/*
 * Composes a padded, full-width column showing a holder's primary and secondary text, each line
 * only when present, in the standard Foreground1 palette color. When scriptInfo is non-null, the
 * whole column is clickable and passes key and info to the select callback. The composer is driven
 * by hand: a restart group wraps the column node and its nested replaceable groups, and these are
 * closed in reverse order of opening.
 */
package o

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.AppScriptInfo

public fun ScriptInfoPanel(
    holder: ScriptInfoHolder,
    onSelect: ((key: String, info: AppScriptInfo) -> Unit)?,
    composer: UiComposer,
    changed: Int,
    defaults: Int
) {
    val current = composer.beginRestartGroup(1247596038)
    // Bit 1 of the defaults mask means the caller left onSelect out
    val select: ((key: String, info: AppScriptInfo) -> Unit)? =
        if ((defaults and 2) != 0) ({ _: String, _: AppScriptInfo -> }) else onSelect

    // The click modifier is chained on only when scriptInfo exists; otherwise Empty adds nothing.
    val modifier = PaddingModifiers.symmetricPadding(
        SizeModifiers.fillWidth(ComposeModifier.Empty),
        DensityUnits.dp(16f),
        DensityUnits.dp(8f)
    ).then(
        holder.scriptInfo?.let { info ->
            ClickModifiers.clickable(
                ComposeModifier.Empty,
                false,
                { select?.invoke(holder.key, info) },
                7
            )
        } ?: ComposeModifier.Empty
    )

    // Column node holding the two optional text lines
    current.beginReplaceableGroup(-483455358)
    val measurePolicy = ColumnLayout.columnMeasurePolicy(LayoutArrangement.top(), LayoutAlignment.Presets.start(), current)
    current.beginReplaceableGroup(-1323940314)
    val density = current.readLocal(LayoutLocals.density()) as ScreenDensity
    val layoutDirection = current.readLocal(LayoutLocals.layoutDirection()) as LayoutDirection
    val viewSettings = current.readLocal(LayoutLocals.viewSettings()) as ViewSettings
    val factory = UiNode.NodeOps.factory()
    val content = LayoutMaterializer.materializerOf(modifier)
    if (current.nodeApplier() !is NodeApplier<*>) {
        throw IllegalStateException("Invalid applier")
    }
    // The node is created on first composition and reused afterwards. Reusing is switched off
    // while the four layout values are written onto the node.
    current.beginReusableNode()
    if (current.isInserting()) {
        current.createNode(factory)
    } else {
        current.reuseNode()
    }
    current.disableReusing()
    NodeUpdater.set(current, measurePolicy, UiNode.NodeOps.setMeasurePolicy())
    NodeUpdater.set(current, density, UiNode.NodeOps.setDensity())
    NodeUpdater.set(current, layoutDirection, UiNode.NodeOps.setLayoutDirection())
    NodeUpdater.set(current, viewSettings, UiNode.NodeOps.setViewSettings())
    current.enableReusing()
    content(UpdaterScope<UiNode>(current), current, 0)
    current.beginReplaceableGroup(2058660585)

    current.beginReplaceableGroup(1498140985)
    // Each line has its own replaceable group, so the begin and end calls stay balanced whether or
    // not that text is present.
    holder.primaryText?.let { info ->
        val palette = current.readLocal(ContrastLocals.palette()) as ContrastPalette
        PollText.text(
            info, null,
            ContrastPalette.colorFor(palette, ColorVariant.Variants.standard(), ContrastModeColor.Foreground1), 0L,
            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, current, 0, 0, 131066
        )
    }
    current.endReplaceableGroup()

    current.beginReplaceableGroup(-438111508)
    holder.secondaryText?.let { info ->
        val palette = current.readLocal(ContrastLocals.palette()) as ContrastPalette
        PollText.text(
            info, null,
            ContrastPalette.colorFor(palette, ColorVariant.Variants.standard(), ContrastModeColor.Foreground1), 0L,
            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, current, 0, 0, 131066
        )
    }
    current.endReplaceableGroup()
    current.endReplaceableGroup()
    current.endNode()
    current.endReplaceableGroup()
    current.endReplaceableGroup()

    // When a scope is returned, the lambda calls the panel again with the same holder, callback
    // and defaults on the new composer.
    current.endRestartGroup()?.onRestart { restartComposer: UiComposer, _: Int ->
        // Carries the caller's changed flags over to the restarted call
        val flags = changed or 1
        // For each three-bit group above bit 0, low holds the middle bit and high holds the top
        // bit. A group with only its top bit set becomes one with only its middle bit set, and
        // other groups keep their bits. For example, changed 4 gives 1 or 2 = 3.
        val low = 0x12492492 and flags
        val high = 0x24924924 and flags
        ScriptInfoPanel(
            holder, select, restartComposer,
            (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high),
            defaults
        )
    }
}
