/*
 * Sends an in-app notification as an Intent. The two public methods differ only in a flag that
 * picks the label in the notification style. Both run one private builder, which packs content,
 * style, an action and the number 5 into a bundle, works out the Intent action string and hands
 * the Intent to the sink. The string helper looks up its helper methods by reflection on first use
 * and keeps them in a shared map, so later calls skip the lookup. It walks a source array from end
 * to start, maps each element through a lookup table and subtracts a key.
 */
package o

import android.content.Intent
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.notification.inapp.InAppAction
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import java.lang.reflect.Method

/**
 * The sink is fixed at construction and is the only place the built Intents go.
 */
class ChaCha20Poly1305KeyManager1 private constructor(private val sink: takeLastReceiver) {

    /**
     * The public constructor takes its sink from getCheckedInDefaults.readMillis().
     */
    constructor() : this(getCheckedInDefaults.readMillis())

    /**
     * Same call as BuiltInFictitiousFunctionClassFactory below except that the flag is true, so
     * the two differ only in the style label.
     */
    fun ProtoBufTypeBuilder(name: String) {
        findIgnoreUnknownProperties(name, true)
    }

    fun BuiltInFictitiousFunctionClassFactory(name: String) {
        findIgnoreUnknownProperties(name, false)
    }

    /**
     * The action string has to exist before the Intent, because it goes into the Intent
     * constructor; the bundle is attached afterwards through putExtras.
     */
    private fun findIgnoreUnknownProperties(name: String, flag: Boolean) {
        // The label fills the fourth slot of the style and is the only part of the notification
        // that depends on flag.
        val label = if (flag) "" else ""
        val bundle = isCreationViewVisible.createBundle(
            InAppNotificationContent(name, "", null),
            InAppNotificationStyle(null, "", "", label, "", ""),
            InAppAction(),
            5
        )
        val out = arrayOfNulls<Any>(1)
        // TextUtils.indexOf returns -1 when the character is absent, and nothing is found in an
        // empty string, so the offset here is 127. While native_onBookmarkMouseUpEvent is true,
        // decodeString takes its byte branch, so the null chars and codes are not read.
        decodeString(byteArrayOf(), null, TextUtils.indexOf("", '0', 0, 0) + 128, null, out)
        // decodeString fills out[0] in every branch unless it throws, so the cast sees a String;
        // intern() returns the canonical instance of the action.
        sink.dispatch(Intent((out[0] as String).intern()).also {
            it.putExtras(bundle)
        })
    }

