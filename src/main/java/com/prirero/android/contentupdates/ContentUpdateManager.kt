/*
 * Converts content-change data from two sources, a full response and a single signal, into
 * ContentUUIDs maps keyed by the update-type constants below. It also reduces a new map to the
 * entries whose UUID changed since the previous one. The signal conversion compares against a
 * string built by decryptString. That helper calls methods found through ReflectionCache, whose
 * names come from decodeMethodName, and caches each Method under a fixed integer key so the lookup
 * runs once. The step and cipher counters are shared file-level state, each kept below 128 by the
 * modulo.
 */
package com.prirero.android.contentupdates

import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method
import common.ReflectionCache
import common.CipherState
import kotlinx.coroutines.flow.SharedFlow

private const val PARITY_BASE = 2
private val methodNameBytes = byteArrayOf()
private const val CIPHER_SEED = 49
private var cipherTick = 0
private var cipherTock = 1
private var stepCounter = 0
private var stepParity = 1
private var cipherKey = 1313137240793884968L
/**
 * Map keys for ContentUUIDs. The response conversion always puts all four, and the signal
 * conversion puts the first three, using an empty string when there is no UUID.
 */
const val SESSIONS_UPDATE = "SESSIONS_UPDATE"
const val MENU_UPDATE = "MENU_UPDATE"
const val I18N_UPDATE = "I18N_UPDATE"
const val FEED_POST_UPDATE = "FEED_POST_UPDATE"

