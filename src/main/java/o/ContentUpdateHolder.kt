package o

import com.prirero.android.domain.data.model.PrireRoEvent
import common.TrHelper
import core.EventRepository

/** What o.ContentUpdateReceiver reads: the open event and the app's translator (written from its calls). */
object ContentUpdateHolder {
    val metadataSource: EventRepository get() = EventRepository

    fun getIsoParser(): Translator = TrHelper.shared
}

private fun PrireRoEvent.appConfiguration(name: String): Any? =
    (eventSettings["app_configuration"] as? Map<*, *>)?.get(name)

/** Whether content updates of the agenda and of the menu are announced; on unless the event's app configuration turns them off. */
val PrireRoEvent.shouldShowAgendaContentUpdateMessages: Boolean
    get() = appConfiguration("agenda_content_update_messages") as? Boolean ?: true

val PrireRoEvent.shouldShowMenuContentUpdateMessages: Boolean
    get() = appConfiguration("menu_content_update_messages") as? Boolean ?: true
