package common

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import com.prirero.android.attendancescanner.SessionCheckInRepository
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
    val configurationManager: ConfigurationManager get() = ConfigurationManager

    @JvmStatic
    fun eventRepository(): EventRepository = EventRepository

    @JvmStatic
    fun trHelper(): TrHelper = ServiceLocator.getTranslationHelper()

    @JvmStatic
    fun localBroadcastManager(): LocalBroadcastManager = LocalBroadcastManager.getInstance(AppContextHolder.context)

    // What app.AppScriptMessageHandler reaches besides (it names this object Injector).

    @JvmStatic
    fun okHttpClient(): okhttp3.OkHttpClient = HttpClientHolder.getClient()

    @JvmStatic
    fun analytics(): o.EventTracker = ServiceLocator.internalTracker()

    /** Tells whether a pushed message is for the open event. */
    @JvmStatic
    fun messageService(): o.EventActiveSource = o.EventActiveSource

    /** The one session check-in repository: the event's loading starts it, the check-in screen reads it. */
    private val sessionCheckIn: SessionCheckInRepository by lazy { o.SessionCheckInRepositoryFactory() }

    @JvmStatic
    fun sessionCheckInRepository(): SessionCheckInRepository = sessionCheckIn

    @JvmStatic
    fun localAppScriptsExecutor(): LocalAppScriptsExecutor = ServiceLocator.getLocalAppScriptsExecutor()

    @JvmStatic
    fun idlingResource(): IdlingResourceHelper = IdlingResourceHelper

    @JvmStatic
    fun espressoIdlingResource(): IdlingResourceHelper = IdlingResourceHelper
}
