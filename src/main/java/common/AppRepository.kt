package common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.prirero.android.domain.data.model.PrireRoEvent
import core.EventRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import o.BlockUserAction
import o.DeleteBlockedUserLambda
import o.MainApplication

/**
 * The people the user has blocked in the open event, kept in the app's database. Callers name it
 * AppRepository, the blocked users repository and the blocked user state; they all point here.
 */
class AppRepository(private val events: EventRepository = EventRepository) {

    /** Is the device online; blocking is offered only then. */
    object Connectivity {
        fun isConnected(): Boolean {
            val manager = MainApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
    }

    /** Blocking is on when the event's manifest enables "blocking-users" on android. */
    object Config {
        @Suppress("UNCHECKED_CAST")
        fun isEnabled(): Boolean {
            val manifest = MainApplication.instance.configDocuments()["manifest"] as? Map<String, Any?>
            val blocking = manifest?.get("blocking-users") as? Map<String, Any?>
            val platforms = blocking?.get("enabled") as? Map<String, Any?>
            return platforms?.get("android") as? Boolean ?: false
        }
    }

    val connectivity = Connectivity

    val config = Config

    /** Blocking and unblocking outlive the screen that starts them. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val currentEvent: PrireRoEvent get() = events.currentEvent

    val event: PrireRoEvent get() = currentEvent

    suspend fun blockUser(appEIDPID: String, pid: String) = BlockUserAction(events, appEIDPID, pid)()

    suspend fun unblock(eventEIDPID: String, unblockUserId: String) =
        DeleteBlockedUserLambda(events, unblockUserId, eventEIDPID)()

    /** The ids of the people blocked by the user of the event [appEIDPID]. */
    fun blockedUserIds(appEIDPID: String): Flow<List<String>> =
        events.database.dao().getBlockedUsers(appEIDPID).map { users -> users.map { it.pid } }
}
