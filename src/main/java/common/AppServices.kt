package common

import core.EventRepository
import kotlinx.coroutines.CoroutineScope

/** The app-wide services its models reach: the open event's session and the application scope. */
object AppServices {
    @JvmStatic
    val scope: CoroutineScope get() = AppScopes.applicationScope

    @JvmStatic
    fun eventSession(): EventRepository = EventRepository

    @JvmStatic
    fun liveStreamSessionStore(): app.SessionTypeProvider = ServiceLocator.sessionTypeProvider()
}
