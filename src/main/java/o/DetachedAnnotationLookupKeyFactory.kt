/*
 * Zero-argument function that returns a fresh DetachedAnnotationLookupKey, built with no
 * arguments, on each call.
 */
package o

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object DetachedAnnotationLookupKeyFactory :
    Lambda<DetachedAnnotationLookupKey>(0), Function0<DetachedAnnotationLookupKey> {

    override fun invoke() = DetachedAnnotationLookupKey()

}
