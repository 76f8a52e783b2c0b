/*
 * Zero-argument function that returns a newly constructed FlippedContentSize on each invocation.
 */
package o

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object FlippedContentSizeFactory : Lambda<FlippedContentSize>(0), Function0<FlippedContentSize> {

    override fun invoke(): FlippedContentSize = FlippedContentSize()
}
