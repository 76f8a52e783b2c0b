package common

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap

/** Turns loaded drawables into bitmaps for image views. */
object DrawableUtils {

    @JvmStatic
    fun toBitmap(drawable: Drawable?): Bitmap? = drawable?.toBitmap()
}
