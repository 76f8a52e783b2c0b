/*
 * Draws a checkable, pill-shaped chip with a stroked rounded track, a single ellipsized text line,
 * an optional thumb and a foreground drawable on top. onMeasure builds the text layout, sizes the
 * view and installs the rounded outline that clips all drawing. onDraw reads checkProgress, which
 * setChecked, toggle and animateChecked all write: as it goes from 0 to 1, a fill circle next to
 * the label grows to cover the chip, the text slides and blends its color, and the thumb scales in
 * at the trailing end. Construction throws if the style lacks stroke, text size, thumb, foreground
 * or padding.
 */
package app

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.widget.Checkable
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import com.prirero.android.R

class FilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Checkable {

    companion object {
        private const val DURATION = 200L
        /**
         * 200 × 1.75 = 350 ms, so checking is animated more slowly than unchecking.
         */
        private const val DURATION_CHECK = (DURATION * 1.75f).toLong()
    }

    /**
     * Set in onMeasure to padding + text height + padding; when the view is taller, drawing and
     * the outline are centered vertically on this band.
     */
    private var contentHeight = 0

    private var typeface: Typeface
    /**
     * A nonzero value tints the thumb, after mutate() so the tint stays on this view's copy, and
     * is blended into the text while checking; 0 leaves the text at defaultTextColor.
     */
    @ColorInt
    var selectedTextColor: Int = 0
        set(value) {
            field = value
            if (value != 0) {
                thumbDrawable.mutate().setTint(value)
            }
        }
    /**
     * Text color at progress 0; onDraw assigns the blended or default color to textPaint every
     * frame.
     */
    @ColorInt
    var defaultTextColor: Int = 0
    private var text: CharSequence
    private var showThumb: Boolean

    private val interpolator: Interpolator
    private val strokePaint: Paint
    private val textPaint: TextPaint
    private val fillPaint: Paint
    private val thumbDrawable: Drawable
    private val foregroundDrawable: Drawable

    private val padding: Int
    private val trackHeight: Float

    private var animator: ValueAnimator? = null
    /**
     * 0 is unchecked, 1 is checked and values in between occur only while animating; isChecked is
     * true only at exactly 1.
     */
    private var checkProgress = 0f

    /**
     * Built in onMeasure, so onDraw depends on a measure pass having run first.
     */
    private lateinit var textLayout: StaticLayout

    @ColorInt
    var color: Int = 0
        set(value) {
            if (field != value) {
                field = value
                fillPaint.color = value
                strokePaint.color = value
                postInvalidateOnAnimation()
            }
        }

    fun setTypeface(value: Typeface) {
        if (typeface != value) {
            typeface = value
            textPaint.typeface = value
            requestLayout()
            postInvalidateOnAnimation()
        }
    }

    fun setText(value: CharSequence) {
        text = value
        contentDescription = value
        requestLayout()
    }

    init {
        typeface = Typeface.DEFAULT
        text = ""
        showThumb = true

        interpolator = AnimationUtils.loadInterpolator(
            context,
            android.R.interpolator.fast_out_slow_in
        )

        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.FilterView,
            R.attr.filterViewStyle,
            R.style.DefaultFilters
        )

        strokePaint = Paint(ANTI_ALIAS_FLAG).apply {
            require(array.hasValue(R.styleable.FilterView_trackStroke)) { "Attribute not defined in set." }
            strokeWidth = array.getDimension(R.styleable.FilterView_trackStroke, 0f)
            style = Paint.Style.STROKE
        }

        textPaint = TextPaint(ANTI_ALIAS_FLAG).apply {
            // defaultTextColor is still 0 at this point; onDraw replaces this color before any
            // text is drawn.
            color = defaultTextColor
            require(array.hasValue(R.styleable.FilterView_textSize)) { "Attribute not defined in set." }
            textSize = array.getDimension(R.styleable.FilterView_textSize, 0f)
            letterSpacing = array.getFloat(R.styleable.FilterView_letterSpacing, 0f)
            setTypeface(this@FilterView.typeface)
        }

        fillPaint = Paint(ANTI_ALIAS_FLAG)

        require(array.hasValue(R.styleable.FilterView_thumb)) { "Attribute not defined in set." }
        // Bounds are centered on the origin, e.g. a 24 px thumb gets -12..12, so onDraw can
        // translate to the thumb's center and scale it around (0, 0).
        thumbDrawable =
            array.getDrawable(R.styleable.FilterView_thumb)!!.apply {
                setBounds(
                    -intrinsicWidth / 2,
                    -intrinsicHeight / 2,
                    intrinsicWidth / 2,
                    intrinsicHeight / 2
                )
            }

        require(array.hasValue(R.styleable.FilterView_de)) { "Attribute not defined in set." }
        foregroundDrawable =
            array.getDrawable(R.styleable.FilterView_de)!!.apply {
                // The callback lets the foreground (for example a ripple) request redraws;
                // verifyDrawable accepts it.
                callback = this@FilterView
            }

