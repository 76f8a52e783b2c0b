/*
 * Provides a lazily created Handler on the main looper and converts a drawable's intrinsic size to
 * a Compose Size.
 */
package shared

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size
import kotlin.LazyThreadSafetyMode

object ImageUtils {
    @JvmStatic
    val mainHandler: Handler by lazy(LazyThreadSafetyMode.NONE) {
        Handler(Looper.getMainLooper())
    }

    @JvmStatic
    fun packDrawableSize(drawable: Drawable): Size {
        // Drawables without an intrinsic size report -1, which maps to Size.Unspecified.
        return if (drawable.intrinsicWidth < 0 || drawable.intrinsicHeight < 0) {
            Size.Unspecified
        } else {
            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        }
    }
}
