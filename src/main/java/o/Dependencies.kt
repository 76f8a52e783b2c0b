package o

import com.prirero.android.appscripts.AppScriptsExecutor
import common.ServiceLocator
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import okhttp3.OkHttpClient

/** The app's shared objects as the socket manager and the signal handler get them. */
object Dependencies {
    private val webSocketManager by lazy { WebSocketManager() }

    /** The one socket the app keeps for the open event's signals. */
    @JvmStatic
    fun signalManager(): WebSocketManager = webSocketManager

    @JvmStatic
    fun broadcastManager(): LocalBroadcastManager = ServiceLocator.getBroadcastManager()

    @JvmStatic
    fun eventHolder(): EventHolder = AnalyticsDependencies.defaultEventHolder

    @JvmStatic
    fun okHttpClient(): OkHttpClient = AppModule.okHttpClient()

    @JvmStatic
    fun appScriptsExecutor(): AppScriptsExecutor = ServiceLocator.appScriptsExecutor()

    @JvmStatic
    fun activationSettings(): ActivationSettings = ActivationInteractorFactory.create()

    @JvmStatic
    fun sessions(): AccountSessions = AccountSessions

    /** The open event's session ([core.EventRepository.reset] closes it). */
    @JvmStatic
    fun session(): core.EventRepository = core.EventRepository
}
