/*
 * Builds the list of call participants and runs business-card actions for a view model.
 * subscriberPairs merges the coordinator's subscriber list with its subscriber-to-pair map and
 * produces a LiveData list headed by the current user. Each action builds an AppScriptInfo and
 * hands it to appScriptsExecutor. The two open actions first clear selectedCard and wait. The
 * message action also resolves a recipient over the network before running its script.
 */
package o

import android.os.SystemClock
import android.view.Gravity
import android.view.View
import androidx.lifecycle.LiveData
import com.opentok.android.Stream
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.result.NetworkResult
import java.lang.reflect.Method
import kotlin.math.sign
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class BusinessCardActions(
    private val repository: BusinessCardRepository = ServiceLocator.businessCardRepository(),
    internal val appScriptsExecutor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor(),
    private val coordinator: SessionCoordinator = ServiceLocator.sessionCoordinator(),
    private val globalScope: CoroutineScope = ServiceLocator.globalScope,
    internal val trHelper: StringProvider = ServiceLocator.stringProvider()
) : BaseViewModel() {

    private val youLabel = trHelper.getString("conversation_nav.details.you")

    /**
     * Posting null here is how openDocument and openNewMessage clear the current selection before
     * they act.
     */
    val selectedCard = LiveEvent<String?>()

    /**
     * Recomputed whenever either flow emits. Example: subscriber A has a camera stream, B a
     * screen-share stream, and only A is in the map; the result is [(userId, youLabel), A's pair].
     */
    val subscriberPairs: LiveData<List<Pair<String, String>>> = coordinator
        .currentDocument
        .combine(coordinator.messageFlow) { subscribers, subscriberPeerMap ->
            val validSubscribers: MutableList<Pair<String, String>> = arrayListOf()
            // Screen-share streams are dropped, subscribers with a null stream are kept, and
            // subscribers with no map entry are skipped by mapNotNullTo rather than failing.
            subscribers.filter { subscriber ->
                subscriber.stream?.streamVideoType != Stream.StreamVideoType.StreamVideoTypeScreen
            }.mapNotNullTo(validSubscribers) { subscriber ->
                subscriberPeerMap[subscriber]
            }
            // The current user is always first, even when no subscriber survives filtering.
            validSubscribers.toMutableList().apply {
                add(
                    index = 0,
                    element = repository.currentEvent.userId to youLabel
                )
            }
        }.toLiveData()

    /**
     * Hands off the script at once, without clearing selectedCard or waiting.
     */
    fun sendRequest(peerId: String) {
        val scriptInfo = AppScriptInfo(
            scriptName = "business-cards/send-request",
            deferredParams = mapOf("peerId" to peerId)
        )
        appScriptsExecutor.executeAppScript(scriptInfo)
    }

    fun openDocument(documentId: String) {
        globalScope.launch {
            selectedCard.postValue(null)
            // The 500 ms pause follows the cleared selection on every call, before any script
            // runs.
            delay(500)
            val scriptInfo = AppScriptInfo(
                scriptName = "actions/open-document",
                deferredParams = mapOf("id" to documentId)
            )
            appScriptsExecutor.executeAppScript(scriptInfo)
        }
    }

    fun openNewMessage(peerId: String) {
        globalScope.launch {
            selectedCard.postValue(null)
            delay(500)

            val nodeUrl = repository.currentEvent.nodeUrl
            val eid = repository.currentEvent.eid
            val url: String
            try {
                // The three-argument builder is looked up reflectively once and cached by key
                var builder = ReflectionRegistry.methods[-492152355]
                // On a cache miss, the class is resolved through ReflectionRegistry from computed
                // arguments. Its public three-String method is then stored under the same key, so
                // later calls skip the lookup.
                if (builder == null) {
                    val classKey = (Gravity.getAbsoluteGravity(0, 0) + 36026).toChar()
                    val classLength = View.combineMeasuredStates(0, 0) + 32
                    val classOffset = SystemClock.uptimeMillis().sign + 1888
                    builder = (ReflectionRegistry.resolveClass(classKey, classLength, classOffset) as Class<*>)
                        .getMethod("findIgnoreUnknownProperties", String::class.java, String::class.java, String::class.java)
                    ReflectionRegistry.methods[-492152355] = builder
                }
                // Invoked with a null receiver, so the method must be static. Its arguments are
                // node URL, eid and peer id, in that order.
                url = (builder as Method).invoke(null, nodeUrl, eid, peerId) as String
            } catch (e: Throwable) {
                // Reflection wraps failures of the invoked method; rethrowing the cause surfaces
                // the underlying exception, and the fetch below is never reached.
                throw e.cause ?: e
            }
            val peerData = repository.fetchNewMessageResult(url)
            // Any non-success result ends the action silently, with no script run.
            if (peerData is NetworkResult.Success) {
                // The response data must be a map. Its fp_ext_id value becomes the sole recipient.
                val personId = (peerData.data as Map<*, *>)["fp_ext_id"]
                val scriptInfo = AppScriptInfo(
                    scriptName = "actions/open-new-message",
                    deferredParams = mapOf("recipients" to arrayOf(personId))
                )
                appScriptsExecutor.executeAppScript(scriptInfo)
            }
        }
    }
}
