/*
 * Backs a chat screen. sendMessage builds a message map, posts it to dispatchingMessage at once,
 * then runs the document's send-button app script, posting each result to messageSent and any
 * failure to errors. fetchSession asks the repository for the conversation's call session, stores
 * isLive and sessionId, and then runs an optional callback. Both use conversationId, which the
 * Factory fixes for every view model it creates.
 */
package app

import android.graphics.Color
import android.text.TextUtils
import android.view.ViewConfiguration
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.models.result.NetworkResult
import java.lang.reflect.Method
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import common.ServiceLocator
import common.ReflectionCache
class MessageViewModel(
    private val doc: MessageNavDoc,
    private val conversationId: String,
    val repository: ChatRepository = ServiceLocator.chatRepository(),
    private val executor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * The default conversationId is drawn once per Factory instance, so every view model from one
     * Factory shares it. doc is read only when create runs.
     */
    class Factory(var doc: MessageNavDoc, private val conversationId: String = UUID.randomUUID().toString()) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MessageViewModel(doc, conversationId) as T
        }
    }

    private val prireRoEvent: PrireRoEvent
        get() = repository.event

    private val brandNewKey = "brand_new"
    private val versionKey = "version"
    private val rootKey = "root"

    var sessionId: String? = null
        private set
    var isLive: Boolean = false
        private set

    val startVideoCall = LiveEvent<Void>()
    val errors = LiveEvent<Throwable>()
    val dispatchingMessage = LiveEvent<Map<String, Any>>()
    val messageSent = LiveEvent<Map<String, Any>>()

    /** The adapter's join button starts the call the screen opens. */
    val joinVideoCallEvent: LiveEvent<Void> get() = startVideoCall

    /**
     * A null flag in the document counts as disabled, because only an exact true passes.
     */
    val videoCallsEnabled: Boolean get() = doc.enableVideoCalls == true

    /** The conversation's call session, which the video call screen joins; set by fetchSession. */
    val participantPid: String? get() = sessionId

    /** Learns whether the conversation's call is live when the screen opens. */
    fun onScreenOpened() {
        if (videoCallsEnabled) fetchSession()
    }

    /** A call started or stopped: the session is fetched again before [function] runs. */
    fun doAfterCallEvent(function: () -> Unit) = fetchSession(function)

    /**
     * Work runs on dispatcher, which is IO by default, so the callback also runs there. The
     * callback still runs after a non-success result, but not if building params throws.
     */
    fun fetchSession(function: (() -> Unit)? = null) {
        viewModelScope.launch(dispatcher) {
            val nodeUrl = prireRoEvent.nodeUrl
            val eid = prireRoEvent.eid
            // The target method is looked up reflectively and cached under its key
            val params = try {
                val args = arrayOf<Any?>(nodeUrl, eid, conversationId)
                // The class lookup runs only on a cache miss, and the method it finds is stored
                // back under the same key.
                var method = ReflectionCache.methods[-492152355]
                if (method == null) {
                    method = (ReflectionCache.loadClass(
                        ((ViewConfiguration.getEdgeSlop() shr 16) + 36026).toChar(),
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 32,
                        1889 - Color.red(0)
                    ) as Class<*>)
                        .getMethod("findIgnoreUnknownProperties", String::class.java, String::class.java, String::class.java)
                    ReflectionCache.methods[-492152355] = method
                }
                (method as Method).invoke(null, *args) as String
            } catch (e: Throwable) {
                // Method.invoke wraps an exception thrown by the target in another exception.
                // Rethrowing the cause surfaces the original failure, which ends the coroutine
                // before the callback runs.
                throw e.cause ?: e
            }
            val url = repository.getSession(params)

            // Only a success updates state. On any other result, isLive and sessionId keep their
            // previous values.
            if (url is NetworkResult.Success) {
                val result = url.data

                // A missing or non-Boolean is_live becomes false, and a missing or non-String
                // session_id becomes null.
                isLive = result["is_live"] as? Boolean ?: false
                sessionId = result["session_id"] as? String
            }
            function.let {
                it?.invoke()
            }
        }
    }

    /**
     * TextUtils.isEmpty skips only empty text, so whitespace-only text is still sent. For example,
     * sendMessage("hi", p) keeps the rootKey default and sends brand_new = true, while any other
     * previousMessageId sends false.
     */
    fun sendMessage(text: String, participants: Map<String, String>, previousMessageId: String = rootKey) {
        if (!TextUtils.isEmpty(text)) {
            viewModelScope.launch {
                val message = buildMessage(conversationId, text, participants, previousMessageId)
                // Posted before the script runs, so the screen can show the pending message
                // straight away.
                dispatchingMessage.postValue(message)

                val action = doc.actions.sendButton
                val args = mapOf(
                    "message" to message,
                    brandNewKey to (previousMessageId == rootKey),
                    versionKey to 4
                )
                // The document's action object is changed in place, so each send overwrites the
                // params left by the previous one.
                action.params = args
                executor
                    .executeAppScriptFlow<Map<String, Any>>(action)
                    .catch { errors.postValue(it) }
                    .collect { messageSent.postValue(it) }
            }
        }
    }

    companion object {
        /**
         * Each call gives the message a new random _id, and the returned map is mutable.
         */
        fun buildMessage(
            conversationId: String,
            body: String,
            participants: Map<String, String>,
            previousMessageId: String
        ) = mutableMapOf(
            "_id" to "${UUID.randomUUID()}",
            "body" to body,
            "conversation_id" to conversationId,
            "participants" to participants,
            "previous_message_id" to previousMessageId
        )
    }
}
