/*
 * Zero-argument function that returns a new NopTransformer, built without arguments, on each call.
 */
package o

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object NopTransformerFactory : Lambda<NopTransformer>(0), Function0<NopTransformer> {

    override fun invoke() = NopTransformer()
}
