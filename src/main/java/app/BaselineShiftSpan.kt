package app

import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import kotlin.math.ceil

/** Shifts the text baseline by [ratio] times the font's ascent. */
open class BaselineShiftSpan(private val ratio: Float) : MetricAffectingSpan() {
    override fun updateMeasureState(paint: TextPaint) {
        // ascent() is negative, so a positive ratio moves text up. With ascent -15 and ratio 0.5,
        // ceil(-7.5) gives -7.
        paint.baselineShift += ceil(paint.ascent() * ratio).toInt()
    }

    /**
     * Mirrors updateMeasureState so layout and drawing use the same shift.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.baselineShift += ceil(ds.ascent() * ratio).toInt()
    }
}
