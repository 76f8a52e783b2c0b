package o

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.fasterxml.jackson.databind.JsonNode

/** A round avatar: a circle in one colour with a short text (initials) in its middle. */
class AvatarDrawable private constructor(
    private val text: String,
    color: Int,
    textColor: Int
) : Drawable() {

    private val circle = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val label = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = textColor
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
    }

    override fun draw(canvas: Canvas) {
        val box = bounds
        val radius = minOf(box.width(), box.height()) / 2f
        canvas.drawCircle(box.exactCenterX(), box.exactCenterY(), radius, circle)
        label.textSize = radius * 0.8f
        canvas.drawText(text, box.exactCenterX(), box.exactCenterY() - (label.descent() + label.ascent()) / 2, label)
    }

    override fun setAlpha(alpha: Int) {
        circle.alpha = alpha
        label.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        circle.colorFilter = colorFilter
        label.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /** Round shape and bold font are the only ones; a theme style gives the text its colour. */
    class Builder {
        private var textColor = Color.WHITE

        fun shape(): Builder = this

        fun font(): Builder = this

        /** The text takes the style's navigation bar text colour. */
        fun themed(style: JsonNode): Builder {
            style.path("navigation_bar").path("text_color").textValue()
                ?.let { runCatching { Color.parseColor(it) }.getOrNull() }
                ?.let { textColor = it }
            return this
        }

        fun build(): Builder = this

        fun colored(text: String, color: Int): AvatarDrawable = AvatarDrawable(text, color, textColor)
    }
}
