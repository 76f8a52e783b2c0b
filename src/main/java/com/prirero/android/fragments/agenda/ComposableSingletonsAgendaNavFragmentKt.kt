/*
 * Holds two composable lambdas, each wrapped in a restartable wrapper. One is the banner row that
 * AgendaUpdatedBannerContent uses as its visibility content; the other is a bottom bar that
 * delegates to InteractionsKtBottomInteractionBar11221. The banner builds a row layout node by
 * hand. It reads density, layout direction and view settings from composition locals, creates or
 * reuses the node, and sets those values along with the measure policy. It then emits a check icon
 * and the translated new-content text in bold with padding. Every start call on the composer is
 * matched by an end call in reverse order, and the nesting of groups and the node must stay
 * balanced when the row is changed.
 */
package com.prirero.android.fragments.agenda

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.R
import common.Arrangements
import common.Backgrounds
import common.BoxAlignment
import androidx.compose.ui.graphics.Color
import common.DpUnit
import common.FontWeightValue
import common.IconComposables
import o.InteractionsKtBottomInteractionBar11221
import common.Layouts
import common.NodeUpdater
import common.Paddings
import common.PainterResources
import common.RestartableLambda
import common.Rows
import common.ScreenDensity
import common.Shapes
import common.SizeModifiers
import o.TextComposable
import common.TextUnits
import common.TranslationLocals
import common.Translator
import common.UiApplier
import androidx.compose.runtime.Composer
import common.UiLocals
import androidx.compose.ui.Modifier
import common.UiNode
import common.UpdaterScope
import common.ViewSettings
import common.VisibilityScope

/**
 * Each wrapper is created once, when the object is initialised, and is then filled with its lambda
 * through update; callers always get the same wrapper instances.
 */
object ComposableSingletonsAgendaNavFragmentKt {
    // Row with a check icon and the "new content" text on a coloured strip.
    private val newContentBanner: (VisibilityScope, Composer, Int) -> Unit = { _, composer, _ ->
        val arrangement = Arrangements.start()
        val alignment = BoxAlignment.Companion.centerVertically()
        val modifier = SizeModifiers.fillMaxWidth(
            Backgrounds.background(
                SizeModifiers.height(Modifier.Companion, DpUnit.of(28.0f)),
                Color.fromBits((4281193064UL and 0xFFFFFFFFUL) shl 32),
                Shapes.rectangle()
            )
        )
        composer.startReplaceableGroup(693286680)
        val measurePolicy = Rows.measurePolicy(arrangement, alignment, composer)
        composer.startReplaceableGroup(-1323940314)
        val density: ScreenDensity = composer.currentValueOf(UiLocals.density())
        val layoutDirection: LayoutDirection = composer.currentValueOf(UiLocals.layoutDirection())
        val viewSettings: ViewSettings = composer.currentValueOf(UiLocals.viewConfiguration())
        val nodeFactory = UiNode.Companion.factory()
        val content = Layouts.materializer(modifier)
        if (composer.applier() !is UiApplier<*>) {
            // The node-building calls below assume a UiApplier; under any other applier,
            // composition stops here with this exception.
            throw IllegalStateException("Invalid applier")
        }
        composer.startReusableNode()
        if (composer.isInserting()) {
            // On first composition, a new row node comes from the UiNode factory.
            composer.createNode(nodeFactory)
        } else {
            // On recomposition, the node already in place is used instead of creating a new one.
            composer.useNode()
        }
        composer.disableReusing()
        NodeUpdater.set(composer, measurePolicy, UiNode.Companion.setMeasurePolicy())
        NodeUpdater.set(composer, density, UiNode.Companion.setDensity())
        NodeUpdater.set(composer, layoutDirection, UiNode.Companion.setLayoutDirection())
        NodeUpdater.set(composer, viewSettings, UiNode.Companion.setViewConfiguration())
        composer.enableReusing()
        content.invoke(UpdaterScope<UiNode>(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        val checkIcon = PainterResources.load(R.drawable.check, composer, 0)
        IconComposables.icon(checkIcon, null, null, Color.Companion.contentColor(), composer, 3128, 4)
        val translator: Translator = composer.currentValueOf(TranslationLocals.translator())
        val text = translator.translate("agenda_nav.new_content")
        val fontWeight = FontWeightValue.Companion.bold()
        val textColor = Color.Companion.contentColor()
        // 14 sp, packed as a text unit value
        val fontSize = TextUnits.fromPacked(14.0f.toBits().toLong() and 0xffffffffL or 0x100000000L)
        val paddingStart = DpUnit.of(0.0f)
        val paddingTop = DpUnit.of(4.0f)
        val paddingBottom = DpUnit.of(4.0f)
        val paddingEnd = DpUnit.of(16.0f)
        TextComposable.text(
            text,
            Paddings.padding(Modifier.Companion, paddingStart, paddingTop, paddingEnd, paddingBottom),
            textColor,
            fontSize,
            null,
            fontWeight,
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
            null,
            composer,
            200064,
            0,
            131024
        )
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }

    /**
     * Skips when the masked change bits equal 2 and the composer is skipping; otherwise it
     * composes the bottom interaction bar with no changed bits.
     */
    private val bottomBarContent: (Composer, Int) -> Unit = { composer, changed ->
        if (changed and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            InteractionsKtBottomInteractionBar11221.content(composer, 0)
        }
    }

    /**
     * Used by AgendaUpdatedBannerContent as the content of its animated visibility, so it receives
     * a VisibilityScope that the banner body ignores.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function3<VisibilityScope, Composer, Int, Unit> =
        RestartableLambda(602950870, false).also { it.update(newContentBanner) }
            as Function3<VisibilityScope, Composer, Int, Unit>

    /**
     * Wraps the bottom-bar lambda the same way as lambda_1, cast to the two-argument composable
     * function shape.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_2: Function2<Composer, Int, Unit> =
        RestartableLambda(1864799882, false).also { it.update(bottomBarContent) }
            as Function2<Composer, Int, Unit>
}
