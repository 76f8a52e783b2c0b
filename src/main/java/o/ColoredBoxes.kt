/*
 * Draws a marker inside a popup using a pair of restartable composables. ColoredBox opens a popup
 * through HandleSupport.showPopup with the TopMiddle reference point and fills it with the
 * caller's content, or with ShapedBox when content is null. ShapedBox places a spacer whose
 * composed modifier caches a drawing tinted with the local handle color. Both functions read
 * per-parameter change bits from changed, skip their body when nothing changed and the composer
 * allows it, and register a scope that calls them again.
 */
package o

import androidx.compose.foundation.text.selection.HandleReferencePoint

private val iconSize = Dimensions.dp(25.0f)

// Twice the height divided by (1 + sqrt(2)).
private val cornerRadius = Dimensions.dp(Dimensions.dp(iconSize * 2.0f) / 2.4142137f)

/**
 * Shows [content] in a popup anchored by its top middle at [color], or [ShapedBox] when [content] is null.
 */
fun ColoredBox(
        color: Long,
        modifier: UiModifier,
        content: ((GroupComposer, Int) -> Unit)?,
        composer: GroupComposer,
        changed: Int
) {
    val current = composer.beginRestartableGroup(-5185995)
    // Each parameter owns a three-bit slot of changed: color uses bits 1 to 3, modifier 4 to 6 and
    // content 7 to 9. A zero slot means the caller did not know, so the composer is asked, which
    // gives 4 for changed and 2 for same.
    var dirty = if ((changed and 0xe) == 0) (if (current.hasChangedLong(color)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (current.hasChanged(modifier)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (current.hasChangedInstance(content)) 256 else 128)
    }
    // The body is skipped only when every slot reads 2. If all three are the same, 2 or 16 or 128
    // gives 146, which survives the mask. A changed color gives 148, which masks to 144, so the
    // body runs.
    if ((dirty and 0x2db) == 146 && current.skipping) {
        current.skipToEnd()
    } else {
        val contentDirty = dirty
        val popupContent: (GroupComposer, Int) -> Unit = { inner, innerChanged ->
            if ((innerChanged and 0xb) == 2 && inner.skipping) {
                inner.skipToEnd()
            } else if (content == null) {
                inner.beginReplaceableGroup(1275643833)
                // Shifting right by 3 moves modifier's slot into bits 1 to 3, the slot ShapedBox
                // reads for its first parameter. The content branch below shifts by 6 to do the
                // same for content's slot.
                ShapedBox(modifier, inner, (contentDirty shr 3) and 0xe)
                inner.endReplaceableGroup()
            } else {
                inner.beginReplaceableGroup(1275643903)
                content(inner, (contentDirty shr 6) and 0xe)
                inner.endReplaceableGroup()
            }
        }

        HandleSupport.showPopup(
                color,
                HandleReferencePoint.TopMiddle,
                LambdaHolders.wrap(current, -1458480226, popupContent),
                current,
                (dirty and 0xe) or 0x1b0
        )
    }
    current.endRestartableGroup()?.updateScope { next: GroupComposer, _: Int ->
        // Recomputes the change flags for the restarted call.
        val forced = changed or 1
        val low = 0x12492492 and forced
        val high = 0x24924924 and forced
        ColoredBox(color, modifier, content, next,
                (forced and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high))
    }
}

/**
 * Fills its area with a tinted, rotated drawing. ColoredBox calls it when it is given no content.
 */
fun ShapedBox(
        modifier: UiModifier,
        composer: GroupComposer,
        changed: Int
) {
    val current = composer.beginRestartableGroup(694251107)
    val dirty = if ((changed and 0xe) == 0) (if (current.hasChanged(modifier)) 4 else 2) or changed else changed
    // Only modifier's slot is checked, using the same rule: 2 for same and 4 for changed.
    if ((dirty and 0xb) == 2 && current.skipping) {
        current.skipToEnd()
    } else {
        val drawHandle: (UiModifier, GroupComposer, Int) -> UiModifier = { base, inner, _ ->
            inner.beginReplaceableGroup(-2126899193)
            val color = inner.readLocal(HandleColorLocals.local()).handleColor
            inner.beginReplaceableGroup(1157296644)
            val colorChanged = inner.hasChanged(color)
            var onBuild = inner.rememberedValue()
            // The cached drawing is rebuilt only when the handle color changes.
            if (colorChanged || onBuild === GroupComposer.emptyValue()) {
                // halfMin is half the draw width. The block paints the content first, then saves
                // the canvas, translates by halfMin, turns 45 degrees about the origin and draws
                // the tinted brush. It restores the canvas and size afterwards so that later
                // drawing is not affected.
                onBuild = { scope: DrawCacheScope ->
                    val halfMin = PackedSize.width(scope.drawParams.size()) / 2.0f
                    val brush = HandleSupport.createSource(scope, halfMin)
                    val colorFilter = TintFilter.asColorFilter(color)

                    val drawBlock: (ContentScope) -> Unit = { target ->
                        target.drawContent()
                        val drawing = target as DrawingScope
                        val context = drawing.drawContext()
                        val savedSize = context.size()
                        context.canvas().save()
                        val transform = context.transform()
                        TransformOps.translate(transform, halfMin)
                        transform.rotate(45.0f, PointValue.origin())
                        DrawingScope.onDraw(drawing, brush, colorFilter)
                        context.canvas().restore()
                        context.setSize(savedSize)
                    }
                    ContentDrawResult(drawBlock).also { scope.drawResult = it }
                }
                inner.storeRememberedValue(onBuild)
            }
            inner.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val result = base.combine(CachedDrawing.drawWithCache(UiModifier,
                    onBuild as (DrawCacheScope) -> ContentDrawResult))
            inner.endReplaceableGroup()
            result
        }

        SpacerElement.place(
                ComposedModifiers.composed(SizeModifiers.inset(modifier, cornerRadius, iconSize),
                        InspectorDefaults.none(), drawHandle),
                current,
                0
        )
    }
    current.endRestartableGroup()?.updateScope { next: GroupComposer, _: Int ->
        // Recomputes the change flags for the restarted call.
        val forced = changed or 1
        val low = 0x12492492 and forced
        val high = 0x24924924 and forced
        ShapedBox(modifier, next,
                (forced and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high))
    }
}
