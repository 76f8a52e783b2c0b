package o

import android.os.Bundle
import app.AppScriptMessageHandler
import app.EventRemovalHandler
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.services.gcm.content.EventRemovalContent
import com.prirero.android.services.gcm.content.LiveAppScriptContent
import com.prirero.android.services.gcm.content.NotificationContent
import com.prirero.android.utils.ObjectMapperFactory
import java.io.IOException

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
         * The message's kind: one with `json_content` goes to its content's handler (content that
         * can't be read, or of a kind without a handler, is logged); else a message without a
         * title or text is one the app doesn't know: it is logged.
         */
        @JvmStatic
        fun unwrap(bundle: Bundle): GcmNotification {
            val eventId = bundle.getString("event_id")
            val personId = bundle.getString("person_id")
            val json = bundle.getString("json_content")
            if (json != null) {
                val content = try {
                    ObjectMapperFactory.getObjectMapper().readValue(json, NotificationContent::class.java)
                } catch (e: IOException) {
                    null
                }
                return when (content) {
                    is EventRemovalContent -> EventRemovalHandler(content)
                    is DisplayMessageContent -> AppScriptMessageHandler(content)
                    is LiveAppScriptContent -> LiveAppScriptHandler(content)
                    else -> GcmNotificationLogger(bundle)
                }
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
    }
}