        require(array.hasValue(R.styleable.FilterView_contentPadding)) { "Attribute not defined in set." }
        padding =
            array.getDimensionPixelSize(R.styleable.FilterView_contentPadding, 0)
        // Goes through setChecked, so the initial state is applied instantly with no animation.
        isChecked = array.getBoolean(R.styleable.FilterView_checked, false)
        val thumbVisible = array.getBoolean(R.styleable.FilterView_thumbVisible, true)
        if (showThumb != thumbVisible) {
            showThumb = thumbVisible
            requestLayout()
        }
        trackHeight = array.getDimension(R.styleable.FilterView_trackHeight, 0f)
        array.recycle()

        // Clips the growing fill circle and everything else to the rounded outline set in
        // onMeasure.
        clipToOutline = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Four paddings, the stroke on both sides and the thumb slot; e.g. padding 8, stroke 1 and
        // thumb 24 give 32 + 2 + 24 = 58.
        val totalPadding = (padding shl 2) +
                (strokePaint.strokeWidth * 2).toInt() +
                if (showThumb) thumbDrawable.intrinsicWidth else 0

        // With no width limit the text may take up to 1000 px; otherwise it gets what remains
        // after totalPadding.
        val textWidth = when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.AT_MOST ->
                MeasureSpec.getSize(widthMeasureSpec) - totalPadding
            MeasureSpec.UNSPECIFIED ->
                1000
            MeasureSpec.EXACTLY ->
                MeasureSpec.getSize(widthMeasureSpec) - totalPadding
            else ->
                1000
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textLayout = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, textWidth)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setLineSpacing(0f, 1f)
                .setIncludePad(true)
                .setMaxLines(1)
                .setEllipsize(TextUtils.TruncateAt.END)
                .build()
        } else {
            @Suppress("deprecation")
            textLayout = StaticLayout(
                text, 0, text.length, textPaint, textWidth,
                Layout.Alignment.ALIGN_CENTER, 1f,
                0f, true, TextUtils.TruncateAt.END, textWidth
            )
        }

        // Uses padding once above and once below the text, unlike the width, which uses it four
        // times.
        contentHeight = padding + textLayout.height +  padding

        // Half of the unused text space is added when the text is at least that wide
        val lineWidth = getMaxLineWidth(textLayout)
        var width = (textWidth - lineWidth) / 2
        width = totalPadding + lineWidth + if (lineWidth >= width) {
            width
        } else {
            0
        }

        // The measured width is always this computed value, even under an EXACTLY spec; only the
        // height is raised to the suggested minimum.
        setMeasuredDimension(width, contentHeight.coerceAtLeast(suggestedMinimumHeight))
        foregroundDrawable.setBounds(0, 0, width, contentHeight)

        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The corner radius never exceeds half the content height, so a large trackHeight
                // yields a full pill shape.
                val radius = trackHeight.coerceAtMost(contentHeight / 2f)
                val top = ((view.height - contentHeight) / 2).coerceAtLeast(0)
                outline.setRoundRect(0, top, view.width, top + contentHeight, radius)
            }
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        val top = ((height - contentHeight) / 2f).coerceAtLeast(0f)
        val saveCount = canvas.save()
        canvas.translate(0f, top)
        try {
            val strokeWidth = strokePaint.strokeWidth
            val size =
                thumbDrawable.intrinsicWidth / 2f
            val half = strokeWidth / 2f
            // Half the stroke is inset on each edge, so the radius is capped against the height
            // inside the stroke.
            val radius = trackHeight.coerceAtMost((contentHeight - strokeWidth) / 2f)
            val rtl = layoutDirection == LAYOUT_DIRECTION_RTL

            // At full progress the fill covers the track, so the stroke is skipped.
            if (checkProgress < 1) {
                canvas.drawRoundRect(
                    half,
                    half,
                    width - half,
                    contentHeight - half,
                    radius,
                    radius,
                    strokePaint
                )
            }
            if (showThumb) {
                // The circle grows from r to the full view width, enough to cover the chip from
                // the leading side; e.g. thumb 24 (size 12) and stroke 2 give r 14, and at
                // progress 0.5 with width 200 the radius is 14 + 186 × 0.5 = 107.
                val maxRadius = width.toFloat()
                val r = size + strokeWidth
                var cx = padding + r
                // Mirrors the circle center to the right edge in right-to-left layouts.
                if (rtl) cx = width - cx
                canvas.drawCircle(
                    cx,
                    contentHeight / 2f,
                    r + (maxRadius - r) * checkProgress,
                    fillPaint
                )
            } else {
                // Without a thumb the whole track is filled at every progress value.
                canvas.drawRoundRect(
                    half,
                    half,
                    width - half,
                    contentHeight - half,
                    radius,
                    radius,
                    fillPaint
                )
            }
            val startEndOffset = (textLayout.width - getMaxLineWidth(textLayout)) / 2
            var horizontalOffset = padding * 2f
            // Left to right, the text sits after the thumb slot when unchecked and slides over by
            // one thumb width as it checks; right to left, the shift runs the other way.
            if (showThumb) {
                val progress = if (!rtl) {
                    (1f - checkProgress)
                } else {
                    checkProgress
                }
                horizontalOffset += thumbDrawable.intrinsicWidth * progress
            }
            // At progress 0.5 the text color is halfway between the default and selected colors.
            val textColor = if (selectedTextColor != 0 && checkProgress > 0) {
                ColorUtils.blendARGB(defaultTextColor, selectedTextColor, checkProgress)
            } else {
                defaultTextColor
            }
            textPaint.color = textColor
            val translationX = strokeWidth + horizontalOffset - startEndOffset
            val translationY = (contentHeight - textLayout.height) / 2f

            val save = canvas.save()
            canvas.translate(translationX, translationY)
            try {
                textLayout.draw(canvas)
            } finally {
                canvas.restoreToCount(save)
            }

            if (showThumb && checkProgress > 0) {
                // Places the thumb center inside the trailing padding, mirrored for right-to-left
                // layouts.
                var x = width - strokeWidth - padding - size
                if (rtl) x = width - x
                val y = contentHeight / 2f

                val save1 = canvas.save()
                canvas.translate(x, y)
                try {
                    // The thumb grows from nothing to full size with progress, around its own
                    // center thanks to the centered bounds.
                    val scale = checkProgress
                    val save2 = canvas.save()
                    canvas.scale(scale, scale, 0f, 0f)
                    try {
                        thumbDrawable.draw(canvas)
                    } finally {
                        canvas.restoreToCount(save2)
                    }
                } finally {
                    canvas.restoreToCount(save1)
                }
            }
            // Drawn in the vertically translated space, matching its 0..width × contentHeight
            // bounds.
            foregroundDrawable.draw(canvas)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    /**
     * Each run starts from the current progress, so reversing partway through continues smoothly
     * instead of jumping.
     */
    fun animateChecked(checked: Boolean) {
        val end = if (checked) 1f else 0f
        if (end != checkProgress) {
            // Listeners are removed before cancelling so the old animation's end handler cannot
            // snap progress to its old target.
            animator?.removeAllListeners()
            animator?.cancel()
            with(ValueAnimator.ofFloat(checkProgress, end)) {
                addUpdateListener {
                    val value = it.animatedValue as Float
                    if (checkProgress != value) {
                        checkProgress = value
                        postInvalidateOnAnimation()
                    }
                }
                addListener(object : Animator.AnimatorListener {
                    var onEnd: (() -> Unit)? = null

                    override fun onAnimationRepeat(animation: Animator) = Unit

                    override fun onAnimationEnd(animation: Animator) {
                        // Makes sure progress lands exactly on 0 or 1, which isChecked compares
                        // against.
                        if (checkProgress != end) {
                            checkProgress = end
                            postInvalidateOnAnimation()
                        }
                        onEnd?.invoke()
                    }

                    override fun onAnimationCancel(animation: Animator) = Unit

                    override fun onAnimationStart(animation: Animator) = Unit
                })
                interpolator = this@FilterView.interpolator
                duration = if (checked) DURATION_CHECK else DURATION
                start()
                animator = this
            }
        }
    }

    override fun isChecked(): Boolean = checkProgress == 1f

    override fun setChecked(checked: Boolean) {
        val end = if (checked) 1f else 0f
        // Cancelling a running animator still calls its end handler, which sets progress to that
        // animation's target; the assignment below then makes this call's value win.
        animator?.cancel()
        if (checkProgress != end) {
            checkProgress = end
            postInvalidateOnAnimation()
        }
    }

    override fun toggle() {
        // Any nonzero progress, such as 0.4 mid-animation, counts as checked and toggles to 0.
        val newValue = if (checkProgress == 0f) 1f else 0f
        animator?.cancel()
        if (checkProgress != newValue) {
            checkProgress = newValue
            postInvalidateOnAnimation()
        }
    }

    override fun verifyDrawable(who: Drawable): Boolean =
        super.verifyDrawable(who) || who == foregroundDrawable

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Passes pressed and other states to the foreground so it can show feedback.
        foregroundDrawable.state = drawableState
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        foregroundDrawable.jumpToCurrentState()
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        // Forwards the touch point, for example so a ripple starts where the user touched.
        foregroundDrawable.setHotspot(x, y)
    }

    /**
     * Returns the widest line truncated to whole pixels; 0 for a layout with no lines.
     */
    private fun getMaxLineWidth(layout: StaticLayout): Int {
        var max = 0f
        var i = 0
        val count = layout.lineCount
        while (i < count) {
            max = max.coerceAtLeast(layout.getLineWidth(i))
            i++
        }
        return max.toInt()
    }
}
