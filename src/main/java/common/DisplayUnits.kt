package common

import android.content.res.Resources

/** Converts density-independent pixels to pixels of the current display. */
object DisplayUnits {
    @JvmStatic
    fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
}
