/*
 * Turns the function's parameter map into an in-app notification and broadcasts it. execute reads
 * the text, colours, duration and an optional nested action map, and wraps the action in a
 * callback that runs a script. It hands the content, style, callback and duration to
 * InAppNotificationBundler to get a bundle. The broadcast's intent action comes from
 * decryptString, which uses decodeMethodName and two methods loaded by reflection and cached in
 * ReflectionCache. The DecodeState that decryptString creates is shared with those methods and
 * carries the loop index between them.
 */
package com.prirero.android.functions

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.fragment.app.Fragment
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.InAppAction
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import java.lang.reflect.Method
import common.InAppNotificationBundler
import common.ReflectionCache
import o.DecodeState
import o.Dependencies
class ShowInAppMessageFunction : PrireRoFunction() {

    override fun execute(mFrg: Fragment) {
        // Without parameters nothing is built or broadcast; a missing or non-string text or colour
        // value falls back to an empty string below.
        val params = parameters ?: return

        val actionTitle = params["action_title"] as? String ?: ""
        val actionTextColor = params["action_title_color"] as? String ?: ""
        val actionBackgroundColor = params["action_background_color"] as? String ?: ""

        val action = params["action"] as? Map<String, Any?>
        // The "method" key wins over "type"; if both are missing or not strings the script path is
        // empty, yet scriptInfo is still built and attached to the notification.
        val methodName = action?.get("method") as? String ?: action?.get("type") as? String ?: ""
        val methodParams = if (action?.get("params") != null) action["params"] as? Map<String, Any?> else null

        val scriptInfo = AppScriptInfo.fromPathAndParams(methodName, methodParams)
        // The lambda only captures scriptInfo, so the script runs when the InAppAction is invoked,
        // not while execute runs.
        val notificationAction = InAppAction { Dependencies.appScriptsExecutor().executeAppScript(scriptInfo) }

        val title = params["title"] as? String ?: ""
        val body = params["body"] as? String ?: ""
        val backgroundColor = params["background_color"] as? String ?: ""
        val textColor = params["text_color"] as? String ?: ""
        // Only Double values count: 7.9 becomes 7 by truncation, while a missing value or a boxed
        // Int or Long falls through to the default of 5.
        val duration = (params["duration"] as? Double)?.toInt() ?: 5

        val notificationContent = InAppNotificationContent(title, body, actionTitle)
        val style = InAppNotificationStyle(null, "", textColor, backgroundColor, actionTextColor, actionBackgroundColor)

        val bundle = InAppNotificationBundler.buildBundle(notificationContent, style, notificationAction, duration)
        // The action string is produced at run time by decryptString, and intern() returns the
        // pooled canonical instance.
        val intentAction = decryptString(
                TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f) + 259,
                true,
                charArrayOf(),
                54 - TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f),
                15 - TextUtils.lastIndexOf("", '0')
        ).intern()
        val intent = Intent(intentAction).apply {
            putExtras(bundle)
        }
        // Receivers registered for that action get the bundle as intent extras.
        Dependencies.broadcastManager().sendBroadcast(intent)
    }

    companion object {
        private const val STRING_KEY = 1176960389
        private val METHOD_NAME_DATA = byteArrayOf()

        // Decodes an encoded string: each character is shifted, mixed through a reflectively loaded
        // method, then the result is optionally rotated and reversed.
        private fun decryptString(offset: Int, reverse: Boolean, encoded: CharArray, length: Int, rotation: Int): String {
            // The same DecodeState goes to the second reflected method on every pass, so index,
            // current and shift live there rather than in locals.
            val state = DecodeState()
            var chars = CharArray(length)
            state.index = 0
            // This loop never increments state.index itself; it ends only because the reflected
            // call on the shared state advances it.
            while (state.index < length) {
                state.current = encoded[state.index]
                // encoded must hold at least length characters, or indexing throws
                // ArrayIndexOutOfBoundsException.
                chars[state.index] = (offset + state.current.code).toChar()
                val position = state.index
                val mixed = try {
                    // The Method is looked up once and cached under a fixed key, so later
                    // characters and later calls skip class loading and getMethod.
                    var method = ReflectionCache.methods.get(-1932931568)
                    if (method == null) {
                        val type = ReflectionCache.loadClass(TextUtils.getOffsetAfter("", 0).toChar(),
                                47 - ExpandableListView.getPackedPositionChild(0L),
                                TextUtils.lastIndexOf("", '0', 0) + 510) as Class<*>
                        val zero: Byte = 0
                        method = type.getMethod(decodeMethodName(zero.toShort(), zero, zero),
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        ReflectionCache.methods.put(-1932931568, method)
                    }
                    (method as Method).invoke(null, chars[position].code, STRING_KEY) as Char
                } catch (e: Throwable) {
                    // Reflection wraps failures in InvocationTargetException; rethrowing the cause
                    // passes the underlying exception to the caller.
                    throw e.cause ?: e
                }
                chars[position] = mixed
                try {
                    var method = ReflectionCache.methods.get(-859583436)
                    if (method == null) {
                        method = (ReflectionCache.loadClass((TextUtils.indexOf("", "", 0, 0) + 21789).toChar(),
                                android.os.Process.getGidForName("") + 28, Color.green(0) + 175) as Class<*>)
                                .getMethod("", Any::class.java, Any::class.java)
                        ReflectionCache.methods.put(-859583436, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // This is a left rotation: with length 5 and rotation 2, "abcde" becomes "cdeab"; a
            // rotation larger than length makes arraycopy throw.
            if (rotation > 0) {
                state.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, chars, 0, length - state.shift)
            }
            // Reversal writes into a fresh array so the reads from chars are not disturbed by the
            // writes.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                // As in the first loop, progress depends on the reflected call updating
                // state.index.
                while (state.index < length) {
                    reversed[state.index] = chars[length - state.index - 1]
                    try {
                        var method = ReflectionCache.methods.get(-859583436)
                        if (method == null) {
                            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                            method = (ReflectionCache.loadClass((21790 - elapsedCpuTime.compareTo(0L)).toChar(),
                                    27 - View.resolveSizeAndState(0, 0, 0),
                                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 175) as Class<*>)
                                    .getMethod("", Any::class.java, Any::class.java)
                            ReflectionCache.methods.put(-859583436, method)
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = reversed
            }
            return String(chars)
        }

        // Builds the name of the reflectively looked-up mixing method from the encoded bytes.
        private fun decodeMethodName(seed: Short, lengthSeed: Byte, startSeed: Byte): String {
            // The name has 1 - 3*lengthSeed bytes; the first is 119 - 2*startSeed, and each later
            // byte subtracts the next METHOD_NAME_DATA entry, read from index 3*seed + 4 onward.
            var position = seed * 3 + 4
            val length = 1 - lengthSeed * 3
            var value = 119 - startSeed * 2
            val decoded = ByteArray(length)
            var count = 0
            while (true) {
                decoded[count++] = value.toByte()
                // The length check runs before any data is read, so a one-byte name reads no entry
                // from METHOD_NAME_DATA.
                if (count == length) {
                    break
                }
                value -= METHOD_NAME_DATA[position]
                position++
            }
            // ISO-8859-1 maps each byte to exactly one character.
            return String(decoded, Charsets.ISO_8859_1)
        }
    }
}
