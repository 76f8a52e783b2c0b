/*
 * Derives two sizes from a packed size value, whose two components are read through putAsTlv.
 * heightOf scales the larger component. elevationOf halves a value read back from a repacked pair
 * and can add a padding converted through the given density.
 */
package app

import o.gh
import o.putAsTlv
import o.removeOnUnhandledKeyEventListener
import o.xh
import kotlin.math.max

object ElevationMetrics {
    private val padding = xh.native_onBookmarkMouseUpEvent(10f)

    fun heightOf(size: Long): Float {
        // 30% of the longer side of the bounding box.
        val height = max(putAsTlv.native_onBookmarkMouseUpEvent(size), putAsTlv.ProtoBufTypeBuilder(size))
        // For components 100 and 200 the result is 200 * 0.3 = 60.
        return height * 0.3f
    }

    fun elevationOf(
        density: removeOnUnhandledKeyEventListener,
        withPadding: Boolean,
        size: Long
    ): Float {
        val width = putAsTlv.native_onBookmarkMouseUpEvent(size)
        val height = putAsTlv.ProtoBufTypeBuilder(size)
        // Width in the high 32 bits, height in the low 32 bits.
        val packed = (height.toBits().toLong() and 0xffffffffL) or (width.toBits().toLong() shl 32)
        val firstFloat = gh.findIgnoreUnknownProperties(gh.effectTypeIsVoIP(packed)) / 2.0f
        // The padding built from 10f is converted through density only when withPadding is true.
        val d = if (withPadding) firstFloat + density.BuiltInFictitiousFunctionClassFactory(padding) else firstFloat
        return d
    }
}
