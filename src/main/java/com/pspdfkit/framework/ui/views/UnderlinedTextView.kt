/*
 * Text view that draws a dashed underline beneath every line of its text. onDraw walks the lines,
 * takes each line's bounds and baseline, and strokes linePaint across the line's width at an
 * offset below the baseline, before the text itself is painted. underLineColor reads and writes
 * the paint's color and redraws on change.
 */
package com.pspdfkit.framework.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import com.pspdfkit.framework.uf
import shared.BaseTextView

class UnderlinedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseTextView(context, attrs, defStyle) {

    private val linePaint = Paint().apply {
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics)
        style = Paint.Style.STROKE
        color = Color.BLUE

        // Dash and gap are both 2dp, so at a density of 2 the line draws 4px and skips 4px.
        val pathEffectSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics)
        pathEffect = DashPathEffect(floatArrayOf(pathEffectSize, pathEffectSize), 0f)
    }

    private val textBounds = Rect()

    init {
        // Clears the flag that lets a view skip drawing, so onDraw runs.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        val count = lineCount
        val lineLinePaint = linePaint
        var line = 0
        while (line < count) {
            // Fills textBounds and returns the baseline of the line.
            val text_base_line = getLineBounds(line, textBounds)

            canvas.drawLine(
                textBounds.left.toFloat(),
                text_base_line + uf.a(context, 2f).toFloat(),
                textBounds.right.toFloat(),
                text_base_line + uf.a(context, 2f).toFloat(),
                lineLinePaint
            )
            line++
        }

        // Called after the underlines so the text is painted over them.
        super.onDraw(canvas)
    }

    var underLineColor: Int
        get() = linePaint.color
        set(color) {
            linePaint.color = color
            invalidate()
        }
}
