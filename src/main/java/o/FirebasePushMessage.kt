package o

import android.os.Bundle
import com.prirero.android.helpers.NotificationHelper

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
        /** A message without a title or text is one the app doesn't know: it is logged. */
        @JvmStatic
        fun unwrap(bundle: Bundle): GcmNotification {
            val title = bundle.getString("title")
            val text = bundle.getString("body")
            if (title == null && text == null) return GcmNotificationLogger(bundle)
            return FirebasePushMessage(
                title,
                text,
                bundle.getString("event_id"),
                bundle.getString("person_id"),
                bundle.getString("notification_urls")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty().toTypedArray(),
                bundle.getString("sound"),
                bundle.getString("vibrate"),
                bundle.getString("light")
            )
        }
    }
}
