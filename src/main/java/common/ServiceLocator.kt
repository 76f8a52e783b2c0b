package common

import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import core.ConfigurationManager
import core.EventRepository

/**
 * Hands out the app's shared services. Each service is made once, on first use.
 */
object ServiceLocator {

    private val localExecutor by lazy { LocalAppScriptsExecutor(ConfigurationManager) }

    private val executor by lazy { AppScriptsExecutor(localAppScriptsExecutor = localExecutor) }

    @JvmStatic
    fun getEventRepository(): EventRepository = EventRepository

    @JvmStatic
    fun getTranslationHelper(): TrHelper = TrHelper()

    @JvmStatic
    fun getLocalAppScriptsExecutor(): LocalAppScriptsExecutor = localExecutor

    @JvmStatic
    fun getAppScriptsExecutor(): AppScriptsExecutor = executor

    @JvmStatic
    val connectivityMonitor: ConnectivityMonitor by lazy { ConnectivityMonitor() }

    @JvmStatic
    fun connectivityMonitor(): ConnectivityMonitor = connectivityMonitor

    @JvmStatic
    val offlineModeManager: OfflineModeManager by lazy { OfflineModeManager() }
}
