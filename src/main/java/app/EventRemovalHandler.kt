/*
 * Handles a push message that removes one stored event: it finds the matching event, calls its
 * node URL with the event's auth key, deletes the event locally, and then tells the user. The user
 * is told through an in-app dialog plus navigation if the event was the active one and the app is
 * in the foreground, or through a high-priority notification otherwise. Method names and broadcast
 * action strings are resolved at run time by `decode`, `decodeName` and reflection, with each
 * resolved `Method` cached in `ReflectionCache.methods` under a fixed integer key. The dialog and
 * navigation requests leave this class only as broadcasts through
 * `Dependencies.broadcastManager()`.
 */
package app

import android.content.Intent
import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.R
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.services.gcm.content.EventRemovalContent
import androidx.core.os.bundleOf
import common.CipherState
import common.ReflectionCache
import java.lang.reflect.Method
import kotlinx.coroutines.launch
import o.Dependencies
/**
 * Handles a push notification that removes an event.
 */
class EventRemovalHandler(content: EventRemovalContent) : NotificationHandler<EventRemovalContent.EventRemovalData>(content) {

    /**
     * Header name under which `removedEvent.authKey` is sent with the removal request.
     */
    private val authHeaderName = "X-Auth-Key"

    /**
     * Reads the ids and the optional message synchronously, then does all repository and UI work
     * inside one coroutine on `dispatcher()`.
     */
    override fun handle() {
        val eventId = content.eventId
        val personId = content.personId
        val postRemovalMessage = content.data.postRemovalMessage

        AppLogger.debug("Requested event to remove: $eventId / $personId")

        scope().launch(dispatcher()) {
            val events = repository.getAllEvents()
            val activeEvent = events.firstOrNull { it.activeEvent }
            // Events are matched on the combined key, e.g. eventId 12 and personId 7 give "12-7";
            // if no event matches, the coroutine ends with no request, no deletion and no UI.
            val removedEvent = events.firstOrNull { it.appEIDPID == "$eventId-$personId" } ?: return@launch

            // The target method is resolved by reflection and cached under a fixed key
            val url = try {
                // Both strings come from the stored event, so they must be read before
                // `clearEventData` removes it.
                val args = arrayOf<Any?>(removedEvent.nodeUrl, removedEvent.eid)
                // The first call resolves the method and stores it under this key; later calls
                // reuse the cached `Method`.
                var method = ReflectionCache.methods[1954096820]
                if (method == null) {
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val otherDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    // The class is looked up by three arguments built from sign comparisons of
                    // platform calls, and `getMethod` expects a static method taking two `String`s
                    // that returns the URL as a `String`.
                    method = (ReflectionCache.loadClass(
                            (36026 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)).toChar(),
                            32 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                            1889 - (if (otherDegrees > 0.0) 1 else if (otherDegrees == 0.0) 0 else -1)
                    ) as Class<*>).getMethod("removeAppearanceStreamGenerator", String::class.java, String::class.java)
                    ReflectionCache.methods[1954096820] = method
                }
                (method as Method).invoke(null, *args) as String
            } catch (e: Throwable) {
                // Exceptions thrown inside a reflected method arrive wrapped with the real
                // exception as the cause, so the cause is rethrown; an error with no cause, such
                // as a lookup failure, is rethrown unchanged.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            // If this request throws, the coroutine stops before `clearEventData`, so the event
            // stays stored.
            repository.sendRequest(url, headers = mapOf(authHeaderName to removedEvent.authKey))

            // Remove it from database now
            repository.clearEventData(removedEvent)

            // When there is no active event, `activeEvent?.appEIDPID` is null and the removed
            // event's non-null key never equals it, so `wasActive` is false.
            val wasActive = removedEvent.appEIDPID == activeEvent?.appEIDPID

            // Only the active event shown to a foreground app gets the in-app path, and there the
            // session is reset before the dialog and navigation broadcasts go out; every other
            // case posts a notification.
            if (postRemovalMessage != null) {
                val title = postRemovalMessage.title
                val body = postRemovalMessage.body
                if (wasActive) {
                    if (AppLifecycle.isInForeground()) {
                        resetSession()
                        showInAppDialog(title, body)
                        navigateToRoot()
                    } else {
                        NotificationHelper.showNotification(null,
                                NotificationHelper.newBuilder(NotificationHelper.Priority.HIGH, title, body, null).build())
                    }
                } else {
                    NotificationHelper.showNotification(null,
                            NotificationHelper.newBuilder(NotificationHelper.Priority.HIGH, title, body, null).build())
                }
            } else {
                // Without a message the event is still deleted; only the user feedback is skipped.
                AppLogger.debug("$eventId event was removed, but message data is missing -> no UI feedback")
            }
        }
    }

