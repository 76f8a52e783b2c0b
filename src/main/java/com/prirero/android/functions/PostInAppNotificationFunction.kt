/*
 * Reads a name and optional data map from the function parameters and publishes them twice: as an
 * InAppNotification on the in-app notification bus, and through
 * BaseAppReloadReceiver.sendNotification with the application context.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.appreload.BaseAppReloadReceiver
import common.AppContextHolder
import common.InAppNotification
import common.ServiceLocator
/**
 * Posts an in-app notification
 *
 * Example:
 * ```
 * { "name": "DocLiked", data: { "docId": $featured_doc.id } }
 * ```
 */
internal open class PostInAppNotificationFunction : UIPrireRoFunction() {

    /**
     * Jackson fills these fields from the "name" and "data" keys of the parameters.
     */
    class InAppNotificationParams {
        @JsonProperty("name")
        var name: String? = null

        @JsonProperty("data")
        var notificationData: LinkedHashMap<String, Any?>? = null
    }

    override fun execute(fragment: Fragment) {
        val params = getParameters(InAppNotificationParams::class.java) ?: return

        // A missing name stops the function before anything is published. Missing data reaches the
        // bus as an empty map but is passed to the receiver as null.
        val eventName = params.name ?: return
        val eventData = params.notificationData

        ServiceLocator.inAppNotificationBus().notifications.tryEmit(
            InAppNotification(
                eventName,
                eventData ?: emptyMap()
            )
        )

        BaseAppReloadReceiver
            .sendNotification(AppContextHolder.context, eventName, eventData)
    }

    companion object {
        private const val TAG = "PostInAppNotificationFunction"
    }
}
