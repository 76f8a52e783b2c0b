package common

import kotlinx.coroutines.flow.MutableSharedFlow

/** An in-app notice posted by a script ("DocLiked" and its data); screens listen for it by name. */
data class InAppNotification(val name: String, val data: Map<String, Any?>)

/** Where in-app notices are posted for the app's own listeners. */
class InAppNotificationBus {
    val notifications = MutableSharedFlow<InAppNotification>(extraBufferCapacity = 16)
}
