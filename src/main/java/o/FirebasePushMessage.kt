package o

import android.os.Bundle
import app.AppScriptMessageHandler
import app.EventRemovalHandler
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.services.gcm.content.EventRemovalContent
import com.prirero.android.services.gcm.content.LiveAppScriptContent
import com.prirero.android.utils.ObjectMapperFactory

/**
 * A push message that shows a notification: its title and text, the event and person it is for,
 * the urls its tap opens, and whether it sounds, vibrates or lights.
 */
class FirebasePushMessage(
    @JvmField val title: String?,
    @JvmField val text: String?,
    @JvmField val eventId: String?,
    @JvmField val personId: String?,
    @JvmField val urls: Array<String>,
    @JvmField val sound: String?,
    @JvmField val vibrate: String?,
    @JvmField val light: String?
) : GcmNotification() {

    override fun handle() {
        NotificationHelper.showNotification(null, NotificationHelper.Holder.getInstance().build(this))
    }

    companion object {
        /**
         * The message's kind: one that names its "type" goes to that kind's handler, with its
         * "data" (JSON); else a message without a title or text is one the app doesn't know: it
         * is logged.
         */
        @JvmStatic
        fun unwrap(bundle: Bundle): GcmNotification {
            val eventId = bundle.getString("event_id")
            val personId = bundle.getString("person_id")
            when (bundle.getString("type")) {
                EventRemovalContent.TYPE -> return EventRemovalHandler(EventRemovalContent(eventId, personId, data(bundle)))
                DisplayMessageContent.TYPE -> return AppScriptMessageHandler(DisplayMessageContent(eventId, personId, data(bundle)))
                LiveAppScriptContent.TYPE -> return LiveAppScriptHandler(LiveAppScriptContent(eventId, personId, data(bundle)))
            }
            val title = bundle.getString("title")
            val text = bundle.getString("body")
            if (title == null && text == null) return GcmNotificationLogger(bundle)
            return FirebasePushMessage(
                title,
                text,
                eventId,
                personId,
                bundle.getString("notification_urls")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty().toTypedArray(),
                bundle.getString("sound"),
                bundle.getString("vibrate"),
                bundle.getString("light")
            )
        }

        private inline fun <reified T> data(bundle: Bundle): T =
            ObjectMapperFactory.getObjectMapper().readValue(bundle.getString("data") ?: "{}", T::class.java)
    }
}
