package common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The application-wide coroutine scope: work launched here outlives screens (a request already
 * sent still publishes its result). One failed child does not cancel the others.
 */
object AppScopes {
    @JvmStatic
    val applicationScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @JvmStatic
    val scope: CoroutineScope get() = applicationScope
}