    /**
     * Chooses where to send the navigation after a removal and broadcasts that choice; it suspends
     * because it reads counts from the repository.
     */
    suspend fun navigateToRoot() {
        val eventCount = repository.countEvents()
        val pendingEventCount = repository.countPendingEvents()

        // Counts of 0 and 0 lead to the landing screen; 0 stored and 2 pending (sum 2) keep the
        // event list as the destination.
        val destinationId = when {
            eventCount + pendingEventCount != 0 -> R.id.fragment_event_list
            else -> R.id.to_fragment_landing
        }

        val floatValue = TypedValue.complexToFloat(0)
        val threadTime = SystemClock.currentThreadTimeMillis()
        val out = arrayOfNulls<Any>(1)
        // `decode` writes the broadcast action string into `out[0]`, which the cast on the next
        // line requires to be non-null.
        decode(
                (if (floatValue > 0.0f) 1 else if (floatValue == 0.0f) 0 else -1) + 183,
                true,
                charArrayOf(),
                View.resolveSizeAndState(0, 0, 0) + 46,
                (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 38,
                out
        )
        val intent = Intent((out[0] as String).intern())
        intent.putExtras(bundleOf(
                "Navigation.destId" to destinationId,
                "Navigation.popToRoot" to true
        ))
        // The receiver is expected to read `Navigation.destId` and pop to root using the extras
        // set above.
        Dependencies.broadcastManager().sendBroadcast(intent)
    }

    companion object {
        private val NAME_TABLE = byteArrayOf()
        /**
         * Passed as the second int argument to the per-character reflected transform in `decode`.
         */
        private const val CHAR_KEY = 1176960371

        /**
         * Broadcasts the title and body, which may be null, as extras under an action string
         * produced by `decode`, leaving it to a receiver to show the dialog.
         */
        @JvmStatic
        fun showInAppDialog(title: String?, body: String?) {
            val cpuTime = android.os.Process.getElapsedCpuTime()
            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            val out = arrayOfNulls<Any>(1)
            decode(
                    183 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1),
                    false,
                    charArrayOf(),
                    48 - TextUtils.getOffsetBefore("", 0),
                    39 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                    out
            )
            val intent = Intent((out[0] as String).intern())
            intent.putExtras(bundleOf(
                    "InAppDialog.title" to title,
                    "InAppDialog.body" to body
            ))
            Dependencies.broadcastManager().sendBroadcast(intent)
        }

        /**
         * Resets the shared session object from `Dependencies`; `handle` calls it before the
         * dialog and navigation broadcasts.
         */
        @JvmStatic
        fun resetSession() {
            Dependencies.session().reset()
        }

        // Decodes an encoded string into out[0]
        private fun decode(offset: Int, reverse: Boolean, data: CharArray, length: Int, rotation: Int, out: Array<Any?>) {
            // `state` is passed by reference to the reflected helper, so its `index` and `current`
            // fields are shared between this loop and that call.
            val state = CipherState()
            var chars = CharArray(length)
            state.index = 0
            // The body never increments `state.index` itself, so the loop moves on only through
            // the reflected call made with `state` at the end of each pass.
            while (state.index < length) {
                state.current = data[state.index]
                // Each character is first shifted by `offset`, then replaced by the reflected
                // transform of its code together with `CHAR_KEY`.
                chars[state.index] = (offset + state.current.code).toChar()
                val position = state.index
                val encoded = chars[position]
                val key = CHAR_KEY
                val decoded = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = key
                    args[0] = encoded.code
                    var method = ReflectionCache.methods[-1932931568]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                                (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                                Color.alpha(0) + 48,
                                508 - TextUtils.lastIndexOf("", '0', 0, 0)
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 0, 0, name)
                        // `decodeName` supplies the method name, and the method must be static and
                        // take two primitive ints, because it is invoked with a null receiver and
                        // boxed `Int` arguments.
                        method = cls.getMethod(name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        ReflectionCache.methods[-1932931568] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                chars[position] = decoded
                // This call has no return value; it is made only for its effect on `state`.
                try {
                    val args = arrayOf<Any?>(state, state)
                    var method = ReflectionCache.methods[-859583436]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                                (21837 - AndroidCharacter.getMirror('0').code).toChar(),
                                27 - Color.blue(0),
                                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 175
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        ReflectionCache.methods[-859583436] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            // Rotates left by `rotation`: length 5, rotation 2, "abcde" becomes "cdeab", since the
            // first two characters move to the end and the rest shift to the front.
            if (rotation > 0) {
                state.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, chars, 0, length - state.shift)
            }
            // Reverses the rotated result, e.g. "cdeab" becomes "baedc", and the loop again
            // advances only through the reflected call on `state`.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = chars[length - state.index - 1]
                    try {
                        val args = arrayOf<Any?>(state, state)
                        var method = ReflectionCache.methods[-859583436]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                    (View.resolveSizeAndState(0, 0, 0) + 21789).toChar(),
                                    26 - ExpandableListView.getPackedPositionChild(0L),
                                    ImageFormat.getBitsPerPixel(0) + 176
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            ReflectionCache.methods[-859583436] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
                chars = reversed
            }
            out[0] = String(chars)
        }

        // Builds a method name from NAME_TABLE into out[0]
        private fun decodeName(start: Short, count: Byte, base: Int, out: Array<Any?>) {
            // Produces `count * 3 + 1` bytes as a running sum: it starts from a value set by
            // `base` and adds `NAME_TABLE[position]` for each following byte, with `start`
            // selecting the first table offset.
            var value = 119 - base * 4
            var position = 4 - start * 4
            val last = count * 3
            val table = NAME_TABLE
            val bytes = ByteArray(last + 1)
            var index = -1
            if (table == null) {
                value = last + value
                position++
            }
            // When `count` is 0, `last` is 0, so exactly one byte is written and the method
            // returns before reading the table.
            while (true) {
                index++
                bytes[index] = value.toByte()
                if (index == last) {
                    // Each byte is turned into one character by the deprecated `String(byte[],
                    // hibyte)` constructor, and hibyte 0 keeps the byte value as the low eight
                    // bits of each character.
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                value += table[position]
                position++
            }
        }
    }
}
