package app

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Returns minus half of v, truncated: 5 gives -2.
 */
object VisibilityTransitions21 : Lambda<Int>(1), Function1<Int, Int> {
    override fun invoke(v: Int): Int {
        return -v / 2
    }
}
