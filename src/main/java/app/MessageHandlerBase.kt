package app

import com.prirero.android.services.gcm.content.NotificationContent
import core.EventRepository

/** A push message handler that starts its work from [start]. */
abstract class MessageHandlerBase<T : NotificationContent.NotificationData>(content: NotificationContent<T>) : NotificationHandler<T>(content) {

    val eventRepository: EventRepository get() = EventRepository

    abstract fun start()

    override fun handle() = start()
}
