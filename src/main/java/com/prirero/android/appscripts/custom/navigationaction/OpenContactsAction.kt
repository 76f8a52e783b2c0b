/*
 * Builds the navigation event that opens contacts from a navigation point held by
 * NavConfigProvider. The point is looked up under a key that decryptString produces at runtime,
 * then copied and edited. The edits drop "nav_bar_actions" from its platform "web" section and set
 * a single top-level scan action. The result is wrapped as "presentNav" or "openNav" like the
 * other actions, and null is returned when no point exists under the key. The companion holds the
 * key and step counters shared by every call, and decryptString resolves its per-character steps
 * by reflection through ReflectionCache.
 */
package com.prirero.android.appscripts.custom.navigationaction

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import common.CipherState
import common.ReflectionCache
import core.NavConfigProvider
import common.TrHelper
import java.lang.reflect.Method

class OpenContactsAction : NavigationAction() {

    override fun handleAppScript(event: PrireRoEvent, appScriptInfo: AppScriptInfo, trHelper: TrHelper): Map<
            String,
            Any?
            >? {
        val entryStep = flowCounter + 99
        flowState = entryStep % 128
        val navigationPoints = NavConfigProvider.getInstance().getData()
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        // keyMode is the sign of the global action key timeout, so -1, 0 or 1, and is passed to
        // decryptString as its mode.
        val keyMode = if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1
        // the lookup key is decoded at runtime
        val decodedKey = arrayOfNulls<Any>(1)
        decryptString(keyMode, charArrayOf(), decodedKey)
        val navigationPoint: Map<String, Any?>? = navigationPoints[(decodedKey[0] as String).intern()]
        // toMutableMap gives a new map, so edits below never touch the provider's data. With no
        // point under the key the action returns null and emits no event.
        val navigationPointCopy = navigationPoint?.toMutableMap() ?: return null

        // remove `nav_bar_actions` for `platform`: `web`
        val platform = navigationPointCopy["platform"] as? Map<String, Any>?
        val platformCopy = platform?.toMutableMap()
        val webValue = if (platformCopy != null) {
            val webStep = flowState + 115
            flowCounter = webStep % 128
            if (webStep % 2 == 0) {
                platformCopy["web"]
                throw NullPointerException()
            }
            platformCopy["web"]
        } else {
            null
        }
        val web = webValue as? Map<String, Any>?
        val webCopy = web?.toMutableMap()
        // Each nested level is copied before editing and then written back into its parent copy,
        // so removing the web actions changes only the copies.
        webCopy?.remove("nav_bar_actions")
        webCopy?.let { platformCopy?.put("web", it) }
        platformCopy?.let { navigationPointCopy["platform"] = it }
        // The {{...}} placeholders in the icon URL are left unresolved here.
        navigationPointCopy["nav_bar_actions"] = listOf(
                mapOf(
                        "icon_url" to "{{couchbase_url}}/{{default_db}}/bcx-icon.toolbar.plus/file.png",
                        "target" to "actions/scan-bcx"
                )
        )

        // Missing params count as empty, which makes isMorselTab false and selects "openNav".
        val params = appScriptInfo.params ?: run {
            val paramsStep = flowState + 37
            flowCounter = paramsStep % 128
            emptyMap<String, Any?>()
        }
        val isMorselTab = params.getOrDefault("source", "") == "spotman"

        return wrapAsMapOfEvents(
                listOf(
                        mapOf(
                                "method" to if (isMorselTab) "presentNav" else "openNav",
                                "params" to navigationPointCopy
                        )
                )
        )
    }

