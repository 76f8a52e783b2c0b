/*
 * Zero-argument function that constructs and returns a new HasPendingAdapterUpdates on every
 * invocation.
 */
package o

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object HasPendingAdapterUpdatesFactory : Lambda<HasPendingAdapterUpdates>(0), Function0<HasPendingAdapterUpdates> {

    override fun invoke(): HasPendingAdapterUpdates = HasPendingAdapterUpdates()
}
