package app

import com.prirero.android.services.gcm.content.NotificationContent
import common.AppScopes
import common.Logger
import core.EventRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import o.EventActiveSource
import o.GcmNotification

/**
 * Handles one kind of push message ([o.FirebasePushMessage.unwrap] picks it by the message's
 * type): its content, and the parts of the app it works with.
 */
abstract class NotificationHandler<T : NotificationContent.NotificationData>(val content: NotificationContent<T>) : GcmNotification() {

    /** The installed events. */
    val repository: EventRepository get() = EventRepository

    val store: EventRepository get() = EventRepository

    override fun handle() = process()

    open fun process() {
    }

    fun scope(): CoroutineScope = AppScopes.applicationScope

    /** Where blocking work (the network, the database) runs. */
    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO

    /** Where the handler's own work runs. */
    fun context(): CoroutineDispatcher = Dispatchers.Main

    fun activeEventTracker(): EventActiveSource = EventActiveSource

    fun logError(message: String) = Logger.logError(message)
}
