/*
 * Keeps this device's Firebase push token registered with the server of each event, and removes it
 * again on request. registerIfNeeded checks the stored state for the current event. registerEvent
 * then fetches the token, posts it to the event's register URL and stores the returned token id
 * and version under the event's key. unregisterEvent and registerAll send delete requests through
 * register, which clears the stored entries on success and queues the URL for a retry otherwise.
 * All network work runs in app-scope coroutines on the IO dispatcher, so these calls return before
 * it finishes.
 */
package o

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.Gravity
import com.google.firebase.messaging.FirebaseMessaging
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.pushtoken.PushToken
import java.lang.reflect.Method
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object PushTokenRegistrar {
    /**
     * This version is written next to each stored token and compared in registerIfNeeded.
     */
    private const val TOKEN_VERSION = "2.31.0"

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    private val prefs: TokenPrefs = TokenPrefs()

    fun prefs(): TokenPrefs {
        return prefs
    }

    @JvmStatic
    fun registerIfNeeded() {
        val api = AppGlobals.api()
        // Does nothing when the API holds no current event.
        if (!api.hasEvent()) return
        val event = api.event
        val key = TokenPrefs.keyFor(event)
        val isCurrentVersion = TOKEN_VERSION == prefs.versionPrefs.getString(key, null)
        // A key in either the token or the pending preferences counts as present; with a stored
        // version of "2.31.0" as well, nothing is sent.
        val hasToken = prefs.tokenPrefs.contains(key) || prefs.pendingPrefs.contains(key)
        // Registers again when nothing is stored for the event or it was stored by another version
        if (!hasToken || !isCurrentVersion) {
            registerEvent(event)
        }
    }

    fun registerEvent(event: PrireRoEvent) {
        // Returns at once and the request runs later, so callers cannot rely on the stored state
        // being updated when this returns.
        AppGlobals.appScope.launch(ioDispatcher) {
            try {
                val eventUrl = buildUrl(event.nodeUrl, event.eid) + "/push/register"
                // Suspends until Firebase answers; a token failure arrives here as an
                // IllegalArgumentException and lands in the catch below.
                val body = fetchToken()
                val response = AppGlobals.api().registerPushToken(eventUrl, body)
                if (response is NetworkResult.Success) {
                    // The cast throws if the payload is not a PushToken, and the catch block
                    // handles that like any other failure.
                    val pushtoken = response.data as PushToken
                    val pendingKey = TokenPrefs.keyFor(event)
                    val key = TokenPrefs.keyFor(event)
                    // Token id and version share the event's key; dropping the pending entry
                    // afterwards marks the event as registered.
                    prefs().tokenPrefs.edit().putString(key, pushtoken.pushTokenId).apply()
                    prefs().versionPrefs.edit().putString(key, TOKEN_VERSION).apply()
                    prefs().pendingPrefs.edit().remove(pendingKey).apply()
                }
                if (response is NetworkResult.Error) {
                    // Server errors are reported with their HTTP code as text before the stored
                    // state for the event is reset.
                    ErrorReporter.report(response.exception, response.httpCode.toString())
                    prefs().reset(event)
                }
            } catch (e: Exception) {
                handleThrowable(e)
                prefs().reset(event)
            }
        }
    }

    // Resolves the event's base URL through a reflectively loaded method
    private fun buildUrl(nodePath: String, eid: String): String? {
        try {
            val args = arrayOf<Any?>(nodePath, eid)
            // The resolved Method is cached under a fixed key shared with unregisterEvent, so only
            // the first caller does the reflective lookup.
            var method = ClassResolver.methodCache[1622425504]
            if (method == null) {
                method = (ClassResolver.resolveClass(
                    (36026 - TextUtils.getOffsetBefore("", 0)).toChar(),
                    32 - (Process.getThreadPriority(0) + 20 shr 6),
                    Gravity.getAbsoluteGravity(0, 0) + 1889
                ) as Class<*>).getMethod("effectTypeIsVoIP", String::class.java, String::class.java)
                ClassResolver.methodCache[1622425504] = method
            }
            // The method is invoked with a null receiver, so the target must be static, and its
            // result may be null.
            return (method as Method).invoke(null, *args) as String?
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
                // Reflection wraps exceptions from the target in InvocationTargetException;
                // rethrowing the cause hands callers the original exception.
                throw cause
            }
            throw e
        }
    }

    suspend fun fetchToken(): Map<String, String> {
        // Bridges the callback-based Task to a suspension: the success listener resumes with the
        // token and the failure listener with an exception.
        val token: String = suspendCoroutine { continuation ->
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener(SuccessListenerAdapter(TokenSuccessContinuation(continuation)))
                .addOnFailureListener(TokenFailureListener(continuation))
        }
        val deviceName: String = DeviceNameProvider.getDeviceName()
        val deviceId: String = DeviceIdProvider.getDeviceId()
        // Request body for the register call; only the token, device name and device id vary.
        return mapOf(
            "platform" to "android",
            "app_version" to "2.31.0+1",
            "token" to token,
            "device_name" to deviceName,
            "device_id" to deviceId,
            "device_type" to "POD",
            "udid" to "N/A"
        )
    }

    fun unregisterEvent(event: PrireRoEvent) {
        val key = TokenPrefs.keyFor(event)
        // The pending entry is cleared first, even when no token is stored, so the stale-event
        // cleanup no longer registers this event again.
        prefs.pendingPrefs.edit().remove(key).apply()
        val tokenId = prefs.tokenPrefs.getString(TokenPrefs.keyFor(event), null)
        // Without a stored token id there is nothing to delete on the server, so no request is
        // sent.
        if (tokenId != null) {
            val nodeUrl = event.nodeUrl
            val eid = event.eid
            val baseUrl: String?
            try {
                val args = arrayOf<Any?>(nodeUrl, eid)
                // Same lookup and cache key as buildUrl.
                var method = ClassResolver.methodCache[1622425504]
                if (method == null) {
                    val c = (Color.rgb(0, 0, 0) + 16813242).toChar()
                    val i = 31 - Process.getGidForName("")
                    val minVolume = AudioTrack.getMinVolume()
                    method = (ClassResolver.resolveClass(
                        c,
                        i,
                        (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 1889
                    ) as Class<*>).getMethod("effectTypeIsVoIP", String::class.java, String::class.java)
                    ClassResolver.methodCache[1622425504] = method
                }
                baseUrl = (method as Method).invoke(null, *args) as String?
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The delete URL is the base URL followed by "/push/" and the token id, for example
            // base/push/42 for token id 42.
            register(key, baseUrl + "/push/" + tokenId)
        }
    }

    fun handleThrowable(throwable: Throwable) {
        ErrorReporter.reportException(throwable)
    }

    @JvmStatic
    fun registerAll() {
        // The cleanup runs in its own coroutine, while the queued unregistrations below are
        // replayed on the calling thread and each launches its own request.
        AppGlobals.appScope.launch(ioDispatcher) {
            StaleEventCleanupAction().invoke()
        }
        val events = prefs.pendingUnregistrations()
        if (events != null) {
            for ((key, value) in events) {
                // Each entry's value is converted with toString and used as the request URL.
                register(key, value.toString())
            }
        }
    }

    // Deletes the stored push token; on failure the request is kept for a later retry
    private fun register(key: String, url: String) {
        // Returns at once; the request and the preference updates happen later on the IO
        // dispatcher.
        AppGlobals.appScope.launch(ioDispatcher) {
            try {
                val response = AppGlobals.api().unregisterPushToken(url)
                if (response is NetworkResult.Success) {
                    // A payload that is not a map throws ClassCastException here, which the catch
                    // treats as a failure that queues the URL again.
                    response.data as Map<*, *>?
                    prefs().unregisterPrefs.edit().remove(key).apply()
                    prefs().tokenPrefs.edit().remove(key).apply()
                    prefs().versionPrefs.edit().remove(key).apply()
                }
                if (response is NetworkResult.Error) {
                    ErrorReporter.report(response.exception, response.httpCode.toString())
                    // The same key and URL are stored so that registerAll can retry them.
                    prefs().addPendingUnregistration(key, url)
                }
            } catch (e: Exception) {
                handleThrowable(e)
                prefs().addPendingUnregistration(key, url)
            }
        }
    }
}
