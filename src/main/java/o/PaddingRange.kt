package o

import android.content.res.Resources

/** A view's padding on its four sides, in pixels. */
data class PaddingRange(val left: Int, val top: Int, val right: Int, val bottom: Int)

/** This many dp in pixels on the device's display. */
fun Float.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density
