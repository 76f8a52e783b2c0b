package o

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View

import java.lang.reflect.Method

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Simple monitor observing information on network connectivity.
 *
 * Provides [state] for tracking current network connectivity and providing subtle but robust debouncing
 * for [debouncedEvents]. That means [debouncedEvents] are only emitted, if they are still valid after
 * [TIME_DEBOUNCE_CONNECTION_ISSUE] milliseconds.
 *
 * @param connectivityManager [ConnectivityManager] instance to use for checking network status.
 * @param serverInfoStore server info data, providing the event whose node is checked.
 */
@SuppressLint("MissingPermission")
class ConnectionStateMonitor(
    private val connectivityManager: ConnectivityManager,
    private val serverInfoStore: ServerInfoStore,
    private val infoApi: InfoApi,
    private val broadcastSender: BroadcastSender,
    private val scope: CoroutineScope,
) {

    private val mutableState = MutableStateFlow<ConnectionState>(ConnectionState.Idle)

    /**
     * State holding the current connection state.
     */
    val state: StateFlow<ConnectionState> = mutableState.asStateFlow()

    private val eventFlow = MutableSharedFlow<ConnectionEvent>()

    /**
     * Flow of emitted connectivity events, debounced to ignore short state changes.
     *
     * An event is emitted to this flow, if issues or improvements persist for more than
     * [TIME_DEBOUNCE_CONNECTION_ISSUE] milliseconds (3 seconds by default).
     */
    @OptIn(FlowPreview::class)
    val debouncedEvents: SharedFlow<ConnectionEvent> = eventFlow
        .debounce(TIME_DEBOUNCE_CONNECTION_ISSUE)
        .onEach(::handleEvent)
        .shareIn(scope, SharingStarted.Eagerly)

    /**
     * Flow of server check signals.
     */
    private val checkSignalFlow = MutableSharedFlow<ServerCheckSignal>()
    val checkSignals: SharedFlow<ServerCheckSignal> = checkSignalFlow.asSharedFlow()

    init {
        // set initial state
        updateState()

        // observe network changes
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                if (mutableState.value == ConnectionState.Disconnected) {
                    // connection was lost before
                    scope.launch { eventFlow.emit(ConnectionEvent.Regained) }
                }
                if (mutableState.value != ConnectionState.Checking) {
                    // server isn't being checked
                    mutableState.update { ConnectionState.Connected }
                } else {
                    checkServerInfo()
                }
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                if (mutableState.value == ConnectionState.Connected) {
                    // connection was fine before
                    scope.launch { eventFlow.emit(ConnectionEvent.Lost) }
                }
                if (mutableState.value != ConnectionState.Checking) {
                    // server isn't being checked
                    mutableState.update { ConnectionState.Disconnected }
                }
            }

            override fun onUnavailable() {
                super.onUnavailable()
                if (mutableState.value != ConnectionState.Checking) {
                    // server isn't being checked
                    mutableState.update { ConnectionState.Disconnected }
                }
            }
        })
    }

    /**
     * Emitted by [debouncedEvents], sends out broadcast with new connection state.
     */
    private fun handleEvent(event: ConnectionEvent) {
        val connectionState = when (event) {
            ConnectionEvent.Lost -> "STATE_CONNECTION_LOST"
            ConnectionEvent.Regained -> "STATE_CONNECTION_REGAINED"
            else -> return
        }
        val minVolume = AudioTrack.getMinVolume()
        val actionLength = 48 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
        val action = decrypt(actionLength, charArrayOf()).intern()
        broadcastSender.send(Intent(action).apply {
            putExtra("STATE_EXTRA", connectionState)
        })
    }

    /**
     * Updates connectivity [state] instantly based on underlying network/internet-related state.
     */
    private fun updateState() {
        mutableState.update {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> connectivityManager.run {
                    val network = activeNetwork
                    val networkCapabilities = getNetworkCapabilities(network)
                    when {
                        // no active network, issue on device side
                        network == null -> {
                            ConnectionState.Disconnected
                        }

                        // capabilities of the network are unknown
                        networkCapabilities == null -> {
                            ConnectionState.Disconnected
                        }

                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                            ConnectionState.Connected
                        }

                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                            ConnectionState.Connected
                        }

                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                            ConnectionState.Connected
                        }

                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> {
                            ConnectionState.Connected
                        }

                        else -> ConnectionState.Connected
                    }
                }

                // older devices only report whether the active network is connected
                else -> connectivityManager.run {
                    if (activeNetworkInfo?.isConnected == true) ConnectionState.Connected
                    else ConnectionState.Disconnected
                }
            }
        }
    }

    /**
     * Checks whether the node of the current event is reachable and updates [state] accordingly.
     */
    fun checkServerInfo() {
        scope.launch {
            // signal starting a check
            checkSignalFlow.emit(ServerCheckSignal.Start)

            // short delay before making a request
            delay(TIME_DEBOUNCE_CONNECTION_ISSUE / 6)

            // without an event or without network there is nothing to check
            if (serverInfoStore.event == null || mutableState.value == ConnectionState.Disconnected) {
                checkSignalFlow.emit(ServerCheckSignal.Stop)
                return@launch
            }

            // check if node is available
            val info = runCatching {
                val infoUrl = "${serverInfoStore.event!!.nodeUrl}/api/v1/info"
                infoApi.get(infoUrl)
            }

            if (info.isSuccess && mutableState.value == ConnectionState.Checking) {
                // server is back available
                updateState()
            }

            if (info.isFailure) {
                // network/internet is fine but server is not available
                mutableState.update { ConnectionState.Checking }
            }

            // signal ending a check
            checkSignalFlow.emit(ServerCheckSignal.Stop)
        }
    }

    /**
     * Returns `true` if internet/network is available and server is reachable, otherwise `false`.
     */
    fun isConnected() = mutableState.value == ConnectionState.Connected

    companion object {
        // Debounce time of connection events, in milliseconds.
        const val TIME_DEBOUNCE_CONNECTION_ISSUE = 3 * 1000L

        // Keys of the string cipher used by decrypt().
        private var firstRoundKey = '\u0000'
        private var secondMixKey = '\u0000'
        private var firstMixKey = '\u0000'
        private var secondRoundKey = '\u0000'

        // Byte deltas from which decodeName() builds method names.
        private val nameBytes = byteArrayOf()

        init {
            setUpCipherKeys()
        }

        internal fun setUpCipherKeys() {
            firstRoundKey = '\u56d6'
            secondMixKey = '\u5695'
            firstMixKey = '\u6e31'
            secondRoundKey = '\ue702'
        }

        /**
         * Decodes an encrypted string: each pair of chars runs through 16 rounds of a
         * TEA-like cipher whose round function is looked up by reflection.
         */
        private fun decrypt(length: Int, chars: CharArray): String {
            val cursor = CipherCursor()
            val decoded = CharArray(chars.size)
            cursor.position = 0
            val block = CharArray(2)
            while (cursor.position < chars.size) {
                block[0] = chars[cursor.position]
                block[1] = chars[cursor.position + 1]
                var sum = 58224
                repeat(16) {
                    val right = block[1]
                    val left = block[0]
                    val leftMix = (left.code + sum) xor
                        ((left.code shl 4) + (firstMixKey.code.toLong() xor 0x8be117b43ab2dcb2uL.toLong()).toInt().toChar().code)
                    val leftShift = left.code ushr 5
                    val newRight = try {
                        var roundFunction: Any? = ReflectionCache.methodCache.get(-1352126195)
                        if (roundFunction == null) {
                            val cipherClass = ReflectionCache.loadClass(
                                (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                                16 - View.resolveSizeAndState(0, 0, 0),
                                KeyEvent.getModifierMetaStateMask().toByte() + 1415,
                            ) as Class<*>
                            val seed: Byte = 0
                            roundFunction = cipherClass.getMethod(
                                decodeName(seed, seed.toInt(), seed.toShort()),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                            )
                            ReflectionCache.methodCache.put(-1352126195, roundFunction)
                        }
                        (roundFunction as Method).invoke(null, right.code, leftMix, leftShift, firstRoundKey.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[1] = newRight
                    val currentLeft = block[0]
                    val rightMix = (newRight.code + sum) xor
                        ((newRight.code shl 4) + (secondMixKey.code.toLong() xor 0x8be117b43ab2dcb2uL.toLong()).toInt().toChar().code)
                    val rightShift = newRight.code ushr 5
                    val newLeft = try {
                        var roundFunction: Any? = ReflectionCache.methodCache.get(-1352126195)
                        if (roundFunction == null) {
                            val classSeed = (TextUtils.lastIndexOf("", '0', 0) + 1).toChar()
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val cipherClass = ReflectionCache.loadClass(
                                classSeed,
                                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 16,
                                View.resolveSize(0, 0) + 1414,
                            ) as Class<*>
                            val seed: Byte = 0
                            roundFunction = cipherClass.getMethod(
                                decodeName(seed, seed.toInt(), seed.toShort()),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                            )
                            ReflectionCache.methodCache.put(-1352126195, roundFunction)
                        }
                        (roundFunction as Method).invoke(null, currentLeft.code, rightMix, rightShift, secondRoundKey.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = newLeft
                    sum -= 40503
                }
                decoded[cursor.position] = block[0]
                decoded[cursor.position + 1] = block[1]
                // moves the cursor on to the next pair
                try {
                    var advance: Any? = ReflectionCache.methodCache.get(1377839202)
                    if (advance == null) {
                        val classSeed = (27755 - Drawable.resolveOpacity(0, 0)).toChar()
                        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                        advance = (ReflectionCache.loadClass(
                            classSeed,
                            30 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                            Color.blue(0) + 110,
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        ReflectionCache.methodCache.put(1377839202, advance)
                    }
                    (advance as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(decoded, 0, length)
        }

        /**
         * Builds a name from running sums over [nameBytes].
         */
        private fun decodeName(seed: Byte, lengthSeed: Int, valueSeed: Short): String {
            var index = seed * 3 + 4
            var value = valueSeed * 3 + 122
            val length = 1 - lengthSeed * 3
            val source = nameBytes
            val bytes = ByteArray(length)
            var position = 0
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    // each byte becomes a char with a zero high byte
                    return String(CharArray(length) { (bytes[it].toInt() and 0xff).toChar() })
                }
                value += source[index]
                index++
                position = next
            }
        }
    }
}
