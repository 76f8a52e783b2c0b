/*
 * Maps any Int to 0, ignoring its input.
 */
package app

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object VisibilityTransitions8 : Lambda<Int>(1), Function1<Int, Int> {
    override fun invoke(p1: Int): Int {
        return 0
    }
}