    companion object {
        private var stringKey = 0L
        private val nameBytes = byteArrayOf()
        private const val NAME_BASE = 58
        /**
         * The two counters here and the two below are updated as (other + constant) % 128. They
         * always stay in 0..127 and are shared by every instance through the companion.
         */
        private var decryptCounter = 0
        private var decryptPhase = 1
        private var flowState = 0
        private var flowCounter = 1

        /**
         * Companion init runs on first access, so stringKey is set before any decryptString call
         * reads it.
         */
        init {
            initKey()
            val initStep = flowCounter + 103
            flowState = initStep % 128
        }

        internal fun initKey() {
            stringKey = 8547527473505287469L
        }

        /**
         * Expands the prepared chars in place: the first four are a header, and each later char is
         * replaced by the first reflective call. That call takes the char xor header[position %
         * 4], the offset position - 4 and the key. Only the chars after the header go into out[0],
         * so a prepared array of 10 chars yields a 6-char string.
         */
        private fun decryptString(mode: Int, chars: CharArray, out: Array<Any?>) {
            val state = CipherState()
            val result = CipherState.prepareChars(stringKey xor 0x15752a429649fb8eL, chars, mode)
            state.position = 4
            val phaseStep = decryptPhase + 17
            decryptCounter = phaseStep % 128
            // Within this loop, state is passed only to the second reflective call, so that call
            // must move state.position forward for the loop to end.
            while (state.position < result.size) {
                state.offset = state.position - 4
                val index = state.position
                val mixed = (result[state.position].code xor result[state.position % 4].code).toLong()
                val offset = state.offset.toLong()
                val key = stringKey
                // the char transform is looked up by reflection and cached
                val decoded = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = key
                    args[1] = offset
                    args[0] = mixed
                    // Each Method is cached in ReflectionCache under a fixed id, so its class is
                    // loaded and its name decoded only on the first miss.
                    var method = ReflectionCache.methods.get(1467331912)
                    if (method == null) {
                        val classChar = (View.getDefaultSize(0, 0) + 55389).toChar()
                        val classLength = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 4
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val cls = ReflectionCache.loadClass(
                                classChar,
                                classLength,
                                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 1711
                        ) as Class<*>
                        val seed: Byte = 0
                        val names = arrayOfNulls<Any>(1)
                        decodeName(seed.toInt(), seed.toInt(), (seed + 1).toByte().toShort(), names)
                        method = cls.getMethod(
                                names[0] as String,
                                Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType
                        )
                        ReflectionCache.methods.put(1467331912, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Rethrows the cause when there is one, so the exception raised inside the
                    // invoked method surfaces instead of its reflective wrapper.
                    throw e.cause ?: e
                }
                result[index] = decoded
                try {
                    val args = arrayOf<Any?>(state, state)
                    var method = ReflectionCache.methods.get(-298861808)
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                                (60471 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar(),
                                TextUtils.indexOf("", '0', 0, 0) + 27,
                                1430 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                        ) as Class<*>
                        val seed: Byte = 0
                        val names = arrayOfNulls<Any>(1)
                        decodeName(seed.toInt(), seed.toInt(), seed.toShort(), names)
                        method = cls.getMethod(names[0] as String, Any::class.java, Any::class.java)
                        ReflectionCache.methods.put(-298861808, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val loopStep = decryptCounter + 91
                decryptPhase = loopStep % 128
            }
            out[0] = String(result, 4, result.size - 4)
        }

        /**
         * Builds a byte array of length 1 - 4 * lengthSeed, starting at 73 - 5 * valueSeed and
         * adding deltas from nameBytes beginning at index 4 - 3 * offsetSeed. With lengthSeed 0,
         * as in both calls above, the array holds one byte and the method returns before reading
         * nameBytes.
         */
        private fun decodeName(offsetSeed: Int, lengthSeed: Int, valueSeed: Short, out: Array<Any?>) {
            var source = 4 - offsetSeed * 3
            val bytes = nameBytes
            val scaled = lengthSeed * 4
            var current = 73 - valueSeed * 5
            val decoded = ByteArray(1 - scaled)
            val last = 0 - scaled
            var position = 0
            if (bytes == null) {
                current = source + last
                source++
            }
            while (true) {
                decoded[position] = current.toByte()
                if (position == last) {
                    // each byte maps to the char with the same low 8 bits
                    out[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                val delta = bytes[source]
                position++
                current += delta
                source++
            }
        }
    }
}
