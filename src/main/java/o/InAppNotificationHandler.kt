package o

import common.InAppNotificationBundler

/** Shows the in-app notification that a pushed or signalled payload describes. */
object InAppNotificationHandler {
    @JvmStatic
    fun handlePayload(payload: Map<String, Any?>) {
        InAppNotificationBundler.sendNotification(payload)
    }
}
