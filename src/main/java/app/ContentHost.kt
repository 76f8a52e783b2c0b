/*
 * Emits a vertical column for one ContentItem: an optional 120 dp icon above an optional title,
 * filling the width with 16 dp padding. When the item has an appScript, the whole column becomes
 * clickable and passes the item id and that script to onSetClick. The function writes straight to
 * the UiComposer, so every begin call is matched by an end in reverse order. A restart scope lets
 * it run again with the same arguments on recomposition.
 */
package app

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.AppScriptInfo

fun ContentHost(highlightState: ContentItem, onSetClick: (String, AppScriptInfo) -> Unit, modifier: UiComposer, changed: Int) {
    val modifier2: UiComposer = modifier.beginRestartScope(185732935)
    val gravity = SizeModifiers.fillWidth(ViewModifier.EMPTY)
    val content3 = PaddingModifiers.withPadding(gravity, Dimensions.dp(16.0f))
    val colorFilter = highlightState.appScript
    // Without an appScript the click modifier is null and the elvis operator swaps in EMPTY, so
    // padding and width still apply but taps do nothing.
    val content = (if (colorFilter == null) {
        null
    } else {
        ClickModifiers.clickable(ViewModifier.EMPTY, false, {
            onSetClick(highlightState.id, colorFilter)
        }, 7)
    }) ?: ViewModifier.EMPTY
    val combined = content3.andThen(content)
    val alignment = Alignments.centeredHorizontally()

    // Vertical layout node holding the icon and the title
    modifier2.beginReplaceableGroup(-483455358)
    val policy = ColumnLayouts.policyFor(Arrangements.topToBottom(), alignment, modifier2)
    modifier2.beginReplaceableGroup(-1323940314)
    val density = modifier2.readLocal(LocalKeys.density()) as ScreenDensity
    val direction = modifier2.readLocal(LocalKeys.layoutDirection()) as LayoutDirection
    val settings = modifier2.readLocal(LocalKeys.viewSettings()) as ViewSettings
    val factory = UiNode.factory()
    val materializer = ModifierMaterializer.materialize(combined)
    // Only a NodeApplier can host the node; any other applier throws before a node is begun.
    if (modifier2.currentApplier() !is NodeApplier) {
        throw IllegalStateException("Invalid applier".toString())
    }
    modifier2.beginReusableNode()
    // The first composition creates the node; later passes reuse it and push only the layout
    // values through the setters below.
    if (modifier2.isInserting()) {
        modifier2.createNode(factory)
    } else {
        modifier2.reuseNode()
    }
    modifier2.disableReuse()
    NodeUpdates.update(modifier2, policy, UiNode.policySetter())
    NodeUpdates.update(modifier2, density, UiNode.densitySetter())
    NodeUpdates.update(modifier2, direction, UiNode.directionSetter())
    NodeUpdates.update(modifier2, settings, UiNode.settingsSetter())
    modifier2.enableReuse()
    materializer.invoke(NodeUpdater(modifier2), modifier2, 0)
    modifier2.beginReplaceableGroup(2058660585)
    // Dark appearance switches both the icon tint and the title colour to the Foreground1 colour.
    val isDark = (modifier2.readLocal(ContrastModeLocals.helperKey()) as ContrastModeHelper).appearance == ContrastModeHelper.Appearance.Dark
    // The colour integer is shifted into the upper 32 bits of the value before it is wrapped as a
    // ColorValue.
    val colorIsToken = ColorValue.of(ServiceLocator.contrastModeHelper().getColor(ContrastModeColor.Foreground1).toULong() shl 32)

    modifier2.beginReplaceableGroup(-653100607)
    highlightState.icon?.let { it ->
        val url = ImageUrls.resolve(it)
        modifier2.beginReplaceableGroup(1998134191)
        val painter = ImagePainters.load(url, modifier2)
        modifier2.endGroup()
        ImageComponent.render(
            painter as PictureSource,
            it,
            SizeModifiers.withSize(
                ViewModifier.EMPTY,
                Dimensions.dp(120.0f)
            ),
            null,
            null,
            0.0f,
            if (isDark) {
                TintFilter.ofColor(colorIsToken)
            } else {
                null
            },
            modifier2,
            384,
            56
        )
    }
    // This group is opened and closed even when icon is null, so the title group that follows
    // keeps the same position.
    modifier2.endGroup()

    modifier2.beginReplaceableGroup(-374586888)
    highlightState.title?.let {
        TextComponent.render(
            it,
            null,
            if (isDark) {
                colorIsToken
            } else {
                ColorValue.fallback()
            },
            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            modifier2,
            0,
            0,
            131066
        )
    }
    modifier2.endGroup()

    // These closing calls mirror the openings in reverse: the content group, then the node, then
    // the two layout groups.
    modifier2.endGroup()
    modifier2.closeNode()
    modifier2.endGroup()
    modifier2.endGroup()

    // Runs this function again on recomposition with the updated change flags
    modifier2.endRestartScope()?.onRestart { composer, _ ->
        val flags = changed or 1
        val low = 0x12492492 and flags
        val high = 0x24924924 and flags
        ContentHost(
            highlightState,
            onSetClick,
            composer,
            flags and 0xc9249249.toInt() or (high shr 1 or low) or (low shl 1 and high)
        )
    }
}
