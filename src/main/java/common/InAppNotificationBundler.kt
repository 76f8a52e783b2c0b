/*
 * Turns a loosely typed parameter map into an in-app notification and broadcasts it.
 * sendNotification reads the message title and body, four style strings and a duration from the
 * map, then buildBundle packs them with a no-op action into a Bundle. launchUI sends that Bundle
 * as the extras of an Intent whose action string comes from decodeString. decodeString works from
 * a char table, a key and two mode flags that initDecoder sets once during object initialization.
 * It resolves helper methods by reflection and caches them in ReflectionCache.methodCache.
 */
package common

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.core.os.bundleOf
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.notification.inapp.InAppAction
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import java.lang.reflect.Method
import o.InAppNotifications
import common.Logger
import common.ReflectionCache
object InAppNotificationBundler : InAppNotifications.Sender {
	override fun sendNotification(params: Map<String, Any?>?) {
		// A null map is logged as an error and nothing is sent.
		if (params == null) {
			"Non intrusive notification parameters are NULL!".logMessage()
			return
		}
		showNotification(
			content = buildContent(params),
			style = buildStyle(params),
			action = InAppAction {},
			duration = params.getDuration()
		)
	}

	/**
	 * The "message" entry must be a map, because a missing or differently typed value makes the
	 * cast throw before anything is shown. An absent title or body becomes an empty string.
	 */
	private fun buildContent(map: Map<String, Any?>) =
		map["message"]
			.let { it as Map<String, Any?> }
			.let { content ->
				InAppNotificationContent(
					content.getStringOrEmpty("title"),
					content.getStringOrEmpty("body")
				)
			}

	/**
	 * Each style field falls back to an empty string when its key is absent or null, and any other
	 * value is stored through toString.
	 */
	private fun buildStyle(map: Map<String, Any?>) =
		InAppNotificationStyle(
			map.getStringOrEmpty("icon"),
			map.getStringOrEmpty("iconColor"),
			map.getStringOrEmpty("contentColor"),
			map.getStringOrEmpty("backgroundColor")
		)

	private fun showNotification(
		content: InAppNotificationContent,
		style: InAppNotificationStyle,
		action: InAppAction,
		duration: Int
	) {
		this.buildBundle(content, style, action, duration).launchUI()
	}

	@JvmStatic
	fun buildBundle(
		content: InAppNotificationContent,
		style: InAppNotificationStyle,
		action: InAppAction,
		duration: Int
	): Bundle {
		// bundleOf accepts only types a Bundle can hold, so content, style and action must be
		// Parcelable or Serializable, or it throws IllegalArgumentException. Receivers read the
		// values under these four keys.
		return bundleOf(
			"data" to content,
			"notification_style" to style,
			"notification_action" to action,
			"notification_duration" to duration
		)
	}

