/*
 * Packs a FloatPoint into one Long: x's float bits go high, and y's bits are masked into the low
 * 32.
 */
package app

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object VisibilityTransitions2 : Lambda<PackedPoint>(1), Function1<FloatPoint, PackedPoint> {
    override fun invoke(it: FloatPoint) = PackedPoint.box(it.run {
        PackedPoint.pack(java.lang.Float.floatToIntBits(x).toLong() shl 32 or (java.lang.Float.floatToIntBits(y).toLong() and 0xFFFFFFFFL))
    })
}
