/*
 * Resolves a video session id for a conversation and turns it into arguments for the call
 * fragment. When no id is given, it requests one from a URL built from the event's node URL and
 * eid, then sends the new id with the conversation id to the "chats/add-session-id" app script.
 * With an id, it requests a second URL built the same way. A successful reply that has a
 * videoSessionConfig map stores the embed settings, conversation id and session id on the manager,
 * then passes a bundle of token, API key and SDK session id to onBundle.
 */
package o

import android.media.AudioTrack
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.videocall.VideoCallFragment
import java.lang.reflect.Method

class SessionStartLambda(
    private val size:   VideoCallManager,
    private val videoCallId:  String?,
    private val conversationId: String,
    private val onBundle:     (Bundle) -> Unit,
) {
    suspend fun run() {
        val event: PrireRoEvent     = size.repository.event
        var sessionId:   String?        = videoCallId

        // Both a null and an empty id lead to the creation request.
        if (sessionId.isNullOrEmpty()) {
            val nodeUrl = event.nodeUrl
            val eid = event.eid
            // The URL builder is looked up reflectively once and cached
            val info = try {
                var method = ClassResolver.methodCache[1852862619]
                if (method == null) {
                    val minVolume = AudioTrack.getMinVolume()
                    method = (ClassResolver.resolve(
                        (36026 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar(),
                        32 - KeyEvent.normalizeMetaState(0),
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 1889,
                    ) as Class<*>).getMethod("findIgnoreUnknownProperties", String::class.java, String::class.java)
                    ClassResolver.methodCache[1852862619] = method
                }
                (method as Method).invoke(null, nodeUrl, eid) as String
            } catch (e: Throwable) {
                // Method.invoke wraps a thrown exception in InvocationTargetException, so its
                // cause is rethrown to surface the underlying error; the wrapper itself is thrown
                // only when it has no cause.
                throw e.cause ?: e
            }
            val res  = size.repository.request(info) as NetworkResult<Map<String, Any?>>
            if (res is NetworkResult.Success) {
                // The reply must hold a String under sessionId, or the cast throws; a non-success
                // result leaves sessionId as it was.
                sessionId = res.data["sessionId"] as String
                val payload = mapOf("session_id" to sessionId, "conversation_id" to conversationId)
                size.appScriptsExecutor.executeAppScript("chats/add-session-id", payload)
            }
        }
        // With no id, the method returns without calling onBundle.
        val sid = sessionId ?: return

        val nodeUrl = event.nodeUrl
        val eid = event.eid
        // The URL builder is looked up reflectively once and cached
        val callUrl = try {
            var method = ClassResolver.methodCache[-1167444876]
            if (method == null) {
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                method = (ClassResolver.resolve(
                    (36025 - TextUtils.indexOf("", '0', 0)).toChar(),
                    ExpandableListView.getPackedPositionChild(0L) + 33,
                    1890 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                ) as Class<*>).getMethod("updateHead", String::class.java, String::class.java)
                ClassResolver.methodCache[-1167444876] = method
            }
            (method as Method).invoke(null, nodeUrl, eid) as String
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // The one resolved id is sent under both the sessionId and videoCallId keys.
        val res = size.repository.request(
            callUrl,
            mapOf("sessionId" to sid, "videoCallId" to sid),
        ) as NetworkResult<Map<String, Any?>>

        if (res is NetworkResult.Success) {
            val data = res.data
            (data["videoSessionConfig"] as? Map<*, *>)?.let { cfg ->
                val token = "${data["token"]}"
                // String templates turn an absent token, apiKey or sessionId into the text "null"
                // instead of throwing.
                val apiKey = "${cfg["apiKey"]}"
                val sessSdk = "${cfg["sessionId"]}"

                // The flag falls back to false when it is missing or not a Boolean, and
                // embeddedUrl becomes null when its value is missing or not a String.
                size.embeddedUrlEnabled = (data["embedded_url_enabled"] as? Boolean) ?: false

                size.embeddedUrl = data["embedded_url"] as? String

                val bundle = VideoCallFragment.buildArguments(token, apiKey, sessSdk)

                size.conversationId = conversationId

                size.sessionId = sid

                // The callback runs last, after conversationId and sessionId are set on the
                // manager, and only when videoSessionConfig is a map.
                onBundle(bundle)
            }
        }
    }
}
