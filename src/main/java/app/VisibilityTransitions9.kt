package app

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class VisibilityTransitions9(
    private val transform: (Int) -> Int
) : Lambda<SizeUtil>(1), Function1<SizeUtil, SizeUtil> {
    override fun invoke(it: SizeUtil): SizeUtil {
        // Only the width passes through transform. The height is carried over unchanged.
        val width = transform(SizeUtil.width(it.value))
        // Height stays in the low 32 bits, the transformed width goes to the high 32 bits
        return SizeUtil.box(SizeUtil.pack(SizeUtil.height(it.value).toLong() and 0xFFFFFFFFL or (width.toLong() shl 32)))
    }
}
