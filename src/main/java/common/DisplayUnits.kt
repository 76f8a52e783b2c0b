package common

import android.content.res.Resources

/**
 * Converts density-independent pixels to the screen's pixels.
 */
object DisplayUnits {

    @JvmStatic
    fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun toPixels(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
