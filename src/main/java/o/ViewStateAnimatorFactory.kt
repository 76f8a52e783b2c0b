/*
 * Zero-argument function that returns a newly constructed ViewStateAnimator on each call.
 */
package o

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object ViewStateAnimatorFactory : Lambda<ViewStateAnimator>(0), Function0<ViewStateAnimator> {

    override fun invoke(): ViewStateAnimator = ViewStateAnimator()
}
