/*
 * Makes Constraints whose low 32 bits hold the transformed height. The mask keeps a negative
 * result from filling the high 32 bits with ones.
 */
package app

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class VisibilityTransitions22(
    private val transform: (Int) -> Int
) : Lambda<Constraints>(1), Function1<SizeUtil, Constraints> {
    override fun invoke(it: SizeUtil): Constraints {
        return Constraints.box(Constraints.pack(
            transform(
                SizeUtil.height(it.value)
            ).toLong() and 0xFFFFFFFFL)
        )
    }
}
