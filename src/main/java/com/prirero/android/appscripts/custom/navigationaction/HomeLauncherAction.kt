/*
 * Returns the nav doc under "response" when both a nav doc and a theme helper are supplied, and
 * null otherwise. The doc is patched with a view map holding a background colour when the theme's
 * navs give a textual one for a nav key. Neither key is written as a literal: the companion's
 * decrypt rebuilds each one from char arrays, a seed and an offset. It calls helper methods
 * resolved through ReflectionCache, with names that methodName assembles from a byte table.
 * Resolved methods are cached by integer id, so each lookup runs only on first use.
 */
package com.prirero.android.appscripts.custom.navigationaction

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import common.CipherState
import common.ReflectionCache
import common.TrHelper
import java.lang.reflect.Method

/**
 * Returns the nav doc, patched with the background colour that the theme's navs define.
 */

class HomeLauncherAction(val navDoc: Map<String, Any?>?, val themeHelper: ThemeHelper?) : NavigationAction() {
    override fun handleAppScript(
        event: PrireRoEvent,
        appScriptInfo: AppScriptInfo,
        trHelper: TrHelper
    ): Map<String, Any?>? {

        if (navDoc != null && themeHelper != null) {
            val patchedNavDoc = navDoc.toMutableMap()
            val navs = themeHelper.theme.mNavs
            // The sign of this value, 1, 0 or -1, becomes the seed char passed to decrypt.
            val complexToFloat = TypedValue.complexToFloat(0)
            val navKey = decrypt(
                charArrayOf(),
                charArrayOf(),
                charArrayOf(),
                (if (complexToFloat > 0f) 1 else if (complexToFloat == 0f) 0 else -1).toChar(),
                TextUtils.getOffsetAfter("", 0)
            ).intern()
            val layout = navs[navKey]["view"]["background_color"]

            // layout is a JSON node, and only a textual node is used, so a number or an object
            // under background_color leaves the doc unpatched.
            val backgroundColor =
                if (layout.isTextual) layout.asText()
                else null

            if (backgroundColor != null) {
                val patchKey = decrypt(
                    charArrayOf(),
                    charArrayOf(),
                    charArrayOf(),
                    (-16722746 - Color.rgb(0, 0, 0)).toChar(),
                    -708057445 - TextUtils.getTrimmedLength("")
                ).intern()
                val colorPatch = mapOf(
                    "view" to mapOf("background_color" to backgroundColor)
                )
                // This replaces whatever the copy held under patchKey rather than merging with it.
                patchedNavDoc[patchKey] = colorPatch
            }

            // Unlike the other actions, this result is not wrapped as events; the doc itself goes
            // under "response".
            return mapOf("response" to patchedNavDoc)
        }

        return null
    }

