/*
 * Builds the reply to a home-feed navigation action from the event and its params. getResponse
 * either asks for a navigation reset or hands the params to updateNavDoc, which copies them, fills
 * in banner, search and analytics fields, and returns the copy. That document is then returned
 * directly or wrapped as a presentNav event. The companion object holds a character table, a byte
 * array and two decoders, and updateNavDoc calls decodeString to get the document id.
 */
package com.prirero.android.appscripts.custom.navigationaction.opendocument

import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import common.ReflectionCache
import core.DecodeState
import com.prirero.android.appscripts.custom.navigationaction.wrapAsMapOfEvents
import com.prirero.android.domain.data.model.PrireRoEvent
import java.lang.reflect.Method
import kotlin.math.sign

/**
 * Immutable pair of the triggering event and the action's params; getResponse reads both, and the
 * params map itself is never changed because updateNavDoc works on a copy.
 */
internal data class HomeFeedCustomAction(
    val event: PrireRoEvent,
    val params: Map<String, Any?>
) : CustomAppScriptAction() {

    override fun getResponse(): Map<String, Any?> {
        // A missing or null navtype means there is nothing to show, so the caller gets a single
        // resetnavigation event with empty params and no document is built.
        if (params["navtype"] == null) {
            return listOf<Map<String, Any?>>(
                mapOf(
                    "method" to "resetnavigation",
                    "params" to mapOf<String, Any?>()
                )
            ).wrapAsMapOfEvents()
        }

        val updatedNavDoc = updateNavDoc(event, params)

        // Only the exact value home-launcher gets the bare document under the response key; any
        // other source, including none, gets it as the params of a single presentNav event.
        return if (params["source"] == "home-launcher") {
            mapOf<String, Any?>("response" to updatedNavDoc)
        } else {
            listOf<Map<String, Any?>>(
                mapOf<String, Any?>(
                    "method" to "presentNav",
                    "params" to updatedNavDoc
                )
            ).wrapAsMapOfEvents()
        }
    }

    private fun updateNavDoc(event: PrireRoEvent, params: Map<String, Any?>): Map<String, Any?> {
        // toMutableMap copies params, so every write below lands on the returned document and not
        // on the caller's map.
        val doc = params.toMutableMap().apply(fun MutableMap<String, Any?>.() {
            val url = findBannerLink(event)
            // With no banner link, parallax_header is left exactly as it was in params.
            if (url != null) {
                val parallaxHeader = (
                    this["parallax_header"] as? Map<String?, Any?>
                    )?.toMutableMap()
                parallaxHeader?.put("image_url", url)
                // If parallax_header was absent or not a map, it is replaced by an empty map and
                // the banner url is not stored anywhere.
                this["parallax_header"] = (
                    parallaxHeader
                        ?: mapOf<String, Any?>()
                    )
            }
            // Set unconditionally, so a searchable value passed in params is always overwritten
            // with true.
            this["searchable"] = true
            val cacheKey = this["cache_key"] as? String
            if (cacheKey != null) {
                // Each step of this chain yields null if its key is missing or holds a non-map
                // value, so a malformed analytics entry never throws here.
                val extendedParams = (
                    this[""] as? Map<String?, Any?>
                    )?.let { analyticParams ->
                    (analyticParams["source"] as? Map<String?, Any?>)?.let { source ->
                        (
                            (
                                source["params"] as? Map<String, Any?>
                                )?.get(
                                "_cache_key"
                            ) as? String
                            )
                    }
                }
            }
        })

        // Add the analytic params for the nav document
        val documentId = arrayOfNulls<Any>(1)
        // decodeString writes its result into slot 0 of the one-element array; the cast below
        // throws if that slot holds anything but a String.
        decodeString(byteArrayOf(1, 1, 1, 1, 1, 1, 0, 0, 0, 1, 1, 0, 1), false, intArrayOf(), documentId)
        val analyticsParams = mapOf(
            "document_id" to (documentId[0] as String).intern(),
            "document_type" to "nav"
        )
        // Replaces any analytic_params already in params instead of merging, so only document_id
        // and document_type survive.
        doc["analytic_params"] = analyticsParams
        return doc
    }

    private fun findBannerLink(event: PrireRoEvent): String? {
        // Returns null when the home-feed setting is missing or not a map, or when its banner
        // entry is missing or not a String.
        val homeFeedSettings = event.eventSettings["home-feed"] as? Map<String?, Any?>
        return homeFeedSettings?.get("banner") as? String
    }

    companion object {
        private val encodedBytes: ByteArray? = byteArrayOf()
        private var decodeTable: CharArray? = null

        init {
            // Runs once when the companion is first used, so decodeTable is set before
            // decodeString can read it.
            initDecodeTable()
        }

        private fun initDecodeTable() {
            decodeTable = charArrayOf()
        }

        // Builds a method name from encodedBytes into out[0].
        private fun decodeName(offset: Int, seed: Short, halfLength: Short, out: Array<Any?>) {
            // Reading starts four bytes past offset, and index moves up by one before each later
            // byte is read.
            var index = offset + 4
            var value = 104 - seed * 3
            val doubled = halfLength * 2
            val bytes = encodedBytes
            // The buffer holds 1 - 2 * halfLength bytes, and the loop stops when position reaches
            // 0 - 2 * halfLength, which is the last slot. For example, halfLength 0 gives a
            // one-byte buffer, and the loop returns after writing that first byte, before
            // encodedBytes is read.
            val nameBytes = ByteArray(1 - doubled)
            val last = 0 - doubled
            var position = -1
            if (bytes == null) {
                value = index + -last
            }
            while (true) {
                position++
                nameBytes[position] = value.toByte()
                if (position == last) {
                    // Each byte becomes one char with a zero high byte
                    out[0] = String(CharArray(nameBytes.size) { (nameBytes[it].toInt() and 0xff).toChar() })
                    return
                }
                index++
                value += -bytes!![index]
            }
        }

        // Decodes a string out of decodeTable into out[0]; layout holds start, length, shift and rotation.
        private fun decodeString(mask: ByteArray?, reverse: Boolean, layout: IntArray, out: Array<Any?>) {
            val cursor = DecodeState()
            val start = layout[0]
            val length = layout[1]
            val shift = layout[2]
            val rotation = layout[3]
            var table = decodeTable
            // When a table exists, every char is first passed through a static int-to-char method
            // found by reflection. That Method is cached under a fixed key, so the class is looked
            // up only on the first call.
            if (table != null) {
                val size = table.size
                val mapped = CharArray(size)
                for (i in 0 until size) {
                    val mappedChar = try {
                        var method = ReflectionCache.methodCache[1397469858]
                        if (method == null) {
                            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                            method = (ReflectionCache.loadClass(
                                ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 27755).toChar(),
                                packedPosition.sign + 30,
                                110 - (ViewConfiguration.getEdgeSlop() shr 16)
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            ReflectionCache.methodCache[1397469858] = method
                        }
                        (method as Method).invoke(null, table[i].code) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps the callee's exception, so its cause is rethrown to
                        // surface the real error.
                        throw e.cause ?: e
                    }
                    mapped[i] = mappedChar
                }
                table = mapped
            }
            var chars = CharArray(length)
            // Takes length chars from the table starting at start; the later steps work only on
            // this slice.
            System.arraycopy(table, start, chars, 0, length)
            if (mask != null) {
                val masked = CharArray(length)
                cursor.index = 0
                var previous = '\u0000'
                while (cursor.index < length) {
                    val position = cursor.index
                    val current = chars[cursor.index]
                    // A mask entry of 1 selects one two-int method and any other value selects the
                    // other. Both receive the current char and the previous output char, so each
                    // result depends on the one before it.
                    if (mask[cursor.index].toInt() == 1) {
                        masked[position] = try {
                            var method = ReflectionCache.methodCache[147054127]
                            if (method == null) {
                                val resolved = ReflectionCache.loadClass(
                                    (16022 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                                    4 - TextUtils.getOffsetBefore("", 0),
                                    ((Process.getThreadPriority(0) + 20) shr 6) + 1607
                                ) as Class<*>
                                val base: Byte = -1
                                val seed = (-base).toByte()
                                val methodName = arrayOfNulls<Any>(1)
                                // The method name is built by decodeName into a one-slot array
                                // before getMethod looks it up with two int parameters.
                                decodeName(base.toInt(), seed.toShort(), (seed - 1).toShort(), methodName)
                                method = resolved.getMethod(
                                    methodName[0] as String,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                                ReflectionCache.methodCache[147054127] = method
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        masked[position] = try {
                            var method = ReflectionCache.methodCache[1951096866]
                            if (method == null) {
                                val resolved = ReflectionCache.loadClass(
                                    (Process.myTid() shr 22).toChar(),
                                    SystemClock.elapsedRealtime().sign + 3,
                                    998 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                                ) as Class<*>
                                val base: Byte = -1
                                val seed = (base + 1).toByte()
                                val methodName = arrayOfNulls<Any>(1)
                                decodeName(base.toInt(), seed.toShort(), seed.toShort(), methodName)
                                method = resolved.getMethod(
                                    methodName[0] as String,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                                ReflectionCache.methodCache[1951096866] = method
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    // The chaining value is the char just produced, not the input char, so the
                    // output of this step feeds the next one.
                    previous = masked[cursor.index]
                    try {
                        var method = ReflectionCache.methodCache[-1042156759]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                (KeyEvent.getDeadChar(0, 0) + 21789).toChar(),
                                (ViewConfiguration.getTapTimeout() shr 16) + 27,
                                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 175
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            ReflectionCache.methodCache[-1042156759] = method
                        }
                        // Steps the cursor to the next position
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = masked
            }
            // Rotates left by rotation places: with length 5 and rotation 2, split is 3, so abcde
            // becomes cdeab. A rotation of zero or less leaves the order unchanged.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Reversal runs after rotation, so when both apply, the rotated text is the text that
            // gets reversed.
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    reversed[cursor.index] = chars[length - cursor.index - 1]
                    cursor.index = cursor.index + 1
                }
                chars = reversed
            }
            // Lowers every char code by shift: a d with shift 3 becomes a. A shift of zero or less
            // leaves the chars as they are.
            if (shift > 0) {
                cursor.index = 0
                while (cursor.index < length) {
                    chars[cursor.index] = chars[cursor.index] - shift
                    cursor.index = cursor.index + 1
                }
            }
            out[0] = String(chars)
        }
    }
}
