/*
 * Composes one lazy list row for names[index]: a square avatar bitmap built from the name, then
 * the name as 14 sp text in the given color, laid out in a row node. Change flags for the scope
 * and the index are folded into p3 first, so an unchanged row can be skipped. Two remembered slots
 * hold the avatar image, rebuilt when the name changes, and the avatar size modifier, created
 * once. The start and end group calls must stay paired in the order shown.
 */
package com.prirero.android.offline.sessiondetails

import android.content.res.Resources

import o.Alignments
import lib.AndroidBitmapImage
import lib.Arrangements
import lib.BitmapImage
import lib.BitmapImages
import lib.ComposeContent
import androidx.compose.ui.Modifier
import lib.DensityUnits
import lib.LayoutUtils
import lib.ListItemScope
import lib.Locals
import lib.Materializers
import lib.NodeUpdater
import lib.NodeUpdates
import lib.Paddings
import lib.RowLayouts
import lib.RowScopeImpl
import lib.SizeModifiers
import o.TextComposable
import lib.TextUnits
import lib.UiComposer
import lib.UiNode
import lib.UiNodeApplier

/**
 * Renders one list row: a generated avatar image followed by the name.
 */
class ItemContentLambda(
    private val names: List<String>,
    private val color: Long,
) : Function4<ListItemScope, Int, UiComposer, Int, Unit> {
    override fun invoke(
        lazyBlock: ListItemScope,
        index: Int,
        composer: UiComposer,
        p3: Int,
    ) {
        // Only when the caller left the scope bits (0x000e) empty does it compare the scope
        // itself, recording 0x0004 if it changed and 0x0002 if not; the index bits (0x0070) work
        // the same way with 0x0020 and 0x0010.
        val i = if (p3 and 0x000e == 0) {
            p3 or if (composer.changed(lazyBlock)) 0x0004 else 0x0002
        } else p3
        val j = if (p3 and 0x0070 == 0) {
            i or if (composer.changedInt(index)) 0x0020 else 0x0010
        } else i
        // Example: p3 = 0x80 with nothing changed gives i = 0x82 and j = 0x92, so the row skips if
        // the composer is skipping; with p3 = 0 the masked value is 0x12, so the row always
        // recomposes.
        if (j and 0x02db == 0x0092 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Throws IndexOutOfBoundsException if index is outside names.
            val item = names[index]

            // Avatar bitmap, built once per name and remembered
            composer.startReplaceableGroup(-492369756)
            // The bitmap is built and rasterized on this slot's first composition and whenever its
            // name changes. Other recompositions reuse the remembered image.
            val itemChanged = composer.changed(item)
            var image = composer.rememberedValue()
            if (itemChanged || image === UiComposer.Companion.getEmpty()) {
                val img = LayoutUtils.buildDrawable(LayoutUtils.labelOf(item),
                    LayoutUtils.colorOf(item.hashCode()))

                // The side length in pixels is 76 scaled by the system density and truncated, so a
                // density of 2.0 gives 152.
                val size = (Resources.getSystem().displayMetrics.density * 76.0f).toInt()
                val bitmap = ComposeContent.toBitmap(img, size, size, 0x0004)

                image = AndroidBitmapImage(bitmap)
                composer.updateRememberedValue(image)
            }
            composer.endReplaceableGroup()
            val painter = image as BitmapImage

            composer.startReplaceableGroup(-492369756)
            var avatarSize = composer.rememberedValue()
            // No key is compared here, so the size modifier is created on first composition and
            // reused afterwards.
            if (avatarSize === UiComposer.Companion.getEmpty()) {
                avatarSize = SizeModifiers.size(Modifier.Companion, DensityUnits.dp(76f))
                composer.updateRememberedValue(avatarSize)
            }
            composer.endReplaceableGroup()
            val avatarModifier = avatarSize as Modifier

            val modifier = Paddings.paddingWithDefaults(Modifier.Companion, 0.0f, 0.0f,
                DensityUnits.dp(12f), 0.0f, 11)
            val alignment = Alignments.Companion.getCenterVertically()

            // Row layout node holding the avatar and the name
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = RowLayouts.measurePolicy(Arrangements.getStart(), alignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(Locals.getDensity())
            val direction = composer.consume(Locals.getLayoutDirection())
            val viewConfiguration = composer.consume(Locals.getViewConfiguration())
            val factory = UiNode.Companion.getConstructor()
            val content = Materializers.materialize(modifier)
            // The row node can only be created under a UiNodeApplier; any other applier throws.
            if (composer.applier !is UiNodeApplier) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            // A new node is created while inserting; otherwise the existing node is reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // The measure policy, density, layout direction and view configuration are written to
            // the node while reusing is disabled.
            composer.disableReusing()
            NodeUpdates.set(composer, measurePolicy, UiNode.Companion.getSetMeasurePolicy())
            NodeUpdates.set(composer, density, UiNode.Companion.getSetDensity())
            NodeUpdates.set(composer, direction, UiNode.Companion.getSetLayoutDirection())
            NodeUpdates.set(composer, viewConfiguration, UiNode.Companion.getSetViewConfiguration())
            composer.enableReusing()
            content.invoke(NodeUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val rowScope = RowScopeImpl
            BitmapImages.image(painter, "", avatarModifier, composer, 440)
            TextComposable.render(item,
                Paddings.paddingWithDefaults(Modifier.Companion, 0.0f, DensityUnits.dp(12f), 0.0f, 0.0f, 13),
                color,
                TextUnits.fromPacked(14.0f.toBits().toLong() and 0xffffffffL or 0x100000000L), null, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131056)
            // Closes the content group and the node, then the two outer groups in reverse of their
            // opening order.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
