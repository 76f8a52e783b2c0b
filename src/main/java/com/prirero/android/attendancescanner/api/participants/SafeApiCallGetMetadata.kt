/*
 * Fetches a participant's metadata as a NetworkResult. A key string is first rebuilt from the
 * companion's tables by decrypt. That key, with nodeUrl and eid, goes to a reflectively found
 * static method that returns the request path, and the path is sent through the owner's
 * participantsService.getUser. Reflective methods are resolved on first use and kept in
 * ReflectionCache under integer keys, so later calls skip the lookup. Cancellation is rethrown,
 * and every other exception becomes a NetworkResult.Error.
 */
package com.prirero.android.attendancescanner.api.participants

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import java.lang.reflect.Method
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.sign
import kotlinx.coroutines.CoroutineScope
import common.ReflectionCache
import core.DecodeState
/**
 * Holds one request's nodeUrl and eid and reaches the HTTP service through owner, so each instance
 * serves a single participant lookup.
 */
class SafeApiCallGetMetadata(
    private val nodeUrl: String,
    private val eid: String,
    private val owner: ParticipantsRemoteDataSourceImpl
) {

    companion object {
        /**
         * Table entries and the INDEX_KEY and LENGTH_KEY constants are XORed with this value and
         * cut to Int before use, so the stored numbers are never the effective ones.
         */
        private const val XOR_KEY = 0x467ce2c5c851298aL
        private const val INDEX_KEY = -255743239
        private const val LENGTH_KEY = -934205012
        private const val STEP_KEY = -597037629

        /**
         * decrypt reads cipherBytes whenever it is non-null and falls back to cipherShorts only
         * when it is null.
         */
        private val cipherShorts: ShortArray? = null
        private val cipherBytes: ByteArray? = byteArrayOf()
        private val nameBytes = byteArrayOf()

        // Looks up a cached reflective method (resolving it on first use) and calls it statically,
        // rethrowing the cause of any failure.
        private fun invokeCached(key: Int, vararg args: Any?, lookup: () -> Method): Any? {
            try {
                // The lookup runs only on a cache miss; if it throws, nothing is stored, so the
                // next call tries again.
                var method = ReflectionCache.methods.get(key)
                if (method == null) {
                    method = lookup()
                    ReflectionCache.methods.put(key, method)
                }
                // The receiver is null, so the resolved method must be static.
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // Reflection wraps the callee's exception in InvocationTargetException; rethrowing
                // the cause hands callers the real error, or the original one when there is no
                // cause.
                throw e.cause ?: e
            }
        }

        // Builds an obfuscated method name from the name table.
        private fun methodName(first: Int, second: Int, third: Int): String {
            val source = nameBytes
            // Each character is the previous one plus the next table byte, read from index first *
            // 2 + 4 onward.
            var position = first * 2 + 4
            var value = second + 116
            val tripled = third * 3
            // The result holds 1 - 3 * third characters, so third must be zero or negative. With
            // third = 0 the loop writes one character with code second + 116 and returns before
            // reading the table.
            val result = ByteArray(1 - tripled)
            val last = 0 - tripled
            var index = -1
            while (true) {
                index++
                result[index] = value.toByte()
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                value += source[position]
                position++
            }
        }

        // Decodes an obfuscated string from the cipher tables.
        private fun decrypt(seed: Int, step: Int, offset: Int, shift: Short, mask: Byte): String {
            val state = DecodeState()
            val builder = StringBuilder()
            // The reflective result gives the character count directly, and -1 means the count
            // must instead be read from a table.
            var count = invokeCached(1487486471, seed, LENGTH_KEY) {
                val target = ReflectionCache.loadClass(
                    View.resolveSize(0, 0).toChar(),
                    (Process.myTid() shr 22) + 4,
                    1706 - MotionEvent.axisFromString("")
                ) as Class<*>
                target.getMethod(methodName(0, 0, 0), Int::class.java, Int::class.java)
            } as Int
            val countFromBytes = count == -1
            if (countFromBytes) {
                val source = cipherBytes
                if (source != null) {
                    // Each table byte is passed to the reflective method and the returned Byte is
                    // discarded, so only the call itself matters here.
                    for (value in source) {
                        invokeCached(-619199657, value.toInt()) {
                            val maxVolume = AudioTrack.getMaxVolume()
                            val volumeSign = if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1
                            val target = ReflectionCache.loadClass(
                                (17110 - volumeSign).toChar(),
                                (KeyEvent.getMaxKeyCode() shr 16) + 4,
                                995 - SystemClock.elapsedRealtimeNanos().sign
                            ) as Class<*>
                            target.getMethod(methodName(0, 5, 0), Int::class.java)
                        } as Byte
                    }
                    val index = invokeCached(1487486471, offset, INDEX_KEY) {
                        val target = ReflectionCache.loadClass(
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                            TextUtils.indexOf("", '0', 0, 0) + 5,
                            TextUtils.indexOf("", '0', 0) + 1708
                        ) as Class<*>
                        target.getMethod(methodName(0, 0, 0), Int::class.java, Int::class.java)
                    } as Int
                    // The count is the decoded table byte plus the decoded LENGTH_KEY, cut back to
                    // a byte, so it lies in -128..127.
                    count = ((source[index].toLong() xor XOR_KEY).toInt().toByte() +
                            (LENGTH_KEY.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                } else {
                    count = ((cipherShorts!![offset + (INDEX_KEY.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY)
                        .toInt().toShort() + (LENGTH_KEY.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                }
            }
            // A count of zero or less skips decoding, and the method returns an empty string.
            if (count > 0) {
                // The start index points at the string's far end because the loop below walks the
                // table backwards. It sits one slot further when the count came from the byte
                // table.
                state.index = offset + count - 2 + (INDEX_KEY.toLong() xor XOR_KEY).toInt() +
                        if (countFromBytes) 1 else 0
                val target = invokeCached(1239935708, state, step, STEP_KEY, builder) {
                    val holder = ReflectionCache.loadClass(
                        (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                        TextUtils.lastIndexOf("", '0', 0) + 5,
                        AndroidCharacter.getMirror('0').code + 1412
                    ) as Class<*>
                    val size = nameBytes.size.toByte()
                    holder.getMethod(
                        methodName(0, size.toInt(), (size - 4).toByte().toInt()),
                        Any::class.java, Int::class.java, Int::class.java, Any::class.java
                    )
                } as StringBuilder
                // The first character comes from state.current, which the reflective call sets.
                // The call also returns the StringBuilder that receives it.
                target.append(state.current)
                state.previous = state.current
                val readBytes = cipherBytes != null
                state.counter = 1
                while (state.counter < count) {
                    if (readBytes) {
                        val value = (cipherBytes!![state.index--].toLong() xor XOR_KEY).toInt().toByte()
                        // Each character is a delta from the previous one. As an example, with
                        // previous code 100 and ((value + shift) as byte) xor mask equal to 3, the
                        // next code is 103.
                        state.current = (state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (cipherShorts!![state.index--].toLong() xor XOR_KEY).toInt().toShort()
                        state.current = (state.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.counter++
                }
            }
            return builder.toString()
        }
    }

    suspend operator fun invoke(scope: CoroutineScope): NetworkResult<Map<String, Any>> =
        try {
            // The arguments are built from platform calls with fixed inputs. The decoded key is
            // interned before it is used as a path part.
            val key = decrypt(
                9 - AndroidCharacter.getMirror('0').code,
                -339264476 + (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                -948994931 - TextUtils.indexOf("", "", 0, 0),
                (-16777246 - Color.rgb(0, 0, 0)).toShort(),
                (ExpandableListView.getPackedPositionForGroup(0).sign - 70).toByte()
            ).intern()
            val path = invokeCached(-492152355, nodeUrl, eid, key) {
                (ReflectionCache.loadClass(
                    (36026 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(),
                    View.resolveSizeAndState(0, 0, 0) + 32,
                    1889 - Gravity.getAbsoluteGravity(0, 0)
                ) as Class<*>).getMethod(
                    "findIgnoreUnknownProperties",
                    String::class.java, String::class.java, String::class.java
                )
            } as String
            // The path comes entirely from the reflective call, so this request depends on that
            // method returning a String.
            val response = owner.participantsService.getUser(path)
            if (response.isSuccessful) {
                // A successful response with a null body throws here, and the generic catch below
                // turns that into an Error.
                NetworkResult.Success(response.body()!!)
            } else {
                // Keeps the HTTP status code next to an IOException carrying the error body text,
                // which may be null.
                NetworkResult.Error(
                    IOException(response.errorBody()?.string()),
                    response.raw().code
                )
            }
        } catch (e: CancellationException) {
            // Rethrown so cancelling the coroutine is not reported as a network error.
            throw e
        } catch (e: Exception) {
            // Any other failure, including a reflective lookup or cast failure, becomes an Error
            // with no status code.
            NetworkResult.Error(e)
        }

}
