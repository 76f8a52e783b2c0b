/*
 * Draws a group of rects through a nested composition and exposes size, mirroring and redraw state
 * to the drawing layer. updateRects copies the label and size into rectsHolder, reuses or creates
 * a composition over its group, and sets the caller's content. Any size change calls the holder's
 * onChange, which raises painterState. draw then renders the holder, flipping horizontally for
 * right-to-left layouts when mirrored is set, and lowers painterState again. Alpha and color
 * filter come in through the apply methods and are passed into every render.
 */
package o

import androidx.compose.ui.unit.LayoutDirection

internal class MarkupRectsModifier : ModifierBase() {

    /**
     * Holds the rect group, its size and its color filter state; every draw and composition in
     * this modifier goes through it.
     */
    val rectsHolder: ExceptionSize

    /**
     * Raised by the holder's onChange and lowered after each draw.
     */
    val painterState: MutableValue<Boolean>
    val mirrored: MutableValue<Boolean>
    val sizeState: MutableValue<PackedSize>
    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilterHolder? = null
    /**
     * Composition kept across updateRects calls so the same one is reused until it is disposed.
     */
    private var toggleListener: ToggleListener? = null

    init {
        sizeState = StateFactory.create(PackedSize.zero)

        mirrored = StateFactory.create(false)

        rectsHolder = ExceptionSize().apply {
            // Marks the painter for redraw whenever the content changes
            onChange = {
                painterState.value = true
            }
        }
        painterState = StateFactory.create(true)
    }

    /**
     * Runs as a restartable composable: it pushes label and size into rectsHolder, then renders
     * composable(sizeX, sizeY) inside the child composition.
     */
    public fun updateRects(
        label: String,
        sizeX: Float,
        sizeY: Float,
        composable: (Float, Float, UiComposer, Int) -> Unit,
        composer: UiComposer,
        changed: Int
    ) {
        val groupComposer = composer.startRestartGroup(1264894527)

        rectsHolder.apply {
            group.label = label
            group.onChangeAction()?.invoke()

            // Each axis is compared separately, so changing only sizeY still marks the holder
            // dirty and raises painterState once.
            if (this.sizeX != sizeX) {
                this.sizeX = sizeX
                dirty = true
                onChange()
            }

            if (this.sizeY != sizeY) {
                this.sizeY = sizeY
                dirty = true
                onChange()
            }
        }

        groupComposer.startReplaceableGroup(-1165786124)
        val parentContext = groupComposer.rememberParentContext()
        groupComposer.endReplaceableGroup()

        val previousListener = toggleListener
        // A new composition is created on the first call, or after the disposable effect has
        // disposed the previous one.
        val currToggleListener = if (previousListener == null || previousListener.isDisposed) {
            Compositions.create(GroupApplier(rectsHolder.group), parentContext)
        } else {
            previousListener
        }
        toggleListener = currToggleListener

        val content = ContentLambda(-1916507005, true)
        content.update { innerComposer: UiComposer, innerChanged: Int ->
            // When the low flags report no change and the composer allows it, the group is skipped
            if ((innerChanged and 0xb) == 2 && innerComposer.canSkip()) {
                innerComposer.skipToGroupEnd()
            } else {
                composable(rectsHolder.sizeX, rectsHolder.sizeY, innerComposer, 0)
            }
        }
        currToggleListener.setContent(content)

        // Disposes the child composition when this call leaves composition or the listener key
        // changes, which is what makes the isDisposed check above pick a new one.
        Effects.disposableEffect(currToggleListener, { _ ->
            object : EffectResult {
                override fun dispose() {
                    currToggleListener.dispose()
                }
            }
        }, groupComposer)

        // Re-runs this function with the caller's change flags adjusted for recomposition
        groupComposer.endRestartGroup()?.updateScope { nextComposer: UiComposer, _: Int ->
            val flags = changed or 1
            val lowBits = 0x12492492 and flags
            val highBits = 0x24924924 and flags
            updateRects(
                label, sizeX, sizeY, composable, nextComposer,
                (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits)
            )
        }
    }

    /**
     * Reports whatever packed size is currently held in sizeState.
     */
    override fun intrinsicSize(): Long = sizeState.value.packedSize

    override fun draw(scope: DrawingScope) {
        // A filter set through applyColorFilter wins; for example, when it is null the holder's
        // colorFilterState value is used instead.
        val cf: ColorFilterHolder? = colorFilter ?: rectsHolder.colorFilterState.value as ColorFilterHolder?

        if (mirrored.value && scope.layoutDirection == LayoutDirection.Rtl) {
            val drawSize = scope.size

            val drawContext = scope.drawContext
            val previousSize = drawContext.size
            // The canvas is saved before the flip and restored after, so the mirror transform does
            // not affect drawing that happens later.
            drawContext.canvas.save()
            // Flips the x coordinate such that drawing proceeds with origin on the right instead of
            // the left, effectively mirroring the content.
            drawContext.transform.scale(-1f, 1f, drawSize)
            rectsHolder.render(scope, alpha, cf)
            drawContext.canvas.restore()
            // The size is put back after restore so later drawing sees the size from before the
            // flip.
            drawContext.size = previousSize
        } else {
            rectsHolder.render(scope, alpha, cf)
        }

        // The state is written only when it is true, so a draw that needs no reset does not make a
        // state write.
        if (painterState.value) {
            painterState.value = false
        }
    }

    /**
     * Returns true to say the filter is handled here; draw applies it on the next render.
     */
    override fun applyColorFilter(colorFilter: ColorFilterHolder?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    /**
     * The stored alpha is passed to every later render call.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

}
