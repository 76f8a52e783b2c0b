/*
 * Draws subclass content at a requested size, keeping the alpha, colour filter and layout
 * direction from the previous draw. Each one goes to the subclass hooks only when it changes. When
 * a hook declines alpha or filter, the value goes to a lazily created fallback holder and drawing
 * is clipped through it. The canvas is inset before drawing and restored afterwards.
 */
package o

import androidx.compose.ui.unit.LayoutDirection

internal abstract class PainterModifier {
    abstract val size: Long

    /**
     * Returning true means the subclass applied the filter itself; false sends it to the fallback
     * holder.
     */
    protected open fun applyColorFilter(colorFilter: ColorFilterHolder?): Boolean = false

    protected open fun applyAlpha(alpha: Float): Boolean = false

    /**
     * draw ignores the result; it only records the new direction.
     */
    protected open fun onLayoutDirection(layoutDirection: LayoutDirection) = false

    private var colorFilter: ColorFilterHolder? = null
    private var painterCallback: PainterCallback? = null
    /**
     * Set when the last alpha or filter change went to the holder; draw then clips through it.
     */
    private var usingFallback: Boolean = false
    private var alpha: Float = 1.0f
    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    fun draw(
        scope: CacheBuilder,
        size: Long,
        alpha: Float,
        colorFilter: ColorFilterHolder?
    ) {
        // Hooks run only on change, so repeated draws with equal alpha skip them; stored alpha
        // starts at 1.
        if (this.alpha != alpha) {
            if (!applyAlpha(alpha)) {
                // Full opacity resets an existing holder and resumes direct drawing.
                if (alpha == 1.0f) {
                    painterCallback?.let { it.setAlpha(alpha) }
                    usingFallback = false
                } else {
                    // The holder is made on first need and reused afterwards.
                    val pc = painterCallback ?: FallbackPainterHolder().also {
                        painterCallback = it
                    }
                    pc.setAlpha(alpha)
                    usingFallback = true
                }
            }
            this@PainterModifier.alpha = alpha
        }

        if (this.colorFilter != colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                // A null filter clears it on the holder; a non-null one goes to the holder.
                if (colorFilter == null) {
                    painterCallback?.let { it.setColorFilter(null) }
                    usingFallback = false
                } else {
                    val pc = painterCallback ?: FallbackPainterHolder().also {
                        painterCallback = it
                    }
                    pc.setColorFilter(colorFilter)
                    usingFallback = true
                }
            }
            this@PainterModifier.colorFilter = colorFilter
        }

        val currentLayoutDirection = scope.layoutDirection()
        // Fires once per change of the scope's direction, starting from Ltr.
        if (layoutDirection != currentLayoutDirection) {
            onLayoutDirection(currentLayoutDirection)
            this@PainterModifier.layoutDirection = currentLayoutDirection
        }

        // Shrink the drawing area to the requested size
        val right = PackedFloats.width(scope.size()) - PackedFloats.width(size)
        // A 100x80 scope and a 60x50 size give right 40 and bottom 30, keeping the area anchored
        // top-left.
        val bottom = PackedFloats.height(scope.size()) - PackedFloats.height(size)
        scope.drawContext.transform.inset(0F, 0F, right, bottom)
        // Zero alpha or an empty size draws nothing, but the inset is still undone below.
        if (alpha > 0.0f && PackedFloats.width(size) > 0.0f && PackedFloats.height(size) > 0.0f) {
            if (usingFallback) {
                val cbf = FloatPacking.Factory
                // The path's size packs the width's float bits high and the height's bits low.
                val path = createPath(
                    cbf.size(),
                    PackedFloats.fromBits((PackedFloats.width(size).toBits().toLong() shl 32) or (PackedFloats.height(size).toBits().toLong() and 0xFFFFFFFFL))
                )
                val clipping = scope.drawContext.clipState
                val pc = painterCallback ?: FallbackPainterHolder().also { painterCallback = it }
                // The finally block restores the clip even if drawing throws.
                try {
                    clipping.clipPath(path, pc)
                    drawContent(scope)
                } finally {
                    clipping.restore()
                }
            } else {
                drawContent(scope)
            }
        }
        // Negated insets return the transform to its state before this draw.
        scope.drawContext.transform.inset(0F, 0F, -right, -bottom)
    }

    abstract fun drawContent(scope: CacheBuilder)

    private val drawCallback: (CacheBuilder) -> Unit = { cbf ->
        drawContent(cbf)
    }
}
