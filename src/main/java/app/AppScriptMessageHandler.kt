/*
 * Processes an app-scripts push on a background coroutine: it validates the payload, loads its
 * event, then decides whether a notification still needs to be shown. The decision runs on the
 * injected dispatcher and chains checks on the poll document, the feature flag and the message
 * service. It then either broadcasts the message locally or POSTs to the script's path and reads
 * back a JSON boolean. If that step fails, the result is whether the payload lacks anything
 * displayable. Only when the outcome is false does it hand the message to NotificationHelper.
 */
package app

import android.content.Intent
import android.view.View
import android.view.ViewConfiguration
import androidx.room.withTransaction
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.TargetEventInfo
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.services.gcm.content.DisplayMessageContent.MessageData
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.NotificationSeenEvent
import common.ReflectionCache
import common.AppDependencies
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.lang.reflect.Method

/**
 * Handles an app scripts push message: checks that its event exists, marks the
 * notification as seen and shows it unless the `handle-message` script
 * reports the message as handled.
 */
class AppScriptMessageHandler(
    content: DisplayMessageContent,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : MessageHandlerBase<MessageData>(content) {

    /**
     * Script path handled in-process by a local broadcast instead of an HTTP call; it is compared
     * with handleMessageJsInfo.path.
     */
    private val endpoint: String = "chats/handle-new-message-from-push"

    override fun start() {
        scope().launch(context()) {

            // Runs first because it throws on malformed data or an unknown event, which ends the
            // coroutine before anything is tracked or shown.
            handleMessage()
            logReceived()

            // True when the push is handled and no notification is needed.
            val handled = withContext(dispatcher) {

                val data = content.data
                val handleMsgInfo = data.handleMessageJsInfo

                when {
                    // Treated as handled when the push refers to the current poll document.
                    data.shouldHandle().not() -> true
                    // Otherwise, mark seen and maybe handle by js.
                    else -> {
                        markSeen()

                        when {
                            PollsFeature.isEnabled().not() -> false
                            handleMsgInfo == null -> false
                            // A false from the message service leaves handled false, so the
                            // notification is shown without running any script.
                            AppDependencies.messageService().processMessage(content.eventId, content.personId).not() -> false
                            else -> when {
                                endpoint == handleMsgInfo.path -> {
                                    val msgJson = ObjectMapperFactory.mapper().writeValueAsString(data)
                                    // The whole MessageData is serialized to JSON and sent as an
                                    // extra, so receivers get the message itself rather than only
                                    // ids.
                                    val intent = Intent("notify_or_reload_conversation")
                                    intent.putExtra("message_info", msgJson)
                                    AppDependencies.localBroadcastManager().sendBroadcast(intent)
                                    true
                                }
                                else -> try {
                                    val response: Response = AppDependencies.okHttpClient().newCall(buildRequest(handleMsgInfo)).execute()
                                    response.use {
                                        val body = response.body

                                        if (response.isSuccessful && body != null) {
                                            val mapper = ObjectMapperFactory.mapper()
                                            // The body must be a single JSON boolean; true
                                            // suppresses the notification.
                                            mapper.readValue(body.byteStream(), object : TypeReference<Boolean>() {})
                                        } else {
                                            // A non-2xx status or missing body becomes an
                                            // exception so it takes the same fallback as a network
                                            // or parse error.
                                            throw IllegalStateException()
                                        }
                                    }
                                } catch (e: Throwable) {
                                    Recorder.e(e, "Unable to handle-message js: ${handleMsgInfo.path}")
                                    // Fallback when the script call fails: a push carrying only
                                    // handleMessageJsInfo, with no notification script or message,
                                    // yields true and nothing is displayed; otherwise false and
                                    // the notification is shown.
                                    data.isIncomplete()
                                }
                            }
                        }
                    }
                }
            }

            if (handled.not()) {
                showNotification()
            }
        }
    }

    private suspend fun handleMessage() {
        val data = content.data
            ?: throw IllegalArgumentException("Got app scripts push without the data: $content")

        val eId = content.eventId
        val pId = content.personId
        val bothScriptsMissing = data.notificationJsInfo == null || data.message == null
        val handleMessageScriptMissing = data.handleMessageJsInfo == null

        // Needs both ids plus either a notification script with a message or a handle-message
        // script; for example, notificationJsInfo set but message null and no handleMessageJsInfo
        // throws.
        if (eId == null || pId == null || (bothScriptsMissing && handleMessageScriptMissing)) {
            throw IllegalArgumentException("Malformed push app scripts data: $content")
        }

        // The event lookup runs inside a Room transaction; a null result means the eid/pid pair is
        // unknown and aborts handling.
        eventRepository.database.withTransaction {
            o.GetEventAction(eventRepository, eId, pId)()
        } ?: throw RuntimeException("No event found for given eid/pid: $eId/$pId")
    }

    private fun logReceived() {
        Recorder.e("Recieved message for: ${content.eventId} / ${content.personId}, id: ${content.data.notificationId}")
    }

    private fun MessageData.shouldHandle(): Boolean = when {
        // Returns false only for a polls push whose docId equals the open poll document; ctx
        // "polls", docId "a" and current document "a" give false.
        ctx != "polls" || docId == null -> true
        else -> PollsFeature.currentDocId() != docId
    }

    private fun MessageData.isIncomplete(): Boolean {
        return notificationJsInfo == null || message == null
    }


    private fun markSeen() {
        val data = content.data

        val event = when (data.ctx) {
            "polls" -> {
                // Only "vote" and "results" map to known analytics types; any other poll type is
                // still tracked, as "unknown".
                val type = when (data.type) {
                    "vote" -> "poll-execution"
                    "results" -> "poll-execution-result"
                    else -> "unknown"
                }
                NotificationSeenEvent(data.executionId, type)
            }
            else -> {
                // Tries four places in order, "_id" before "id" and the notification script before
                // the handle-message script; if none holds a String, returns without tracking.
                val notificationMessageId = data.notificationJsInfo?.params?.get("_id") as? String
                    ?: data.notificationJsInfo?.params?.get("id") as? String
                    ?: data.handleMessageJsInfo?.params?.get("_id") as? String
                    ?: data.handleMessageJsInfo?.params?.get("id") as? String
                    ?: return
                NotificationSeenEvent(notificationMessageId, "notification", true)
            }
        }

        AppDependencies.analytics().track(event)
    }

    private fun showNotification() {
        val data = content.data

        NotificationHelper
            .getInstance()
            .showMessage(content.personId, data.message, data.notificationJsInfo, content as TargetEventInfo)
    }

    companion object {

        /**
         * Builds a POST request for the given app script, with its normalized params as JSON body.
         */
        private fun buildRequest(info: AppScriptInfo): Request {
            val event: PrireRoEvent = AppDependencies.metadataSource().currentEvent
            val nodeUrl = event.nodeUrl
            val eid = event.eid
            val path = info.path
            val uri: String
            // The script URL comes from a method looked up by reflection and cached.
            try {
                // Looks up a cached Method under a fixed key; on a miss it resolves it once by
                // class and name, with three String parameters, and stores it.
                var method = ReflectionCache.methodCache[593682306]
                if (method == null) {
                    method = (ReflectionCache.loadClass(
                        ((ViewConfiguration.getScrollBarSize() shr 8) + 36026).toChar(),
                        32 - View.combineMeasuredStates(0, 0),
                        (ViewConfiguration.getEdgeSlop() shr 16) + 1889
                    ) as Class<*>).getMethod(
                        "native_onBookmarkMouseUpEvent",
                        String::class.java,
                        String::class.java,
                        String::class.java
                    )
                    ReflectionCache.methodCache[593682306] = method
                }
                // Invoked statically with a null receiver, passing node URL, event id and script
                // path; the String result is the request URL.
                uri = (method as Method).invoke(null, nodeUrl, eid, path) as String
            } catch (e: Throwable) {
                // Unwraps the reflective wrapper so the underlying exception surfaces; in start it
                // lands in the catch and takes the fallback.
                throw e.cause ?: e
            }

            val builder: Request.Builder = Request.Builder()
                .url(uri)
                .post(
                    ObjectMapperFactory.mapper().writeValueAsString(
                        AppDependencies.metadataSource().withRequiredParams(info.params ?: emptyMap())
                    ).toRequestBody()
                )

            return builder.build()
        }
    }
}
