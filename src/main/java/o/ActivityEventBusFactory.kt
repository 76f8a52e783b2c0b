/*
 * Zero-argument function that supplies a new ActivityEventBus on every invocation.
 */
package o

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object ActivityEventBusFactory : Lambda<ActivityEventBus>(0), Function0<ActivityEventBus> {

    override fun invoke() = ActivityEventBus()
}
