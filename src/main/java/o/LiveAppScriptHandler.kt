/*
 * Handles a push that carries an app script for one event and person. If the app is in the
 * foreground and that pair is the active event, the script runs at once. Otherwise the script is
 * stored as JSON in encrypted preferences under the event's appEIDPID, a high-priority
 * notification is shown, and a listener waits for the event to become active. When it does,
 * restorePendingInfo runs the stored script, deletes the entry and cancels the notification.
 * Posting and cancelling both build the notification id from eventId then personId, so the two
 * must use the same values in the same order.
 */
package o

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.room.withTransaction
import app.AppLifecycle
import app.NotificationHandler
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.services.gcm.content.LiveAppScriptContent
import com.prirero.android.utils.ObjectMapperFactory
import common.AppContextHolder
import common.ServiceLocator.appScriptsExecutor
import core.EncryptedPreferences.openEncryptedPrefs
import java.util.Arrays
import kotlinx.coroutines.launch
import o.EventActiveSource
class LiveAppScriptHandler(content: LiveAppScriptContent) : NotificationHandler<LiveAppScriptContent.LiveAppScriptsData>(content) {

    override fun process() {
        val notificationHelper = NotificationHelper.getInstance()
        // Without data the push is only logged and dropped, and no coroutine is launched.
        val data = content.data ?: run {
            logError("Got app scripts push without the data: $content")
            return
        }

        val eid = content.eventId
        val pid = content.personId
        val upsellData = data.nonActiveEventMessage
        val appScriptInfo = data.appScriptInfo

        // All four values are required: the ids to match or look up the event, the script to run
        // and the upsell text for the notification.
        if (eid == null || pid == null || 
            appScriptInfo == null || upsellData == null) {
            logError("Malformed push app scripts data: $content")
            return
        }

        scope().launch(context()) {
            // The immediate path is only tried in the foreground, so in the background the script
            // is always stashed, even if the event is tracked as active.
            if (AppLifecycle.isInForeground()) {
                val activeEvents = activeEventTracker()
                val currentEventMatchesPush = activeEvents.isActiveEvent(eid, pid)
                if (currentEventMatchesPush) {
                    // Live interactivity may be *now* for this event that's being displayed
                    // so let's just execute the interactivity
                    NotificationHelper.executeScript(appScriptInfo, null, null)
                    return@launch
                }
            }
            
            // We don't care / can't touch / don't need this event at the moment
            // so let's stash the interactivity until the user activates it

            val event = store.database.withTransaction {
                // A null lookup makes the coroutine throw before anything is saved or shown.
                store.getEvent(eid, pid)
            } ?: throw RuntimeException("No event found for given eid/pid: $eid/$pid")

            // The script is saved before the listener is registered, so it is already stored when
            // the listener restores it.
            savePendingInfo(event, appScriptInfo)

            val title = upsellData.title
            val body = upsellData.body
            val target = content

            val extras = Bundle().apply {
                putString("event_id", target.eventId)
                putString("person_id", target.personId)
                putBoolean("live_interactivity", true)
            }
            val notification = NotificationHelper.newBuilder(NotificationHelper.Priority.HIGH, title, body, extras)
                    .build()
            // The id is Arrays.hashCode of the two-element array, which is 31 * (31 +
            // hash(eventId)) + hash(personId), and the listener recomputes it the same way to
            // cancel.
            NotificationHelper.showNotification(Arrays.hashCode(arrayOf(target.eventId, target.personId)), notification)

            val activeEvents = activeEventTracker()
            activeEvents.addOnEventActiveListener(
                event,
                object : EventActiveSource.OnEventActiveListener {
                    override fun onEventActive(event: PrireRoEvent) {
                        restorePendingInfo(event)
                        val hash = Arrays.hashCode(arrayOf(target.eventId, target.personId))
                        (AppContextHolder.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(hash)
                    }
                })
        }
    }

    companion object {

        /**
         * A second save for the same appEIDPID overwrites the first, so only the latest pending
         * script per event is kept, and apply() writes asynchronously.
         */
        fun savePendingInfo(
                currentEvent: PrireRoEvent,
                appScriptInfo: AppScriptInfo) {
            val jsonInfo = ObjectMapperFactory.getObjectMapper().writeValueAsString(appScriptInfo)
            val editor = openEncryptedPrefs("legal_encrypted_shared_prefs").edit()
            editor.putString(currentEvent.appEIDPID, jsonInfo)
            editor.apply()
        }

        /**
         * Delegates unchanged to restorePendingInfo.
         */
        @JvmStatic
        fun restore(currentEvent: PrireRoEvent) {
            restorePendingInfo(currentEvent)
        }

        @JvmStatic
        fun restorePendingInfo(currentEvent: PrireRoEvent) {
            val prefs = openEncryptedPrefs("legal_encrypted_shared_prefs")
            // If nothing is stored under the key, nothing happens. The entry is removed only after
            // the script runs, so it stays if parsing or execution throws.
            prefs.getString(currentEvent.appEIDPID, null)?.also {
                val appScriptInfo = ObjectMapperFactory.getObjectMapper().readValue<AppScriptInfo>(
                        it, object : TypeReference<AppScriptInfo>() {})
                appScriptsExecutor().executeAppScript(appScriptInfo)
                prefs.edit().also { e ->
                    e.remove(currentEvent.appEIDPID)
                }.apply()
            }
        }
    }

}
