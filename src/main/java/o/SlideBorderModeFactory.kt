/*
 * Zero-argument function that returns a new SlideBorderMode on each invocation.
 */
package o

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object SlideBorderModeFactory : Lambda<SlideBorderMode>(0), Function0<SlideBorderMode> {

    override fun invoke() = SlideBorderMode()
}
