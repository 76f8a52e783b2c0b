/*
 * Draws a full-width elevated card with the theme's surface colour, holding a column of the
 * optional content slot followed by a full-width button showing text. Each parameter's change
 * state is first folded into dirty. The body is skipped when nothing changed; otherwise the card,
 * the column node and the button are emitted. Finally a restart lambda is registered that calls
 * ActionCard again with adjusted flags.
 */
@file:JvmName("ActionCard")

package o

import androidx.compose.ui.unit.LayoutDirection

/**
 * Card with an optional content slot above a full-width button labelled [text].
 */
fun ActionCard(
    modifier: UiModifier?,
    text: String,
    enabled: Boolean,
    content: ((UiComposer, Int) -> Unit)?,
    onClick: () -> Unit,
    composer: UiComposer,
    changed: Int,
    defaults: Int,
) {
    val restartComposer = composer.startRestartGroup(-999318420)
    var actualModifier = modifier
    var actualContent = content
    // Change flags per parameter; bits of [defaults] mark parameters left at their default values.
    var dirty: Int
    // Each parameter owns a three-bit field in dirty: modifier bits 1–3, text 4–6, enabled 7–9,
    // content 10–12 and onClick 13–15. A default parameter gets 6. A field the caller left at zero
    // becomes 4 if the composer reports a change and 2 if not. A non-zero field from the caller is
    // kept as is.
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (restartComposer.changed(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.changed(text)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.changed(enabled)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(content)) 2048 else 1024)
    }
    if ((defaults and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onClick)) 16384 else 8192)
    }
    // The mask 0xb6db ignores each field's 4 bit and tests its 2 and 8 bits plus bit 0, so
    // skipping needs every field at 2 or 6 and bit 0 clear. For example, a changed text gives 32
    // in its field, which lacks the 16 bit, so the card is redrawn.
    if ((dirty and 0xb6db) == 9362 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        // Defaults are resolved only on this path, into actualModifier and actualContent, which
        // the restart lambda below captures.
        if ((defaults and 1) != 0) {
            actualModifier = Padding.padding(Sizing.fillMaxWidth(UiModifier.empty), Dimens.dp(16f))
        }
        if ((defaults and 8) != 0) {
            actualContent = null
        }
        val colors = restartComposer.consume(ColorLocals.localColors()) as ThemeColors
        val background = colors.surface
        val shape = Shapes.defaultShape()
        val elevation = Dimens.dp(8f)
        // The card always uses its own shadowed full-width modifier; actualModifier reaches only
        // the inner column node, through materializerOf.
        Cards.card(
            Shadows.shadow(Sizing.fillMaxWidth(UiModifier.empty), Dimens.dp(8f), null, false, 0L, 0L, 26),
            shape,
            background,
            0L,
            elevation,
            ComposableLambdas.composableLambda(restartComposer, -918334961, { columnComposer: UiComposer, columnChanged: Int ->
                if ((columnChanged and 0xb) == 2 && columnComposer.skipping) {
                    columnComposer.skipToGroupEnd()
                } else {
                    columnComposer.startReplaceableGroup(-483455358)
                    val policy = ColumnPolicies.columnMeasurePolicy(Arrangements.top(), Alignments.Defaults.start(), columnComposer)
                    columnComposer.startReplaceableGroup(-1323940314)
                    val density = columnComposer.consume(UiLocals.localDensity()) as ScreenDensity
                    val layoutDirection = columnComposer.consume(UiLocals.localLayoutDirection()) as LayoutDirection
                    val viewSettings = columnComposer.consume(UiLocals.localViewConfiguration()) as ViewSettings
                    val nodeFactory = UiNode.Setters.nodeFactory()
                    val materializer = Layouts.materializerOf(actualModifier)
                    check(columnComposer.getApplier() is NodeApplier) { "Invalid applier" }
                    columnComposer.startReusableNode()
                    // A node is created only while inserting; on recomposition the existing node
                    // is reused and the setters below update its properties.
                    if (columnComposer.isInserting()) {
                        columnComposer.createNode(nodeFactory)
                    } else {
                        columnComposer.useNode()
                    }
                    columnComposer.disableReusing()
                    Updaters.set(columnComposer, policy, UiNode.Setters.setMeasurePolicy())
                    Updaters.set(columnComposer, density, UiNode.Setters.setDensity())
                    Updaters.set(columnComposer, layoutDirection, UiNode.Setters.setLayoutDirection())
                    Updaters.set(columnComposer, viewSettings, UiNode.Setters.setViewConfiguration())
                    columnComposer.enableReusing()
                    materializer.invoke(NodeUpdater<UiNode>(columnComposer), columnComposer, 0)
                    columnComposer.startReplaceableGroup(2058660585)
                    columnComposer.startReplaceableGroup(220350119)
                    // Shifting dirty right by 9 moves the content field from bits 10–12 to bits
                    // 1–3, so the slot gets its own change state; a null slot emits nothing.
                    actualContent?.invoke(columnComposer, (dirty shr 9) and 0xe)
                    columnComposer.endReplaceableGroup()
                    val buttonModifier = Sizing.fillMaxWidth(UiModifier.empty)
                    // The button's flags move onClick's field from bits 13–15 down to bits 1–3 and
                    // keep enabled in bits 7–9, the field of the button's third argument; the
                    // disabled colour is primary at 0.4 alpha.
                    Buttons.button(
                        onClick,
                        buttonModifier,
                        enabled,
                        null,
                        null,
                        null,
                        null,
                        ButtonStyles.buttonColors(
                            colors.primary,
                            colors.onPrimary,
                            ColorOps.withAlpha(colors.primary, 0.4f),
                            colors.onPrimary,
                            columnComposer,
                            0,
                            0
                        ),
                        null,
                        ComposableLambdas.composableLambda(columnComposer, 716243829, { _: RowContentScope, labelComposer: UiComposer, labelChanged: Int ->
                            if ((labelChanged and 0x51) == 16 && labelComposer.skipping) {
                                labelComposer.skipToGroupEnd()
                            } else {
                                Texts.text(
                                    text,
                                    Padding.padding(UiModifier.empty, Dimens.dp(8f)),
                                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                    labelComposer,
                                    ((dirty shr 3) and 0xe) or 0x30,
                                    0,
                                    131068
                                )
                            }
                        }) as (RowContentScope, UiComposer, Int) -> Unit,
                        columnComposer,
                        ((dirty shr 12) and 0xe) or 0x30000030 or (dirty and 0x380),
                        376
                    )
                    // Ends mirror the starts in reverse: this closes group 2058660585, endNode
                    // closes the reusable node, and the next two close groups -1323940314 and
                    // -483455358.
                    columnComposer.endReplaceableGroup()
                    columnComposer.endNode()
                    columnComposer.endReplaceableGroup()
                    columnComposer.endReplaceableGroup()
                }
            }) as (UiComposer, Int) -> Unit,
            restartComposer,
            1769526,
            24
        )
    }
    // When endRestartGroup returns null no restart is registered; otherwise the lambda re-runs
    // ActionCard with the resolved modifier and content and the same defaults.
    restartComposer.endRestartGroup()?.updateScope { nextComposer: UiComposer, _: Int ->
        // Carry the caller's change flags over to the restarted call.
        val flags = changed or 1
        // The shuffle keeps bit 0 and each field's 8 bit, turns a 4 into 2 and leaves 2 and 6 as
        // they are: a 6 gets 2 from both highBits shr 1 and lowBits, and 4 back from (lowBits shl
        // 1) and highBits. With bit 0 set, the restarted call never skips its body.
        val lowBits = flags and 0x12492492
        val highBits = flags and 0x24924924
        ActionCard(
            actualModifier,
            text,
            enabled,
            actualContent,
            onClick,
            nextComposer,
            (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits),
            defaults
        )
    }
}
