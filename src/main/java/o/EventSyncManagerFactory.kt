/*
 * Zero-argument function that returns a newly constructed EventSyncManager each time it runs.
 */
package o

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object EventSyncManagerFactory : Lambda<EventSyncManager>(0), Function0<EventSyncManager> {

    override fun invoke(): EventSyncManager = EventSyncManager()
}
