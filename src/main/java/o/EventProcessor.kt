/*
 * Handles a successful event download for ConnectivityMonitor. It starts the content update
 * manager, then stamps the monitor's lastEventId and lastUpdateTime that refreshIfNeeded reads. It
 * then compares a value from the event's navigation map with the sharingId captured when the
 * refresh started, and broadcasts an update when they differ. The navigation key comes from
 * decodeNavKey, which decodes characters pair by pair over a grid through reflectively loaded
 * helpers cached in ReflectionCache.
 */
package o

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import org.joda.time.DateTime
import java.lang.reflect.Method

/**
 * sharingId is fixed at construction, so the comparison uses the value read when the refresh
 * began, not one read after the download.
 */
internal class EventProcessor(private val monitor: ConnectivityMonitor, private val sharingId: String) : (PrireRoEvent) -> Unit {
    override operator fun invoke(event: PrireRoEvent) {
        monitor.contentUpdateManager.start(true)

        // Recording the id and time makes hasEventChanged false for this event and restarts the
        // interval that isRefreshDue measures.
        monitor.lastEventId = event.eid
        monitor.lastUpdateTime = DateTime.now()

        val maxVolume = AudioTrack.getMaxVolume()
        val navKey = decodeNavKey(
            56 - AndroidCharacter.getMirror('0').code,
            (82 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toByte(),
            charArrayOf()
        ).intern()
        // A missing navigation entry or non-String value compares as empty; any difference from
        // sharingId triggers sendUpdateBroadcast.
        if ((((event.allNavs[navKey] as? Map<*, *>)?.get("") as? String) ?: "") != sharingId)
            ConnectivityMonitor.sendUpdateBroadcast()
    }

    companion object {
        private const val GRID_KEY = '\u4649'
        private val ALPHABET = charArrayOf()
        private val METHOD_NAME_TABLE = byteArrayOf()

        // Decodes a protected string pair by pair over a character grid whose steps are looked up reflectively.
        private fun decodeNavKey(length: Int, shift: Byte, encoded: CharArray): String {
            // The state holds the current pair, their rows and columns, and the pair index, and is
            // passed by reference to the helpers that fill the row and column fields.
            val state = DigraphState()
            // Builds the working grid by mapping each ALPHABET char through a reflective
            // int-to-char helper.
            val alphabet = CharArray(ALPHABET.size)
            for (index in ALPHABET.indices) {
                alphabet[index] = try {
                    var method = ReflectionCache.methods[-1506941666]
                    if (method == null) {
                        val classKey = (TextUtils.indexOf("", '0', 0) + 1).toChar()
                        val classSize = 4 - (Process.myTid() shr 22)
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        val cls = ReflectionCache.loadClass(
                            classKey,
                            classSize,
                            1700 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                        ) as Class<*>
                        method = cls.getMethod(decodeMethodName(0, 0, 1), Int::class.javaPrimitiveType)
                        ReflectionCache.methods[-1506941666] = method
                    }
                    (method as Method).invoke(null, ALPHABET[index].code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The grid width comes from the same cached helper applied to GRID_KEY, so it shares
            // cache id -1506941666 with the alphabet loop.
            val gridWidth = try {
                var method = ReflectionCache.methods[-1506941666]
                if (method == null) {
                    val cls = ReflectionCache.loadClass(
                        (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                        (ViewConfiguration.getTapTimeout() shr 16) + 4,
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 1699
                    ) as Class<*>
                    method = cls.getMethod(decodeMethodName(0, 0, 1), Int::class.javaPrimitiveType)
                    ReflectionCache.methods[-1506941666] = method
                }
                ((method as Method).invoke(null, GRID_KEY.code) as Char).code
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val result = CharArray(length)
            val pairsEnd: Int
            // With odd length the last char has no partner and is only shifted back, e.g. length 5
            // gives pairsEnd 4 and result[4] = encoded[4] - shift.
            if (length % 2 != 0) {
                pairsEnd = length - 1
                result[pairsEnd] = (encoded[pairsEnd].code - shift).toChar()
            } else {
                pairsEnd = length
            }
            // At least two chars are needed before any pair is processed.
            if (pairsEnd > 1) {
                state.index = 0
                while (state.index < pairsEnd) {
                    state.first = encoded[state.index]
                    state.second = encoded[state.index + 1]
                    // A pair of identical chars skips the grid and has both chars shifted back by
                    // shift.
                    if (state.first == state.second) {
                        result[state.index] = (state.first.code - shift).toChar()
                        result[state.index + 1] = (state.second.code - shift).toChar()
                    } else {
                        // The helper reads the pair from the state and fills the row and column
                        // fields used below; its result is compared with secondColumn to detect a
                        // shared column.
                        val column = try {
                            var method = ReflectionCache.methods[-1762774285]
                            if (method == null) {
                                val classKey = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                                val cls = ReflectionCache.loadClass(
                                    classKey,
                                    (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 15,
                                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 1414
                                ) as Class<*>
                                method = cls.getMethod(
                                    decodeMethodName(0, 0, 0),
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java
                                )
                                ReflectionCache.methods[-1762774285] = method
                            }
                            (method as Method).invoke(
                                null,
                                state, state, gridWidth,
                                state, state, gridWidth,
                                state, state, gridWidth,
                                state, state, gridWidth,
                                state
                            ) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // Shared column: the first index comes from another helper, the second is
                        // row-major, e.g. width 8, secondRow 2, secondColumn 3 gives 19.
                        if (column == state.secondColumn) {
                            val firstIndex = try {
                                var method = ReflectionCache.methods[-1756720608]
                                if (method == null) {
                                    val cls = ReflectionCache.loadClass(
                                        Color.argb(0, 0, 0, 0).toChar(),
                                        4 - Color.green(0),
                                        1707 - Drawable.resolveOpacity(0, 0)
                                    ) as Class<*>
                                    method = cls.getMethod(
                                        decodeMethodName(0, 0, 2),
                                        Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                        Int::class.javaPrimitiveType, Any::class.java, Any::class.java,
                                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                        Any::class.java, Int::class.javaPrimitiveType, Any::class.java
                                    )
                                    ReflectionCache.methods[-1756720608] = method
                                }
                                (method as Method).invoke(
                                    null,
                                    state, state, gridWidth, gridWidth,
                                    state, state, gridWidth, gridWidth,
                                    state, gridWidth, state
                                ) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = state.secondRow * gridWidth + state.secondColumn
                            result[state.index] = alphabet[firstIndex]
                            result[state.index + 1] = alphabet[secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            // Shared row: both columns move one step left with wraparound; adding
                            // gridWidth - 1 keeps the value non-negative, e.g. width 8, column 0
                            // becomes 7.
                            state.firstColumn = (state.firstColumn + gridWidth - 1) % gridWidth
                            state.secondColumn = (state.secondColumn + gridWidth - 1) % gridWidth
                            val firstIndex = state.firstRow * gridWidth + state.firstColumn
                            val secondIndex = state.secondRow * gridWidth + state.secondColumn
                            result[state.index] = alphabet[firstIndex]
                            result[state.index + 1] = alphabet[secondIndex]
                        } else {
                            // Different row and column: each char takes its own row with the other
                            // char's column.
                            val firstIndex = state.firstRow * gridWidth + state.secondColumn
                            val secondIndex = state.secondRow * gridWidth + state.firstColumn
                            result[state.index] = alphabet[firstIndex]
                            result[state.index + 1] = alphabet[secondIndex]
                        }
                    }
                    // Moves to the next pair; pairsEnd is even, so index + 1 stays in range.
                    state.index += 2
                }
            }
            // A final XOR with a fixed mask is applied to every char, including an odd trailing
            // one.
            for (index in 0 until length) {
                result[index] = (result[index].code xor 0x359a).toChar()
            }
            return String(result)
        }

        /**
         * Builds bytes where the first comes from the seed and each later one subtracts the next
         * table entry, starting at a position set by offset, read as ISO-8859-1.
         */
        private fun decodeMethodName(count: Int, offset: Int, seed: Int): String {
            var position = offset * 4 + 4
            var value = seed + 112
            val table = METHOD_NAME_TABLE
            val length = count * 3
            val bytes = ByteArray(1 - length)
            val last = 0 - length
            var index = 0
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                val next = table[position]
                position++
                value += -next
            }
        }
    }
}