	// Broadcasts the notification bundle under an encoded intent action
	private fun Bundle.launchUI() {
		val scrollFriction = ViewConfiguration.getScrollFriction()
		val decoded = arrayOfNulls<Any>(1)
		// The offset depends on the sign of the scroll friction: positive gives 127, zero gives
		// 126 and negative gives 125. The result is written into decoded[0].
		decodeString(
			byteArrayOf(),
			null,
			(if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 126,
			null,
			decoded
		)
		// intern() returns the canonical instance of the decoded action string.
		val intent = Intent((decoded[0] as String).intern())
		intent.putExtras(this)
		ServiceLocator.getBroadcastManager().sendBroadcast(intent)
	}

	private val ENCODED_BYTES: ByteArray
	private val ENCODED_SEED = 208

	private var encodedChars: CharArray = charArrayOf()
	private var decodeKey: Int = 0
	private var reverseDecode: Boolean = false
	private var shiftDecode: Boolean = false
	/**
	 * This runs after the property initializers above, so initDecoder's values replace their
	 * defaults before any decode.
	 */
	init {
		ENCODED_BYTES = byteArrayOf()
		initDecoder()
	}

	// Rebuilds a reflected member name from ENCODED_BYTES into out[0]
	@JvmStatic
	private fun decodeName(startOffset: Short, seed: Short, lengthFactor: Byte, out: Array<Any?>) {
		// Builds lengthFactor*3+1 bytes, writing value first and then adding the next
		// ENCODED_BYTES entry for each further byte. Every call here passes lengthFactor 0, so the
		// array holds one byte, the loop returns on its first pass and ENCODED_BYTES is not read.
		var value = 72 - seed
		var position = 3 - startOffset * 2
		val bArr: ByteArray = ByteArray(lengthFactor * 3 + 1)
		var index = 0
		while (true) {
			bArr[index] = value.toByte()
			if (++index == bArr.size) {
				// ISO-8859-1 maps each byte to one char, so the name has exactly as many chars as
				// bytes.
				out[0] = String(bytes = bArr, charset = Charsets.ISO_8859_1)
				return
			}
			position++
			value += ENCODED_BYTES[position]
		}
	}

	// Decodes an obfuscated string from one of the index arrays into out[0]
	@JvmStatic
	private fun decodeString(bytes: ByteArray?, chars: CharArray?, offset: Int, ints: IntArray?, out: Array<Any?>) {
		val state = DecodeCursor()
		var table = encodedChars
		val tableLength = table.size
		val mapped = CharArray(tableLength)
		// First pass: each table char goes through a reflected static method taking an int. This
		// builds the substitution table that the branches below index into.
		for (tableIndex in 0 until tableLength) {
			val character = try {
				// The Method is resolved once per cache key and then reused. Each reflected call
				// below follows the same pattern.
				var method = ReflectionCache.methodCache.get(-1576017382)
				if (method == null) {
					val resolved = ReflectionCache.resolveClass(
						(TextUtils.getOffsetAfter("", 0) + 8350).toChar(),
						-16777193 - Color.rgb(0, 0, 0),
						942 - (ViewConfiguration.getScrollBarSize() shr 8)
					) as Class<*>
					val name = arrayOfNulls<Any>(1)
					decodeName(0, 3, 0, name)
					method = resolved.getMethod(name[0] as String, Int::class.javaPrimitiveType)
					ReflectionCache.methodCache.put(-1576017382, method)
				}
				(method as Method).invoke(null, table[tableIndex].code) as Char
			} catch (e: Throwable) {
				// Reflection wraps thrown exceptions in InvocationTargetException, so the cause is
				// rethrown to surface the original error.
				throw e.cause ?: e
			}
			mapped[tableIndex] = character
		}
		table = mapped

		// The key subtracted from every output char is decodeKey passed through another reflected
		// int method.
		val key = try {
			var method = ReflectionCache.methodCache.get(877379230)
			if (method == null) {
				val resolved = ReflectionCache.resolveClass(
					(MotionEvent.axisFromString("") + 1).toChar(),
					Process.getGidForName("") + 16,
					Gravity.getAbsoluteGravity(0, 0) + 293
				) as Class<*>
				val name = arrayOfNulls<Any>(1)
				decodeName(0, 2, 0, name)
				method = resolved.getMethod(name[0] as String, Int::class.javaPrimitiveType)
				ReflectionCache.methodCache.put(877379230, method)
			}
			(method as Method).invoke(null, decodeKey) as Int
		} catch (e: Throwable) {
			throw e.cause ?: e
		}

		// initDecoder sets reverseDecode, and this branch is checked first, so it is the one taken
		// after initialization. bytes must then be non-null.
		if (reverseDecode) {
			state.length = bytes!!.size
			val decoded = CharArray(state.length)
			state.index = 0
			while (state.index < state.length) {
				// Input is read back to front: output position i uses bytes[length-1-i], so with
				// length 3, i=0 reads bytes[2]. The byte plus offset selects a table char, and the
				// key is subtracted from it.
				decoded[state.index] = (table[bytes[state.length - 1 - state.index] + offset].code - key).toChar()
				try {
					var method = ReflectionCache.methodCache.get(750739597)
					if (method == null) {
						val resolved = ReflectionCache.resolveClass(
							(58831 - ExpandableListView.getPackedPositionType(0L)).toChar(),
							(ViewConfiguration.getTouchSlop() shr 8) + 4,
							Gravity.getAbsoluteGravity(0, 0) + 1524
						) as Class<*>
						val name = arrayOfNulls<Any>(1)
						decodeName(0, 0, 0, name)
						method = resolved.getMethod(name[0] as String, Any::class.java, Any::class.java)
						ReflectionCache.methodCache.put(750739597, method)
					}
					(method as Method).invoke(null, state, state)
				} catch (e: Throwable) {
					throw e.cause ?: e
				}
			}
			out[0] = String(decoded)
			return
		}
		// This branch uses chars instead of bytes and subtracts offset from each code rather than
		// adding it.
		if (shiftDecode) {
			state.length = chars!!.size
			val decoded = CharArray(state.length)
			state.index = 0
			while (state.index < state.length) {
				decoded[state.index] = (table[chars[state.length - 1 - state.index].code - offset].code - key).toChar()
				try {
					var method = ReflectionCache.methodCache.get(750739597)
					if (method == null) {
						val first = (TextUtils.indexOf("", "", 0, 0) + 58831).toChar()
						val firstNanos = SystemClock.elapsedRealtimeNanos()
						val secondNanos = SystemClock.elapsedRealtimeNanos()
						// Both sign checks give 1 for a positive elapsedRealtimeNanos reading, so
						// the arguments become 4 and 1524.
						val resolved = ReflectionCache.resolveClass(
							first,
							5 - (if (firstNanos < 0L) -1 else if (firstNanos == 0L) 0 else 1),
							1525 - (if (secondNanos < 0L) -1 else if (secondNanos == 0L) 0 else 1)
						) as Class<*>
						val name = arrayOfNulls<Any>(1)
						decodeName(0, 0, 0, name)
						method = resolved.getMethod(name[0] as String, Any::class.java, Any::class.java)
						ReflectionCache.methodCache.put(750739597, method)
					}
					(method as Method).invoke(null, state, state)
				} catch (e: Throwable) {
					throw e.cause ?: e
				}
			}
			out[0] = String(decoded)
			return
		}
		// This mode handles int input and advances state.index directly instead of through a
		// reflected call.
		var next = 0
		state.length = ints!!.size
		val decoded = CharArray(state.length)
		while (true) {
			state.index = next
			if (state.index >= state.length) {
				break
			}
			decoded[state.index] = (table[ints[state.length - 1 - state.index] - offset].code - key).toChar()
			next = state.index + 1
		}
		out[0] = String(decoded)
	}

	@JvmStatic
	private fun initDecoder() {
		// Both flags are set, but reverseDecode is tested first, so shiftDecode never selects its
		// branch.
		reverseDecode = true
		encodedChars = charArrayOf()
		shiftDecode = true
		decodeKey = -729027281
	}

	private fun String.logMessage() {
		Logger.error(this)
	}

	private fun Map<String, Any?>.getStringOrEmpty(key: String): String {
		// Absent and null values both give an empty string.
		return this[key]?.toString() ?: ""
	}

	private fun Map<String, Any?>.getDuration(): Int {
		return this.getIntOrDefault("duration")
	}

	private fun Map<String, Any?>.getIntOrDefault(key: String): Int {
		// A missing key yields 0 without calling CouchTyper. Present values, including null, go to
		// CouchTyper.toInt with 0 as the fallback argument.
		return if (!containsKey(key)) 0 else CouchTyper.toInt(this[key], 0)
	}
}
