/*
 * Keeps one OkHttp WebSocket open for the current event and routes incoming signals to listeners
 * grouped by signal type. connect leads to openSocket, which builds the authenticated request and
 * registers again every type already in listenersBySignal. addListener and removeListener send
 * register or unregister messages only when a type gains its first listener or loses its last. The
 * inner SocketListener answers heartbeats and dispatches parsed signals. After a reopen it replays
 * reconnect scripts, and after a failure it retries unless stopListening ran first.
 */
package o

import android.text.TextUtils
import android.widget.ExpandableListView
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.utils.ObjectMapperFactory
import common.ReflectionCache
import common.Logger
import com.prirero.android.utils.websockets.model.ReconnectedSignalEvent
import com.prirero.android.utils.websockets.model.RegisterToSignalMessage
import com.prirero.android.utils.websockets.model.SendSignalMessage
import com.prirero.android.utils.websockets.model.UnregisterFromSignalMessage
import java.io.IOException
import java.lang.reflect.Method
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class WebSocketManager(
        private val eventHolder: EventHolder = Dependencies.eventHolder()
) {

    /**
     * The most recent socket. stopListening closes it but keeps the reference, so a later connect
     * still sees it as non-null and sets needsReconnect. onFailure compares against it to ignore
     * failures of replaced sockets.
     */
    private var webSocket: WebSocket? = null

    private val reconnectDelayMillis = 10000

    /**
     * Set by connect when a socket already existed. onOpen clears it and only then runs the
     * reconnect scripts and onSignalReconnected callbacks.
     */
    private var needsReconnect: Boolean = false
    /**
     * True from onOpen until onClosing, onClosed or onFailure; onFailure checks it after its
     * pause.
     */
    private var isConnected: Boolean = false
    /**
     * Set by stopListening and cleared by openSocket; while true, onFailure does not reconnect.
     */
    private var stopRequested: Boolean = false

    /**
     * A type stays in this map only while it has at least one listener, and every present type is
     * registered on each new socket.
     */
    private val listenersBySignal: MutableMap<String, MutableList<SignalListener>> = hashMapOf()

    /**
     * Its values are app scripts re-run with eventType "reconnected" whenever a socket opens after
     * an earlier one; only the values are read here.
     */
    val reconnectSignals = hashMapOf<String, ReconnectedSignalEvent>()

    /**
     * With pid 42 these give listenerId showInAppNotification_42 and signal type
     * notifications/showInAppNotification/42.
     */
    private val listenerIdFormat = "showInAppNotification_%s"
    private val signalTypeFormat = "notifications/showInAppNotification/%s"

    /**
     * Created on the first openSocket and reused afterwards, so it keeps the pid of the event
     * current at that time.
     */
    private var notificationListener: SignalListener? = null

    fun connect(
            signal: Map<String, Any>? = null,
            forceReconnect: Boolean = false
    ) {
        // Without a current event there is no URL or auth key, so nothing happens, and a signal
        // handed over by send is dropped.
        if (eventHolder.currentEvent == null) return

        // stopListening unregisters all types and closes the old socket first; openSocket then
        // clears stopRequested again.
        if (forceReconnect) {
            stopListening("stop listening to old events")
        }
        if (webSocket != null) {
            // onOpen runs the reconnect handling once the new connection is open
            needsReconnect = true
        }

        openSocket(signal)
    }

    private fun openSocket(signal: Map<String, Any>? = null) {
        val event = eventHolder.currentEvent ?: return

        // The socket URL comes from a reflectively loaded method that is cached after the first lookup
        val socketUrl = try {
            var method = ReflectionCache.methodCache[2055210740]
            if (method == null) {
                val c = (36026 - TextUtils.getCapsMode("", 0, 0)).toChar()
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                // The static method toViewConnectivity, taking a PrireRoEvent, is looked up on the
                // class returned by ReflectionCache.loadClass and invoked with a null receiver.
                method = (ReflectionCache.loadClass(
                        c,
                        32 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
                        TextUtils.indexOf("", "", 0) + 1889) as Class<*>)
                        .getMethod("toViewConnectivity", PrireRoEvent::class.java)
                ReflectionCache.methodCache[2055210740] = method
            }
            (method as Method).invoke(null, event) as String
        } catch (e: Throwable) {
            // Method.invoke wraps whatever the target throws in an InvocationTargetException;
            // rethrowing its cause gives callers of connect or send the original exception.
            throw e.cause ?: e
        }

        // The event's authKey travels as the x-auth-token header of the upgrade request.
        val request = Request.Builder()
                .url(socketUrl)
                .addHeader("x-auth-token", event.authKey).build()
        // Cleared before the new socket exists, so a failure of this socket may trigger a retry,
        // even right after a forced reconnect.
        stopRequested = false
        // Replacing the field makes any earlier socket stale for the identity check in onFailure.
        webSocket = Dependencies.okHttpClient().newWebSocket(request, SocketListener())

        // OkHttp queues sends until the handshake finishes, so the signal goes out on this socket;
        // webSocket is already set, so send does not call connect again.
        if (signal != null) {
            send(signal)
        }

        // Registrations belong to a connection, so every known type is registered again on the new
        // socket.
        for (signalType in listenersBySignal.keys) {
            webSocket?.send(RegisterToSignalMessage(signalType).toString())
        }

        val pid = event.pid

        if (notificationListener == null) {
            notificationListener = object : SignalListener(
                    String.format(listenerIdFormat, pid),
                    String.format(signalTypeFormat, pid)) {
                override fun onSignalReceived(signal: Map<String, Any?>) {
                    super.onSignalReceived(signal)
                    // Signals without a map under notificationPayload are ignored.
                    val notificationPayload = signal["notificationPayload"] as? Map<String, Any?>
                    if (notificationPayload != null) {
                        InAppNotificationHandler.handlePayload(notificationPayload)
                    }
                }
            }
        }
        // addListener ignores an equal listener, so each socket gets exactly one register message
        // for this type: from addListener on the first open, from the loop above on later ones.
        addListener(notificationListener)
    }

    fun stopListening(reason: String? = null) {
        stopRequested = true
        for (signalType in listenersBySignal.keys) {
            webSocket?.send(UnregisterFromSignalMessage(signalType).toString())
        }

        // 1000 is the normal-closure code; cancel then releases the connection immediately.
        webSocket?.close(1000, reason)
        webSocket?.cancel()
    }

    fun send(signal: Map<String, Any>) {
        // Only the type key is checked here.
        if (signal["type"] == null) {
            throw IllegalStateException("A signal needs to have a type")
        }

        val theWebSocket = webSocket
        // With no socket yet, connect opens one and openSocket sends this signal, so nothing more
        // is done here.
        if (theWebSocket == null) {
            connect(signal, false)
            return
        }
        val message = SendSignalMessage(signal).toString()
        theWebSocket.send(message)
    }

    private fun sendRegister(message: RegisterToSignalMessage) {
        Logger.info("AppWebSocketListener sendRegisterToSignal: $message")
        webSocket?.send(message.toString())
    }

    private fun sendUnregister(message: UnregisterFromSignalMessage) {
        Logger.info("AppWebSocketListener sendUnregisterToSignal: $message")
        webSocket?.send(message.toString())
    }

    /**
     * Only the first listener of a type sends a register message; later ones, and any listener
     * equal to one already present, send nothing.
     */
    @Synchronized
    fun addListener(listener: SignalListener?) {
        if (listener == null) return
        Logger.info("AppWebSocketListener add: $listener")
        val listeners = listenersBySignal[listener.signalType] ?: mutableListOf()
        if (listeners.contains(listener)) return

        val registerToSignal = listeners.isEmpty()

        listeners.add(listener)
        listenersBySignal[listener.signalType] = listeners

        if (registerToSignal) {
            sendRegister(RegisterToSignalMessage(listener.signalType))
        }
    }

    @Synchronized
    fun removeListener(listener: SignalListener?) {
        if (listener == null) return
        val listeners = listenersBySignal[listener.signalType] ?: mutableListOf()

        // An unregister message goes out only when this removal empties the list; removing an
        // absent listener sends nothing.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            sendUnregister(UnregisterFromSignalMessage(listener.signalType))
        }

        // Keeps stored lists from ever being empty.
        if (listeners.isEmpty()) {
            listenersBySignal.remove(listener.signalType)
        } else {
            listenersBySignal[listener.signalType] = listeners
        }
    }

    /**
     * Subclasses override the two callbacks. Equality ignores the subclass and compares only
     * listenerId and signalType, so addListener and removeListener treat separate instances with
     * the same two strings as one listener.
     */
    open class SignalListener(
            var listenerId: String,
            var signalType: String
    ) {
        open fun onSignalReceived(signal: Map<String, Any?>) {}
        open fun onSignalReconnected() {}

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SignalListener) return false

            if (listenerId != other.listenerId) return false
            if (signalType != other.signalType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = listenerId.hashCode()
            result = 31 * result + signalType.hashCode()
            return result
        }

        override fun toString(): String {
            return "AppWebSocketListener(listenerId='$listenerId', signalType='$signalType')"
        }
    }

    inner class SocketListener : WebSocketListener() {

        /**
         * OkHttp calls these methods on its own thread, not the caller's.
         */
        override fun onOpen(webSocket: WebSocket, response: Response) {
            isConnected = true
            Logger.debug("PrireRoWebSocketListener#onOpen()")

            // The first connection skips this replay; only opens that follow an earlier socket run
            // it.
            if (needsReconnect) {
                needsReconnect = false

                for (signalEvent in reconnectSignals.values) {
                    val appScriptPath = signalEvent.appScriptPath
                    val params = mapOf("eventType" to "reconnected")
                    val appScriptInfo = AppScriptInfo(appScriptPath, params)

                    // A failing script is logged, so the remaining scripts and the listener
                    // callbacks still run.
                    try {
                        Dependencies.appScriptsExecutor().executeAppScript(appScriptInfo)
                    } catch (ex: Exception) {
                        Logger.error(ex)
                    }

                }
                for (listeners in listenersBySignal.values) {
                    for (listener in listeners) {
                        listener.onSignalReconnected()
                    }
                }
            }
        }

        override fun onMessage(webSocket: WebSocket, message: String) {
            Logger.debug(
                    "PrireRoWebSocketListener#onMessage($webSocket, $message)"
            )

            // Primus heartbeat: answer a ping with a pong
            if (message.contains("primus::ping")) {
                Logger.debug("Send pong response to primus")
                webSocket.send(message.replace("ping", "pong"))
                return
            }

            val mapper = ObjectMapperFactory.objectMapper()
            try {
                // Jackson parse errors are IOExceptions and end in the warning below. For example,
                // {"signal":{"type":"notifications/showInAppNotification/42","notificationPayload":{...}}}
                // reaches the notification listener for pid 42.
                val jsonMap = mapper.readValue(message, object : TypeReference<Map<String, Any>>() {})
                val jsonMessageSignalObject = jsonMap["signal"]

                if (jsonMessageSignalObject != null) {
                    val jsonMessageSignal = mapper.convertValue(jsonMessageSignalObject, object : TypeReference<Map<String, Any>>() {})
                    // A missing type becomes the empty string, which matches only if a listener
                    // was added under that type.
                    val jsonMessageSignalType = jsonMessageSignal["type"]?.toString() ?: ""
                    // Dispatch runs over a copy taken under the manager's lock, so a listener may
                    // add or remove listeners while it is being called.
                    val listeners = synchronized(this@WebSocketManager) {
                        listenersBySignal[jsonMessageSignalType]?.toList()
                    } ?: listOf()
                    for (listener in listeners) {
                        listener.onSignalReceived(jsonMessageSignal)
                    }
                }
            } catch (e: IOException) {
                Logger.warn("Unable to get signal for websocket message")
            }

        }

        /**
         * Binary frames are only logged.
         */
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            Logger.debug("PrireRoWebSocketListener#onMessage(WebSocket, ByteString)")
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            Logger.debug("PrireRoWebSocketListener#onClosing()")
            isConnected = false
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            Logger.debug("PrireRoWebSocketListener#onClosed()")
            isConnected = false
        }

        /**
         * Runs on OkHttp's callback thread, which the pause below blocks.
         */
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            isConnected = false

            Logger.error(t)

            // An interrupt during the pause ends the handler without a retry.
            try {
                // wait 10 seconds before retrying the connection
                Thread.sleep(reconnectDelayMillis.toLong())
                // No retry follows if a socket opened meanwhile, a stop was requested, or this
                // failure belongs to a replaced socket. Because the old reference is still set,
                // connect marks needsReconnect, so the reopened socket replays the reconnect
                // scripts.
                if (!isConnected && !stopRequested && webSocket === this@WebSocketManager.webSocket) {
                    connect(forceReconnect = false)
                }
            } catch (ignore: InterruptedException) {
            }

        }
    }
}
