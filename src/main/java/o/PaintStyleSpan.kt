/*
 * Applies a fill or stroke description to the TextPaint each time the span styles its text. A fill
 * style only switches the paint to FILL. A stroke style also copies width, miter, join, cap and
 * path effect, turning each join and cap value into the matching Paint constant through a chain of
 * matches checks. Any other style leaves the paint unchanged.
 */
package o

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class PaintStyleSpan(
  private val drawStyle: PaintStyle
) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(paint: TextPaint?) {
        // A null paint gives nothing to write into, so the span returns without changes.
        val fill = paint ?: return
        val style = drawStyle
        when (style) {
            FillPaintStyle -> {
                fill.style = Paint.Style.FILL
            }

            is StrokePaintStyle -> {
                fill.style = Paint.Style.STROKE
                fill.strokeWidth = style.width
                fill.strokeMiter = style.miter
                // A value that matches none of the three joins falls back to MITER.
                val join = style.join.let { direction ->
                    when {
                        StrokeJoinType.matches(direction, StrokeJoinType.Joins.miter()) ->
                            Paint.Join.MITER

                        StrokeJoinType.matches(direction, StrokeJoinType.Joins.round()) ->
                            Paint.Join.ROUND

                        StrokeJoinType.matches(direction, StrokeJoinType.Joins.bevel()) ->
                            Paint.Join.BEVEL

                        else -> Paint.Join.MITER
                    }
                }
                fill.strokeJoin = join
                // A value that matches none of the three caps falls back to BUTT.
                val cap = style.cap.let { cap ->
                    when {
                        StrokeCapType.matches(cap, StrokeCapType.Caps.butt()) ->
                            Paint.Cap.BUTT

                        StrokeCapType.matches(cap, StrokeCapType.Caps.round()) ->
                            Paint.Cap.ROUND

                        StrokeCapType.matches(cap, StrokeCapType.Caps.square()) ->
                            Paint.Cap.SQUARE

                        else -> Paint.Cap.BUTT
                    }
                }
                fill.strokeCap = cap
                // A null effect clears any effect already on the paint. Otherwise the effect is
                // cast to Internal and its nativeEffect is used.
                fill.pathEffect = style.pathEffect?.let { (it as Internal).nativeEffect }
            }

            else -> Unit
        }
    }
}
