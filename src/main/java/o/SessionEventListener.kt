/*
 * Reacts to OpenTok session callbacks by publishing the local camera and tracking remote
 * subscribers, running each reaction in the manager's viewScope. On connect it builds a publisher
 * with video off, publishes it and syncs the audio and video flags held in callState. It then asks
 * for a call start and runs an app script chosen from the live flag and the current subscriber
 * list. Received streams get a subscriber added to _subscribers, and dropped streams are detached
 * and removed again.
 */
package o

import android.os.Process
import android.view.View
import android.view.ViewConfiguration
import com.opentok.android.OpentokError
import com.opentok.android.Publisher
import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.result.NetworkResult
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SessionEventListener internal constructor(private val manager: VideoCallManager) : Session.SessionListener {

  override fun onConnected(session: Session) {
    manager.viewScope.launch {
      val callState = manager.callState
      // Skips the whole connect path when callState already reports publishing or a pending start,
      // so repeated connects do not build a second publisher.
      if (callState.isPublishing || callState.isRequestingStart) return@launch
      callState.requestPublish()
      val publisher = Publisher.Builder(
        AppContextHolder.appContext
      )
        .resolution(Publisher.CameraCaptureResolution.MEDIUM)
        .build()
        .apply {
          setPublishVideo(false)
          // The manager keeps only a weak reference; the local value keeps the publisher reachable
          // for the rest of this coroutine.
          manager.videoPublisher = WeakReference(this)
        }
      session.publish(publisher)
      val newPublishAudio = callState.isPublishAudio
      // Audio is applied after publishing, taking its value from callState.
      publisher.publishAudio = newPublishAudio
      callState.updatePublishAudio()
      callState.resetPublishVideo()
      // Starts only after the publisher exists, inside the same coroutine, so the start request
      // follows publishing.
      startVideoCall()
    }
  }

  override fun onDisconnected(session: Session) {
    DebugLog.log("onDisconnected: ${session.sessionId}")
  }

  override fun onStreamReceived(session: Session, stream: Stream) {
    DebugLog.log("onStreamReceived: session - ${session.sessionId}, stream - ${stream.streamId}:${stream.streamVideoType}")
    manager.viewScope.launch {
      val subscriber =
        Subscriber.Builder(AppContextHolder.appContext, stream).build().also { subscriber ->
          session.subscribe(subscriber)
        }
      subscriber.apply {
        // Every subscriber shares the same manager-owned listener instances.
        setAudioLevelListener(manager.audioLevelListener)
        setStreamListener(manager.streamListener)
        setVideoListener(manager.videoListener)
      }
      // The StateFlow update builds a new list with the subscriber appended instead of changing
      // the old list.
      manager._subscribers.update {
        it + subscriber
      }
    }
  }

  override fun onStreamDropped(session: Session, stream: Stream) {
    DebugLog.log("onStreamDropped: session - ${session.sessionId}, stream - ${stream.streamId}")
    manager.viewScope.launch {
      val subscriber =
        manager._subscribers.value.firstOrNull { it.stream == stream } ?: return@launch
      manager.subscriberStates.value.remove(subscriber)
      // All four listeners are cleared before unsubscribing, so the removed subscriber is no
      // longer wired to the manager.
      subscriber.setSubscriberListener(null)
      subscriber.setAudioLevelListener(null)
      subscriber.setStreamListener(null)
      subscriber.setVideoListener(null)
      session.unsubscribe(subscriber)
      manager._subscribers.update {
        it - subscriber
      }
    }
  }

  override fun onError(session: Session?, e: OpentokError) {
    DebugLog.log("onError: $e")
  }

  private suspend fun startVideoCall() {
    // A null or empty conversation id ends the start without any request.
    val conversationId = manager.conversationId
      ?.takeIf { it.isNotEmpty() } ?: return

    val call = manager.callState.event ?: return
    val nodeUrl = call.nodeUrl
    val eid = call.eid

    // The token method is resolved reflectively and cached by key
    val devToken = try {
      val args = arrayOf<Any?>(nodeUrl, eid, manager.conversationId)
      // The resolved Method is stored under a fixed key, so later calls skip class lookup.
      var method = ClassResolver.methodCache[-492152355]
      if (method == null) {
        val elapsedCpuTime = Process.getElapsedCpuTime()
        method = (ClassResolver.resolveClass(
          (36027 - elapsedCpuTime.compareTo(0L)).toChar(),
          32 - View.resolveSizeAndState(0, 0, 0),
          (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 1889
        ) as Class<*>).getMethod(
          "findIgnoreUnknownProperties",
          String::class.java,
          String::class.java,
          String::class.java
        )
        ClassResolver.methodCache[-492152355] = method
      }
      (method as Method).invoke(null, *args) as String
    } catch (e: Throwable) {
      // Rethrows the wrapped cause of a failed reflective call when there is one, so callers see
      // the token method's own exception.
      throw e.cause ?: e
    }
    val sessionId = manager.sessionId
    // A missing session id is sent as an empty string.
    val params = mapOf("conversation_id" to conversationId, "session_id" to sessionId.orEmpty())
    var appScriptInfo = AppScriptInfo("chats/start-video-call", params)

    var isLive = false
    // Any non-Success result leaves isLive false.
    val result = manager.callState.requestStart(devToken)
    if (result is NetworkResult.Success) {
      isLive = (result.data as Map<*, *>)["is_live"] as? Boolean ?: false
    }
    // For example, a live call with one subscriber switches to join-video-call with only the
    // conversation id; otherwise start-video-call is sent with both ids.
    if (manager._subscribers.value.isNotEmpty() && isLive) {
      appScriptInfo = AppScriptInfo(
        "chats/join-video-call",
        mapOf("conversation_id" to conversationId)
      )
    }
    manager.appScriptTarget.executeAppScript(appScriptInfo)
  }
}
