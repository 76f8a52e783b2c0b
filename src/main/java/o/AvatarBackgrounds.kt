package o

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import kotlin.math.abs

/** The coloured circle behind a person row's image; one key always gets the same colour. */
object AvatarBackgrounds {
    fun create(key: String?): Drawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(Color.HSVToColor(floatArrayOf((abs((key ?: "").hashCode()) % 360).toFloat(), 0.45f, 0.75f)))
    }
}
