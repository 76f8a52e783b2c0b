/*
 * Turns a notification Bundle into an action that a caller runs through perform(). fromBundle
 * parses the JSON string under json_content with the shared object mapper and picks a subclass by
 * the content's notification type. Bundles without that string go to BundleAction, and unmatched
 * types go to UndefinedNotificationAction. Each action carries a time provider and a coroutine
 * scope from TimerDefaults, along with a handler that logs failures.
 */
package app

import android.os.Bundle

import com.prirero.android.services.gcm.NotificationType
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.services.gcm.content.EventRemovalContent
import com.prirero.android.services.gcm.content.InAppNotificationContent
import com.prirero.android.services.gcm.content.LiveAppScriptContent
import com.prirero.android.services.gcm.content.NotificationContent
import com.prirero.android.services.gcm.content.UndefinedNotificationContent
import com.prirero.android.utils.ObjectMapperFactory

import java.io.IOException

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

/**
 * The private primary constructor can only be called from inside this class, so subclasses
 * declared elsewhere must use the no-arg constructor.
 */
abstract class NotificationAction private constructor(val time: TimeProvider, val scope: CoroutineScope) {
    constructor() : this(TimerDefaults.timeProvider(), TimerDefaults.scope)
    abstract fun perform()
    companion object {
        // Builds the action matching the notification type stored in the bundle.
        fun fromBundle(bundle: Bundle): NotificationAction {
            // getString gives null when the key is missing or holds a non-String value, and either
            // case sends the bundle to BundleAction.
            val json = bundle.getString("json_content")
            return if (json != null) {
                val content = parseContent(json)
                when(content.notificationType) {
                    NotificationType.EVEN_REMOVAL -> {
                        // Each cast assumes the mapper built the class that matches the type, and
                        // a mismatch throws ClassCastException out of fromBundle.
                        val eventRemovalContent = content as EventRemovalContent
                        EventRemovalAction(eventRemovalContent)
                    }
                    NotificationType.LIVE_APP_SCRIPT -> {
                        val liveAppScriptContent = content as LiveAppScriptContent
                        LiveAppScriptAction(liveAppScriptContent)
                    }
                    NotificationType.DISPLAY_NOTIFICATION -> {
                        val displayMessageContent = content as DisplayMessageContent
                        DisplayMessageAction(displayMessageContent)
                    }
                    NotificationType.IN_APP_NOTIFICATION -> {
                        val inAppNotificationContent = content as InAppNotificationContent
                        InAppNotificationAction(inAppNotificationContent)
                    }
                    else -> UndefinedNotificationAction(bundle)
                }
            } else {
                BundleAction(bundle)
            }
        }

        // Only IOException is caught, which covers Jackson's parse and mapping errors, so a bad
        // payload is logged and becomes UndefinedNotificationContent instead of an exception.
        private fun parseContent(json: String) = try {
            val mapper = ObjectMapperFactory.getObjectMapper()
            mapper.readValue(json, NotificationContent::class.java) as NotificationContent<*>

        } catch (e: IOException) {
            ErrorLogger.log(e, "Unable to read json data.")
            UndefinedNotificationContent()
        }
    }
    /**
     * Keyed by the CoroutineExceptionHandler companion, so adding it to a coroutine context fills
     * the standard handler slot and replaces any handler already there.
     */
    val exceptionHandler = ErrorLoggingHandler(CoroutineExceptionHandler)
    // Logs exceptions that escape coroutines started for this action.
    class ErrorLoggingHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
            // Only logs and does not rethrow, so handling of an uncaught coroutine failure ends
            // here.
            override fun handleException(context: CoroutineContext, e: Throwable) {
                ErrorLogger.log(e)
            }
    }

}