    companion object {
        /**
         * Source bytes that decodeName subtracts from its running value; they are read only when
         * count is nonzero.
         */
        private val nameBytes: ByteArray? = byteArrayOf()
        private const val nameSeed = 0
        /**
         * Argument passed to the reflective key method, whose result is subtracted from every
         * output character.
         */
        private var ProtoBufTypeBuilder = -729027244
        /**
         * Second choice of decodeString source, looked at only when native_onBookmarkMouseUpEvent
         * is false.
         */
        private var BuiltInFictitiousFunctionClassFactory = true
        private var native_onBookmarkMouseUpEvent = true
        /**
         * Lookup table that decodeString first remaps character by character and then indexes with
         * each source element.
         */
        private var effectTypeIsVoIP: CharArray? = charArrayOf()

        // Decodes an encoded string through reflectively resolved helpers and stores it in out[0].
        private fun decodeString(
            bytes: ByteArray?,
            chars: CharArray?,
            offset: Int,
            codes: IntArray?,
            out: Array<Any?>
        ) {
            // state carries the length and running index of the chosen branch, so the reflective
            // step method can read and change them.
            val state = addMessagelambda5()
            // Each table character goes through a static method found by reflection that takes an
            // int; a null table skips the mapping, and a later table!! then throws.
            var table = effectTypeIsVoIP
            if (table != null) {
                val length = table.size
                val mapped = CharArray(length)
                var index = 0
                while (index < length) {
                    val value: Char
                    try {
                        // Methods found by reflection are stored in the getCallingPid map under a
                        // fixed key, so the class lookup and getMethod run only while that key is
                        // empty.
                        var method: Any? = midExternalSyntheticLambda0.getCallingPid.get(-1576017382)
                        if (method == null) {
                            val type = midExternalSyntheticLambda0.native_onBookmarkMouseUpEvent(
                                ((ViewConfiguration.getFadingEdgeLength() shr 16) + 8350).toChar(),
                                View.MeasureSpec.getSize(0) + 23,
                                ((Process.getThreadPriority(0) + 20) shr 6) + 942
                            ) as Class<*>
                            val seed = nameSeed.toByte()
                            val methodName = arrayOfNulls<Any>(1)
                            decodeName(seed.toInt(), seed.toShort(), (seed + 3).toByte().toShort(), methodName)
                            val found = type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                            midExternalSyntheticLambda0.getCallingPid.put(-1576017382, found)
                            method = found
                        }
                        value = (method as Method).invoke(null, table[index].code) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps failures of the called method, so the cause is rethrown
                        // when there is one, otherwise the throwable itself.
                        throw e.cause ?: e
                    }
                    mapped[index] = value
                    index++
                }
                table = mapped
            }
            val key: Int
            try {
                var method: Any? = midExternalSyntheticLambda0.getCallingPid.get(877379230)
                if (method == null) {
                    val type = midExternalSyntheticLambda0.native_onBookmarkMouseUpEvent(
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                        KeyEvent.getDeadChar(0, 0) + 15,
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 293
                    ) as Class<*>
                    val seed = nameSeed.toByte()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeName(seed.toInt(), seed.toShort(), (seed + 2).toByte().toShort(), methodName)
                    val found = type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    midExternalSyntheticLambda0.getCallingPid.put(877379230, found)
                    method = found
                }
                // The key comes from a second reflective method applied to the ProtoBufTypeBuilder
                // field.
                key = (method as Method).invoke(null, ProtoBufTypeBuilder) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Branch order: bytes when native_onBookmarkMouseUpEvent is set, else chars when
            // BuiltInFictitiousFunctionClassFactory is set, else codes; each branch reads only its
            // own array and throws if that array is null.
            if (native_onBookmarkMouseUpEvent) {
                state.BuiltInFictitiousFunctionClassFactory = bytes!!.size
                val result = CharArray(state.BuiltInFictitiousFunctionClassFactory)
                state.effectTypeIsVoIP = 0
                // Output is written forward while input is read from its last element, so the
                // order is reversed: for length 3, result[0] takes bytes[2] and result[2] takes
                // bytes[0]. Each byte is shifted up by offset before indexing, so with offset 127
                // a byte of -127 selects table[0].
                while (state.effectTypeIsVoIP < state.BuiltInFictitiousFunctionClassFactory) {
                    result[state.effectTypeIsVoIP] = (table!![bytes[state.BuiltInFictitiousFunctionClassFactory
                            - 1 - state.effectTypeIsVoIP] + offset].code - key).toChar()
                    // No line in this loop advances state.effectTypeIsVoIP; the loop can end only
                    // if the reflective call given state changes it.
                    try {
                        // The chars branch uses the same cache key, so whichever branch runs first
                        // resolves the method for both.
                        var method: Any? = midExternalSyntheticLambda0.getCallingPid.get(750739597)
                        if (method == null) {
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val type = midExternalSyntheticLambda0.native_onBookmarkMouseUpEvent(
                                (58830 - TextUtils.indexOf("", '0', 0)).toChar(),
                                4 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                                (KeyEvent.getMaxKeyCode() shr 16) + 1524
                            ) as Class<*>
                            val seed = nameSeed.toByte()
                            val methodName = arrayOfNulls<Any>(1)
                            decodeName(seed.toInt(), seed.toShort(), seed.toShort(), methodName)
                            val found = type.getMethod(methodName[0] as String, Any::class.java, Any::class.java)
                            midExternalSyntheticLambda0.getCallingPid.put(750739597, found)
                            method = found
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out[0] = String(result)
                return
            }
            if (BuiltInFictitiousFunctionClassFactory) {
                state.BuiltInFictitiousFunctionClassFactory = chars!!.size
                val result = CharArray(state.BuiltInFictitiousFunctionClassFactory)
                state.effectTypeIsVoIP = 0
                while (state.effectTypeIsVoIP < state.BuiltInFictitiousFunctionClassFactory) {
                    // Chars are shifted down by offset before the lookup, the opposite of the byte
                    // branch.
                    result[state.effectTypeIsVoIP] = (table!![chars[state.BuiltInFictitiousFunctionClassFactory
                            - 1 - state.effectTypeIsVoIP].code - offset].code - key).toChar()
                    try {
                        var method: Any? = midExternalSyntheticLambda0.getCallingPid.get(750739597)
                        if (method == null) {
                            val minVolume = AudioTrack.getMinVolume()
                            val type = midExternalSyntheticLambda0.native_onBookmarkMouseUpEvent(
                                (58831 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar(),
                                (KeyEvent.getMaxKeyCode() shr 16) + 4,
                                1524 - TextUtils.getTrimmedLength("")
                            ) as Class<*>
                            val seed = nameSeed.toByte()
                            val methodName = arrayOfNulls<Any>(1)
                            decodeName(seed.toInt(), seed.toShort(), seed.toShort(), methodName)
                            val found = type.getMethod(methodName[0] as String, Any::class.java, Any::class.java)
                            midExternalSyntheticLambda0.getCallingPid.put(750739597, found)
                            method = found
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out[0] = String(result)
                return
            }
            state.BuiltInFictitiousFunctionClassFactory = codes!!.size
            val result = CharArray(state.BuiltInFictitiousFunctionClassFactory)
            state.effectTypeIsVoIP = 0
            // Unlike the other two branches, this loop advances its own index and makes no
            // reflective call.
            while (state.effectTypeIsVoIP < state.BuiltInFictitiousFunctionClassFactory) {
                result[state.effectTypeIsVoIP] = (table!![codes[state.BuiltInFictitiousFunctionClassFactory
                        - 1 - state.effectTypeIsVoIP] - offset].code - key).toChar()
                state.effectTypeIsVoIP++
            }
            out[0] = String(result)
        }

        // Builds a reflective method name from nameBytes and stores it in out[0].
        private fun decodeName(start: Int, count: Short, base: Short, out: Array<Any?>) {
            // Reading of source starts 4 bytes in, plus two bytes for each unit of start.
            var index = start * 2 + 4
            val source = nameBytes
            val length = count * 2
            var value = 72 - base
            // The output holds 1 - 2*count bytes, and the loop stops once position reaches
            // -2*count. So a count of zero gives exactly one byte and returns before source is
            // read, and every caller here passes zero.
            val result = ByteArray(1 - length)
            val last = 0 - length
            var position: Int
            // A null source only changes the first byte and the starting index; source!! is
            // reached only if the loop runs past its first byte.
            if (source == null) {
                val next = index + 1
                position = 0
                value = -index + last
                index = next
            } else {
                position = 0
            }
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    // ISO-8859-1 maps each byte to exactly one char, so the name has as many
                    // characters as result has bytes.
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                val b = source!![index]
                position++
                index++
                value = -b + value
            }
        }
    }
}