// Decodes an encrypted string through reflectively loaded cipher methods and stores it in out[0]
private fun decryptString(key: Int, chars: CharArray, out: Array<Any?>) {
    val base = PARITY_BASE % PARITY_BASE
    val state = CipherState()
    state.key = key
    val length = chars.size
    val values = LongArray(length)
    state.index = 0
    while (state.index < chars.size) {
        // The index is captured before the calls so each value lands in the slot of the character
        // just read, even after the state has moved.
        val index = state.index
        val c = chars[state.index]
        val value: Long
        try {
            val args = arrayOfNulls<Any>(3)
            args[2] = state
            args[1] = state
            args[0] = c.code
            // On a cache miss, this loads the class, decodes the method name, resolves the method
            // by its parameter types and stores it. Later characters then skip the lookup.
            var method: Any? = ReflectionCache.methodCache.get(-1960345324)
            if (method == null) {
                val cls = ReflectionCache.loadClass(
                    (10090 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar(),
                    4 - KeyEvent.getDeadChar(0, 0),
                    Process.getGidForName("") + 1529
                ) as Class<*>
                val b: Byte = 0
                val nameOut = arrayOfNulls<Any>(1)
                decodeMethodName(b.toShort(), b, b, nameOut)
                method = cls.getMethod(
                    nameOut[0] as String,
                    Int::class.javaPrimitiveType,
                    Any::class.java,
                    Any::class.java
                )
                ReflectionCache.methodCache.put(-1960345324, method)
            }
            // Passing null as the receiver means a static method. Its result must be a Long, or
            // the cast throws.
            value = (method as Method).invoke(null, *args) as Long
        } catch (e: Throwable) {
            // Rethrowing the cause lets callers see the target method's own exception rather than
            // the reflection wrapper.
            throw e.cause ?: e
        }
        values[index] = value xor (cipherKey xor 0xf45052b8d9f3942buL.toLong())
        try {
            val args = arrayOf<Any?>(state, state)
            var method: Any? = ReflectionCache.methodCache.get(388488877)
            if (method == null) {
                val cls = ReflectionCache.loadClass(
                    (37136 - KeyEvent.normalizeMetaState(0)).toChar(),
                    TextUtils.lastIndexOf("", '0', 0, 0) + 30,
                    View.resolveSizeAndState(0, 0, 0) + 1464
                ) as Class<*>
                val b: Byte = 0
                val nameOut = arrayOfNulls<Any>(1)
                decodeMethodName(b.toShort(), b, (b + 1).toByte(), nameOut)
                method = cls.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                ReflectionCache.methodCache.put(388488877, method)
            }
            (method as Method).invoke(null, *args)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val step = cipherTick + 93
        cipherTock = step % 128
        val parity = step % 2
    }
    val result = CharArray(length)
    state.index = 0
    while (state.index < chars.size) {
        val step = cipherTock + 9
        cipherTick = step % 128
        val parity = step % 2
        // Narrowing Long to Int to Char keeps only the low 16 bits. For example, 0x10041 becomes
        // the char 0x0041.
        result[state.index] = values[state.index].toInt().toChar()
        try {
            val args = arrayOf<Any?>(state, state)
            var method: Any? = ReflectionCache.methodCache.get(388488877)
            if (method == null) {
                val elapsedCpuTime = Process.getElapsedCpuTime()
                val cls = ReflectionCache.loadClass(
                    ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 37135).toChar(),
                    MotionEvent.axisFromString("") + 30,
                    1463 - KeyEvent.getModifierMetaStateMask().toByte()
                ) as Class<*>
                val b: Byte = 0
                val nameOut = arrayOfNulls<Any>(1)
                decodeMethodName(b.toShort(), b, (b + 1).toByte(), nameOut)
                method = cls.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                ReflectionCache.methodCache.put(388488877, method)
            }
            (method as Method).invoke(null, *args)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val nextStep = cipherTick + 35
        cipherTock = nextStep % 128
        val nextParity = nextStep % 2
    }
    out[0] = String(result)
}

/**
 * Adapts the content change response to a UUID map of the updated sections.
 *
 * IMPORTANT: If new types THAT REQUIRE UI INTERVENTION other than the current ones are added
 * remember to add them to the UUID map in order to register and handle them
 */
internal fun ContentChangeResponse.toContentUpdate(bannerOnly: Boolean): ContentUUIDs {
    // A null field becomes an empty string, so the map always has all four keys. With sessions
    // "a1" and the rest null, the result is SESSIONS_UPDATE to "a1" and the other three keys to
    // "". An empty string is still a non-null previous value for the delta, so a later real UUID
    // counts as changed.
    val base = PARITY_BASE % PARITY_BASE
    val sessionsUuid = sessions ?: ""
    var navSpotmanUuid = navSpotman
    if (navSpotmanUuid == null) {
        val step = stepCounter + 117
        stepParity = step % 128
        val parity = step % 2
        navSpotmanUuid = ""
    }
    var i18nUuid = i18n
    if (i18nUuid == null) {
        val step = stepCounter + 75
        stepParity = step % 128
        val parity = step % 2
        i18nUuid = ""
    }
    val pairs = arrayOf(
        SESSIONS_UPDATE to sessionsUuid,
        MENU_UPDATE to navSpotmanUuid,
        I18N_UPDATE to i18nUuid,
        FEED_POST_UPDATE to (feedPost ?: "")
    )
    return ContentUUIDs(mapOf(*pairs), bannerOnly)
}

/**
 * One signal carries one uuid, which is routed by its fields. It is kept for sessions only when
 * type is "session/update", for the menu only when id matches the decrypted string, and for i18n
 * only when type is "i18n/update". The map never has FEED_POST_UPDATE.
 */
internal fun ContentChangeSignal.toContentUpdate(bannerOnly: Boolean): ContentUUIDs {
    val base = PARITY_BASE % PARITY_BASE
    var sessionUuid = uuid
    var isSessionUpdate = false
    if (sessionUuid != null) {
        val step = stepCounter + 71
        stepParity = step % 128
        val parity = step % 2
        isSessionUpdate = type == "session/update"
    }
    if (!isSessionUpdate) {
        val step = stepParity + 43
        stepCounter = step % 128
        val parity = step % 2
        sessionUuid = null
    }
    val sessionValue = sessionUuid ?: ""

    var menuUuid = uuid
    if (menuUuid != null) {
        val cipherOffset = 49450 - TextUtils.lastIndexOf("", '0', 0, 0)
        val encrypted = charArrayOf()
        val decrypted = arrayOfNulls<Any>(1)
        decryptString(cipherOffset, encrypted, decrypted)
        // In Kotlin, != calls equals, so interning does not change the outcome, only which
        // instance is compared.
        if (id != (decrypted[0] as String).intern()) {
            menuUuid = null
        }
    }
    val menuValue = menuUuid ?: ""

    var i18nUuid = uuid
    if (i18nUuid == null || type != "i18n/update") {
        i18nUuid = null
    }
    val i18nValue: String
    if (i18nUuid == null) {
        val step = stepParity + 9
        stepCounter = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        i18nValue = ""
    } else {
        i18nValue = i18nUuid
    }

    val pairs = arrayOf(
        SESSIONS_UPDATE to sessionValue,
        MENU_UPDATE to menuValue,
        I18N_UPDATE to i18nValue
    )
    return ContentUUIDs(mapOf(*pairs), bannerOnly)
}

// Keeps only the entries whose value differs from the one present in the previous update
internal fun ContentUUIDs.calculateContentUpdateDelta(previous: ContentUUIDs?): ContentUUIDs {
    val base = PARITY_BASE % PARITY_BASE
    val currentUpdates: Map<String, String> = updates
    val changed = ArrayList<Pair<String, String>>()
    for (entry in currentUpdates.entries) {
        var pair: Pair<String, String>? = null
        val previousValue = previous?.updates?.get(entry.key)
        if (previousValue != null) {
            if (previousValue == entry.value) {
                val step = stepCounter + 51
                stepParity = step % 128
                val parity = step % 2
            } else {
                pair = entry.key to entry.value
            }
        }
        if (pair != null) {
            val step = stepCounter + 119
            stepParity = step % 128
            val parity = step % 2
            changed.add(pair)
            val nextStep = stepCounter + 95
            stepParity = nextStep % 128
            val nextParity = nextStep % 2
        }
    }
    // The result keeps this update's bannerOnly flag, not the previous one's.
    return ContentUUIDs(changed.toMap(), bannerOnly)
}

// Builds a reflective method name from the encoded byte table and stores it in out[0]
private fun decodeMethodName(seed: Short, length: Byte, offset: Byte, out: Array<Any?>) {
    val last = length * 2
    var position = 4 - seed * 3
    val source = methodNameBytes
    var value = offset + 110
    val bytes = ByteArray(last + 1)
    var index: Int
    if (source == null) {
        val start = position
        index = 0
        position++
        value = last + -start
    } else {
        index = 0
    }
    while (true) {
        bytes[index] = value.toByte()
        if (index == last) {
            out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
            return
        }
        index++
        val next = source[position]
        position++
        value += -next
    }
}

/**
 * Follows the open event's content versions: the node's current ones when started, then its
 * WebSocket signals, and tells the app which parts changed.
 */
interface ContentUpdateManager {
    /**
     * Emits ContentUUIDs, the type built by the conversion and delta functions above. As a
     * SharedFlow, it can have several collectors at once.
     */
    val contentUpdatesFlow: SharedFlow<ContentUUIDs>
    val translationsUpdateFlow: SharedFlow<Unit>
    val refreshBadgesFlow: SharedFlow<Unit>
    /**
     * The bannerOnly parameter has the same name as the flag the conversions copy into each
     * ContentUUIDs.
     */
    fun start(bannerOnly: Boolean)
    fun stop()
}
