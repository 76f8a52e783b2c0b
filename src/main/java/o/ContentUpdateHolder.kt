package o

import com.prirero.android.domain.data.model.PrireRoEvent
import core.EventRepository

/** What o.ContentUpdateReceiver reads: the open event (written from its calls). */
object ContentUpdateHolder {
    val metadataSource: EventRepository get() = EventRepository
}

private fun PrireRoEvent.appConfiguration(name: String): Any? =
    (eventSettings["app_configuration"] as? Map<*, *>)?.get(name)

/** Whether content updates of the agenda and of the menu are announced; on unless the event's app configuration turns them off. */
val PrireRoEvent.shouldShowAgendaContentUpdateMessages: Boolean
    get() = appConfiguration("agenda_content_update_messages") as? Boolean ?: true

val PrireRoEvent.shouldShowMenuContentUpdateMessages: Boolean
    get() = appConfiguration("menu_content_update_messages") as? Boolean ?: true
