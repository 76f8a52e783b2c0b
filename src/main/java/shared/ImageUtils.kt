package shared

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import kotlin.LazyThreadSafetyMode

object ImageUtils {
    @JvmStatic
    val mainHandler: Handler by lazy(LazyThreadSafetyMode.NONE) {
        Handler(Looper.getMainLooper())
    }

    @JvmStatic
    fun packDrawableSize(drawable: Drawable): Long {
        // A negative intrinsic size means the drawable has none, so it maps to the unspecified
        // packed size.
        return if (drawable.intrinsicWidth < 0 || drawable.intrinsicHeight < 0) {
            PackedSize.Defaults.unspecified()
        } else {
            val width = drawable.intrinsicWidth.toFloat()
            val height = drawable.intrinsicHeight.toFloat()
            // Width bits in the high 32 bits, height bits in the low 32 bits.
            PackedSize.fromPackedValue(
                (width.toBits().toLong() shl 32) or (height.toBits().toLong() and 0xffffffffL)
            )
        }
    }
}