    companion object {
        private const val CIPHER_MASK = 0xa2c82b68fe5a52eL

        /**
         * Set only by initKeys; decrypt mixes each of these with CIPHER_MASK in the final XOR of
         * every output char.
         */
        private var keyLong: Long = 0L
        private var keyInt: Int = 0
        private var keyChar: Char = '\u0000'
        private val methodNameTable: ByteArray? = byteArrayOf()

        /**
         * Runs when the companion is first initialised, so the key fields are set before any
         * decrypt call.
         */
        init {
            initKeys()
        }

        private fun initKeys() {
            keyLong = -1332441566725210552L
            keyInt = -1880775378
            keyChar = '\ua52e'
        }

        // Returns the method cached under the id, looking it up and caching it on first use
        private inline fun cachedMethod(id: Int, lookup: () -> Method): Method {
            // The lookup lambda runs only on a cache miss, and later calls return the stored
            // Method, so each id must always stand for the same helper.
            var method = ReflectionCache.methodCache[id]
            if (method == null) {
                method = lookup()
                ReflectionCache.methodCache[id] = method
            }
            return method as Method
        }

        // Decodes a string kept in encoded form, with helper methods resolved by reflection
        private fun decrypt(key: CharArray, table: CharArray, data: CharArray, seed: Char, offset: Int): String {
            val state = CipherState()
            // Copies keep the caller's arrays untouched while chars are overwritten on each step.
            val keyChars = key.copyOf()
            val tableChars = table.copyOf()
            // Only the first key char is mixed with the seed and only the third table char is
            // shifted by the offset, so table needs at least three chars and key at least one.
            keyChars[0] = (keyChars[0].code xor seed.code).toChar()
            tableChars[2] = (tableChars[2].code + offset).toChar()
            val result = CharArray(data.size)
            state.index = 0
            // state holds the loop index, is handed to the helpers and supplies nextChar after
            // them.
            while (state.index < data.size) {
                try {
                    // The first two helpers each take state and return an Int, which is used to
                    // index tableChars and keyChars.
                    val first = cachedMethod(1926355073) {
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        val type = ReflectionCache.loadClass(
                            (61708 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)).toChar(),
                            TextUtils.getCapsMode("", 0, 0) + 46,
                            TextUtils.getTrimmedLength("") + 367
                        ) as Class<*>
                        type.getMethod(methodName(6, 0, 0), Any::class.java)
                    }.invoke(null, state) as Int

                    val second = cachedMethod(1795629499) {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val type = ReflectionCache.loadClass(
                            (ExpandableListView.getPackedPositionChild(0L) + 58832).toChar(),
                            (if (complexToFloat > 0f) 1 else if (complexToFloat == 0f) 0 else -1) + 4,
                            MotionEvent.axisFromString("") + 1525
                        ) as Class<*>
                        type.getMethod(methodName(7, 0, 0), Any::class.java)
                    }.invoke(null, state) as Int

                    // index % 4 cycles over the first four key chars, so key needs four chars once
                    // data has four or more.
                    val keyValue = keyChars[state.index % 4].code * 32718
                    val tableChar = tableChars[first]
                    // This helper's return value is ignored; it receives state, the scaled key
                    // char and the table char at first.
                    cachedMethod(1268122335) {
                        val currentThreadTime = SystemClock.currentThreadTimeMillis()
                        val type = ReflectionCache.loadClass(
                            (8350 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(),
                            24 - (if (currentThreadTime < -1L) -1 else if (currentThreadTime == -1L) 0 else 1),
                            TextUtils.lastIndexOf("", '0', 0) + 943
                        ) as Class<*>
                        // The table size, cut to a byte, is the shift, and that value minus 4 is
                        // both start and length.
                        val lengthByte = methodNameTable!!.size.toByte()
                        val shiftedByte = (lengthByte - 4).toByte()
                        type.getMethod(
                            methodName(lengthByte.toInt(), shiftedByte.toInt(), shiftedByte.toInt()),
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                    }.invoke(null, state, keyValue, tableChar.code)

                    val mixedValue = keyChars[second].code * 32718
                    val mixedChar = tableChars[first]
                    // This helper turns a scaled key char and a table char into the char written
                    // back to tableChars[second].
                    val charValue = cachedMethod(-914843986) {
                        val type = ReflectionCache.loadClass(
                            (Color.rgb(0, 0, 0) + 16777216).toChar(),
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 15,
                            293 - (Process.myPid() shr 22)
                        ) as Class<*>
                        type.getMethod(methodName(0, 0, 0), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    }.invoke(null, mixedValue, mixedChar.code) as Char

                    tableChars[second] = charValue
                    // The key char at second is replaced by state.nextChar before it feeds the
                    // output, so each output char depends on the earlier steps.
                    keyChars[second] = state.nextChar
                    val position = state.index
                    val dataChar = data[state.index]
                    // The Long XOR result is cut to an Int and then a Char, which keeps only the
                    // low 16 bits.
                    result[position] = (keyChars[second].code.toLong()
                        xor dataChar.code.toLong()
                        xor (keyLong xor CIPHER_MASK)
                        xor (keyInt.toLong() xor CIPHER_MASK).toInt().toLong()
                        xor (keyChar.code.toLong() xor CIPHER_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                    state.index++
                } catch (e: Throwable) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException, so
                    // rethrowing the cause surfaces the helper's own exception; other errors are
                    // rethrown unchanged.
                    throw e.cause ?: e
                }
            }
            return String(result)
        }

        // Builds a method name from the byte table
        private fun methodName(shift: Int, start: Int, length: Int): String {
            val table = methodNameTable
            // Writes size = length * 3 + 1 bytes: the first is 109 - shift, and each later one
            // adds the table byte at position, which starts at 4 - start * 2. For length 0, size
            // is 1, so the name is that single byte and no table byte is read.
            var value = 109 - shift
            var position = 4 - start * 2
            val size = length * 3 + 1
            val bytes = ByteArray(size)
            if (table == null) {
                value = size + position
                position++
            }
            var i = 0
            while (true) {
                val next = i + 1
                bytes[i] = value.toByte()
                if (next == size) {
                    // ISO-8859-1 maps each byte to one char, so the name has exactly size chars.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value += table!![position]
                position++
                i = next
            }
        }
    }
}
