package common

import com.prirero.android.appscripts.LocalAppScriptsExecutor
import core.ConfigurationManager
import core.EventRepository
import kotlinx.coroutines.CoroutineScope

/**
 * What the app scripts and data sources work with: the open event's repository, the app's scope,
 * the switches and the idling counter that tests wait on.
 */
object AppDependencies {

    @JvmStatic
    val appScope: CoroutineScope get() = AppScopes.applicationScope

    @JvmStatic
    fun applicationScope(): CoroutineScope = AppScopes.applicationScope

    @JvmStatic
    fun metadataSource(): EventRepository = EventRepository

    @JvmStatic
    fun repository(): EventRepository = EventRepository

    @JvmStatic
    fun configurationManager(): ConfigurationManager = ConfigurationManager

    @JvmStatic
    fun localAppScriptsExecutor(): LocalAppScriptsExecutor = ServiceLocator.getLocalAppScriptsExecutor()

    @JvmStatic
    fun idlingResource(): IdlingResourceHelper = IdlingResourceHelper

    @JvmStatic
    fun espressoIdlingResource(): IdlingResourceHelper = IdlingResourceHelper
}
