/*
 * Draws a crossfade from one drawable to another, driven by animationState: 0 draws only the start
 * drawable, 1 fades between both, and 2 draws only the end drawable. start moves the state from 0
 * to 1 and records the start time. While fading, each draw computes progress from elapsed uptime
 * and then either invalidates itself for another frame or calls finish, which moves to state 2 and
 * releases the start drawable. Tint, color filter, level and state go to both children, and bounds
 * are passed on after each child is scaled and centered.
 */
package o

import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import coil.decode.DecodeUtils
import coil.size.Scale
import kotlin.math.roundToInt

/**
 * A [Drawable] that animates between two [Drawable]s.
 */
class CrossfadeDrawable(
    from: Drawable?,
    to: Drawable?,
    var scale: Scale,
    var durationMillis: Int,
    var reverse: Boolean,
    var allowUnknownSize: Boolean,
) : Drawable(),
    Drawable.Callback,
    Animatable {
    /**
     * Listeners told when the fade starts and when it finishes; each receives this drawable.
     */
    private val callbacks = ArrayList<Animatable2Compat.AnimationCallback>()
    /**
     * Fixed at construction from both children; for example, intrinsic widths 100 and -1 give -1,
     * or 100 when allowUnknownSize is set.
     */
    private val measuredWidth = combineSizes(from?.intrinsicWidth, to?.intrinsicWidth)
    private val measuredHeight = combineSizes(from?.intrinsicHeight, to?.intrinsicHeight)

    /**
     * Uptime in milliseconds when start entered state 1, used as the zero point for fade progress
     * in draw.
     */
    private var startTime = 0L
    /**
     * 0 before start, 1 while fading, 2 after finish; only start moves it from 0 to 1, and finish
     * sets 2.
     */
    private var animationState = 0

    /**
     * Mutated so the alpha and filters set here don't leak into other users of the same drawable
     * state; finish sets this to null.
     */
    var fromDrawable = from?.mutate()
    var toDrawable = to?.mutate()

    /**
     * Alpha from setAlpha, applied to the children at draw time rather than when set.
     */
    private var drawAlpha = 0xFF

    /**
     * A positive duration keeps the progress division in draw finite, and registering as callback
     * lets children's invalidation reach this drawable's own callback.
     */
    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
        fromDrawable?.callback = this
        toDrawable?.callback = this
    }

    override fun draw(canvas: Canvas) {
        when (animationState) {
            0 -> {
                fromDrawable?.let {
                    it.alpha = drawAlpha
                    // Each child draw is wrapped in save and restoreToCount so canvas changes it
                    // makes don't carry over to later drawing.
                    val saveCount = canvas.save()
                    try {
                        it.draw(canvas)
                    } finally {
                        canvas.restoreToCount(saveCount)
                    }
                }
            }
            2 -> {
                toDrawable?.let {
                    it.alpha = drawAlpha
                    val saveCount = canvas.save()
                    try {
                        it.draw(canvas)
                    } finally {
                        canvas.restoreToCount(saveCount)
                    }
                }
            }
            else -> {
                // A late frame can push progress past 1.0, so alpha uses the clamped value while
                // the raw value decides completion.
                val normalized = (SystemClock.uptimeMillis() - startTime).toDouble() / durationMillis
                val percentComplete = normalized.coerceIn(0.0, 1.0)

                // With drawAlpha 255 at 40% progress, toAlpha is 102, and the start drawable gets
                // 153 when reverse is set or stays at 255 otherwise.
                val fromAlpha = drawAlpha
                val toAlpha = (percentComplete * drawAlpha).toInt()
                val fromNewAlpha = if (reverse) fromAlpha - toAlpha else fromAlpha

                // On the final frame the start drawable is skipped and the end drawable is drawn
                // at full drawAlpha, matching state 2.
                val done = normalized >= 1.0
                if (!done) {
                    fromDrawable?.let {
                        it.alpha = fromNewAlpha
                        val saveCount = canvas.save()
                        try {
                            it.draw(canvas)
                        } finally {
                            canvas.restoreToCount(saveCount)
                        }
                    }
                }
                toDrawable?.let {
                    it.alpha = toAlpha
                    val saveCount = canvas.save()
                    try {
                        it.draw(canvas)
                    } finally {
                        canvas.restoreToCount(saveCount)
                    }
                }

                // Without invalidateSelf, draw would not run again for the next frame until
                // something else invalidated.
                if (done) {
                    finish()
                } else {
                    invalidateSelf()
                }
            }
        }
    }

    override fun getAlpha(): Int = drawAlpha

    override fun setAlpha(alpha: Int) {
        require(alpha in 0..0xFF) { "Invalid alpha: $alpha" }
        drawAlpha = alpha
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun getOpacity(): Int {
        val fromDrawable = fromDrawable
        val toDrawable = toDrawable
        // While fading, both children show, so their opacities are merged; a missing child falls
        // back to the other, then to TRANSPARENT.
        return when (animationState) {
            0 -> fromDrawable?.opacity ?: PixelFormat.TRANSPARENT
            2 -> toDrawable?.opacity ?: PixelFormat.TRANSPARENT
            else -> {
                if (fromDrawable != null && toDrawable != null) {
                    resolveOpacity(fromDrawable.opacity, toDrawable.opacity)
                } else {
                    fromDrawable?.opacity ?: toDrawable?.opacity ?: PixelFormat.TRANSPARENT
                }
            }
        }
    }

    override fun getColorFilter(): ColorFilter? =
        when (animationState) {
            0 -> fromDrawable?.colorFilter
            // Mid-fade, the end drawable's filter is reported, falling back to the start
            // drawable's.
            1 -> toDrawable?.colorFilter ?: fromDrawable?.colorFilter
            2 -> toDrawable?.colorFilter
            else -> null
        }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fromDrawable?.colorFilter = colorFilter
        toDrawable?.colorFilter = colorFilter
    }

    override fun onBoundsChange(bounds: Rect) {
        fromDrawable?.applyScaledBounds(bounds)
        toDrawable?.applyScaledBounds(bounds)
    }

    override fun onLevelChange(level: Int): Boolean {
        // Both children are updated before combining, so a change in the first doesn't skip the
        // second.
        val fromChange = fromDrawable?.setLevel(level) ?: false
        val toChange = toDrawable?.setLevel(level) ?: false
        return fromChange || toChange
    }

    override fun onStateChange(state: IntArray): Boolean {
        val fromStateChange = fromDrawable?.setState(state) ?: false
        val toStateChange = toDrawable?.setState(state) ?: false
        return fromStateChange || toStateChange
    }

    override fun getIntrinsicWidth(): Int = measuredWidth
    override fun getIntrinsicHeight(): Int = measuredHeight

    /**
     * The children call these because init made this drawable their callback; requests are passed
     * up as this drawable's own.
     */
    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        unscheduleSelf(what)
    }

    override fun invalidateDrawable(who: Drawable) {
        invalidateSelf()
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        scheduleSelf(what, `when`)
    }

    override fun setTint(tint: Int) {
        fromDrawable?.setTint(tint)
        toDrawable?.setTint(tint)
    }

    override fun setTintList(tint: ColorStateList?) {
        fromDrawable?.setTintList(tint)
        toDrawable?.setTintList(tint)
    }

    override fun setTintMode(tintMode: PorterDuff.Mode?) {
        fromDrawable?.setTintMode(tintMode)
        toDrawable?.setTintMode(tintMode)
    }

    override fun setTintBlendMode(blendMode: BlendMode?) {
        fromDrawable?.setTintBlendMode(blendMode)
        toDrawable?.setTintBlendMode(blendMode)
    }

    /**
     * Not started and finished both report false.
     */
    override fun isRunning(): Boolean = animationState == 1

    /**
     * Child animations start on every call, but the fade starts only from state 0, so a second
     * call never restarts it.
     */
    override fun start() {
        (fromDrawable as? Animatable)?.start()
        (toDrawable as? Animatable)?.start()
        if (animationState != 0) return
        animationState = 1
        startTime = SystemClock.uptimeMillis()
        callbacks.forEach { it.onAnimationStart(this) }
        invalidateSelf()
    }

    /**
     * Stopping before or during the fade jumps to the finished state, after which only the end
     * drawable is drawn.
     */
    override fun stop() {
        (fromDrawable as? Animatable)?.stop()
        (toDrawable as? Animatable)?.stop()
        if (animationState == 2) return
        finish()
    }

    private fun Drawable.applyScaledBounds(bounds: Rect) {
        val intrinsicWidth = intrinsicWidth
        val intrinsicHeight = intrinsicHeight
        // Children without a positive intrinsic size get the bounds unchanged; others are scaled
        // by the multiplier and centered. For example, 200x100 in 100x100 bounds with multiplier
        // 0.5 gives dy = (100 - 50) / 2 = 25, insetting top and bottom by 25.
        if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            // Scale the drawable to fit the bounds and center it.
            val layoutWidth = bounds.width()
            val layoutHeight = bounds.height()
            val multiplier =
                DecodeUtils.computeSizeMultiplier(intrinsicWidth, intrinsicHeight, layoutWidth, layoutHeight, scale)
            val dx = ((layoutWidth - intrinsicWidth * multiplier) / 2).roundToInt()
            val dy = ((layoutHeight - multiplier * intrinsicHeight) / 2).roundToInt()
            setBounds(
                bounds.left + dx,
                bounds.top + dy,
                bounds.right - dx,
                bounds.bottom - dy,
            )
        } else {
            // Pass the original bounds if we cannot get the drawable's intrinsic dimensions.
            setBounds(bounds)
        }
    }

    /**
     * A -1 size makes the result -1 unless allowUnknownSize is set; otherwise a null size counts
     * as -1 and the larger wins, so two nulls give -1.
     */
    private fun combineSizes(
        a: Int?,
        b: Int?,
    ): Int =
        if (!allowUnknownSize && (a == -1 || b == -1)) {
            -1
        } else {
            maxOf(a ?: -1, b ?: -1)
        }

    /**
     * State 2 makes draw use only the end drawable, so the start drawable is released before
     * listeners are told the fade ended.
     */
    private fun finish() {
        animationState = 2
        fromDrawable = null
        callbacks.forEach { it.onAnimationEnd(this) }
    }

    companion object
}
