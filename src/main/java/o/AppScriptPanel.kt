/*
 * Draws a clickable row for one app script: an optional 16 dp image resolved from the state's
 * title, then the state's text at size 12. A tap reports the script id and info to onClick. The
 * modifier chain is built first. The composer is then walked by hand through nested groups and one
 * layout node, and each start call must meet its matching end call in reverse order.
 */
package o

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.models.AppScriptInfo

fun AppScriptPanel(
    state: AppScriptState,
    onClick: (appScriptId: String, appScriptInfo: AppScriptInfo?) -> Unit,
    modifier: ModifierState,
    composer: TaskInput,
    changed: Int,
) {
    val currentComposer = composer.startRestartGroup(1089509454)
    val verticalAlignment = AlignmentSet.Companion.verticalAlignment()
    // The click lambda reads state only when tapped, so onClick may receive a null info; the outer
    // semantics layer adds AppScriptPanelTapHandler.
    val modifierMaybeWithClickAction = SemanticsModifiers.semantics(
        ClickModifiers.clickable(
            UiModifier.Companion,
            false,
            {
                onClick(state.appScriptId, state.info)
            },
            7,
        ),
        false,
        AppScriptPanelTapHandler,
    )
    // When info or its path is null an empty string is passed on, so the second semantics layer is
    // applied in every case.
    val url = state.info?.path ?: ""
    val modifierWithClickAction = SemanticsModifiers.semantics(
        modifierMaybeWithClickAction,
        false,
        `TagModifiers$1`(url),
    )

    // Emits the layout node that holds the optional icon and the text
    currentComposer.startReplaceableGroup(693286680)
    val measurePolicy = RowLayouts.measurePolicy(
        Arrangements.defaultHorizontal(),
        verticalAlignment,
        currentComposer,
    )
    currentComposer.startReplaceableGroup(-1323940314)
    val density = currentComposer.consume(CompositionLocals.density()) as ScreenDensity
    val layoutDirection = currentComposer.consume(CompositionLocals.layoutDirection()) as LayoutDirection
    val viewSettings = currentComposer.consume(CompositionLocals.viewSettings()) as ViewSettings
    val nodeFactory = UiNode.Companion.factory()
    val materializer = LayoutMaterializer.materializerOf(modifierWithClickAction)
    // Any other applier stops composition here with an exception, before a node is created or
    // reused.
    if (currentComposer.applier() !is NodeApplier) {
        throw IllegalStateException("Invalid applier")
    }
    currentComposer.startReusableNode()
    // On first composition a new node comes from the factory; on recomposition the existing node
    // is used in place.
    if (currentComposer.inserting()) {
        currentComposer.createNode(nodeFactory)
    } else {
        currentComposer.useNode()
    }
    currentComposer.disableReusing()
    // These setters run while reusing is disabled, so the node's measure policy, density, layout
    // direction and view settings are set before the materialized modifier runs below.
    NodeUpdater.set(currentComposer, measurePolicy, UiNode.Companion.measurePolicySetter())
    NodeUpdater.set(currentComposer, density, UiNode.Companion.densitySetter())
    NodeUpdater.set(currentComposer, layoutDirection, UiNode.Companion.layoutDirectionSetter())
    NodeUpdater.set(currentComposer, viewSettings, UiNode.Companion.viewSettingsSetter())
    currentComposer.enableReusing()
    materializer.invoke(NodeUpdateScope<UiNode>(currentComposer), currentComposer, 0)
    currentComposer.startReplaceableGroup(2058660585)

    // A null or empty title yields no image; any other title is resolved as the image source.
    val title = state.title.takeUnless { it.isNullOrEmpty() }
    currentComposer.startReplaceableGroup(-802495044)
    if (title != null) {
        val imageSource = ImageSources.resolve(title, null, true, 2, null)
        currentComposer.startReplaceableGroup(1998134191)
        val painter = ImagePainters.rememberPainter(imageSource, currentComposer)
        currentComposer.endReplaceableGroup()
        Images.image(
            painter,
            null,
            SizeModifiers.size(
                PaddingModifiers.padding(UiModifier.Companion, 0.0F, 0.0F, Dimensions.dp(4.0F), 0.0F, 11),
                Dimensions.dp(16.0F),
            ),
            null,
            null,
            0.0F,
            null,
            currentComposer,
            432,
            120,
        )
    }
    currentComposer.endReplaceableGroup()
    // (changed shl 12) and 0x380000 moves bits 7 to 9 of changed to bits 19 to 21 for the modifier
    // argument; for example changed 0x80 becomes 0x80000.
    Texts.text(
        state.text,
        PaddingModifiers.padding(UiModifier.Companion, 0.0F, 0.0F, Dimensions.dp(8.0F), 0.0F, 11),
        0L,
        // 12 as a packed text unit value
        TextUnits.fromPacked((java.lang.Float.floatToIntBits(12.0F).toLong() and 0xffffffffL) or 0x100000000L),
        null,
        null,
        null,
        0L,
        null,
        null,
        0L,
        0,
        false,
        0,
        0,
        null,
        modifier,
        currentComposer,
        3120,
        (changed shl 12) and 0x380000,
        65524,
    )
    // Closes the content group, then the node, then the two enclosing groups, mirroring the starts
    // above.
    currentComposer.endReplaceableGroup()
    currentComposer.endNode()
    currentComposer.endReplaceableGroup()
    currentComposer.endReplaceableGroup()

    currentComposer.endRestartGroup()?.updateScope { nextComposer: TaskInput, _: Int ->
        // Re-invokes this panel with the lowest changed bit set and the remaining flags remapped
        val flags = changed or 1
        // For example changed 4 gives flags 5, lowBits 0 and highBits 4, so the call receives 1 or
        // 2, which is 3: bit 2 moves down to bit 1.
        val lowBits = 0x12492492 and flags
        val highBits = 0x24924924 and flags
        AppScriptPanel(
            state,
            onClick,
            modifier,
            nextComposer,
            (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits),
        )
    }
}
