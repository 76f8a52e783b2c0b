/*
 * Hands out shared instances: the event repository singleton, the application scope, the app
 * scripts executor from ServiceLocator, and one notification policy.
 */
package core

import com.prirero.android.appscripts.AppScriptsExecutor
import common.AppScopes
import common.ServiceLocator
import kotlinx.coroutines.CoroutineScope

/** What NotificationScheduler takes by default. */
object AppDependencies {
    @JvmStatic
    fun eventState(): EventRepository = EventRepository

    @JvmStatic
    val applicationScope: CoroutineScope get() = AppScopes.applicationScope

    @JvmStatic
    fun appScriptsExecutor(): AppScriptsExecutor = ServiceLocator.appScriptsExecutor()

    /**
     * Created once, when this object is first used, so every caller shares the same policy.
     */
    @JvmStatic
    val notificationPolicy: NotificationPolicy = NotificationPolicy()
}
