/*
 * Makes Constraints from the transformed height in the low 32 bits; the mask keeps the high bits
 * zero.
 */
package app

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class VisibilityTransitions20(
    private val transform: (Int) -> Int
) : Lambda<Constraints>(1), Function1<SizeUtil, Constraints> {
    override fun invoke(it: SizeUtil) = Constraints.box(Constraints.pack(transform(
        SizeUtil.height(it.value)).toLong() and 0xFFFFFFFFL))
}
