/*
 * Carries out a signal command picked by the name parameter. It can add or remove signal listeners
 * on the shared signal manager, add or remove reconnect listeners in the manager's
 * reconnectSignals map, or send a signal map. A listener added here forwards every signal it
 * receives as a webview:notify broadcast. Any exception raised while reading parameters or calling
 * the manager is logged and swallowed. An unknown name or a missing required field does nothing.
 */
package com.prirero.android.functions

import android.content.Intent
import androidx.fragment.app.Fragment
import com.prirero.android.utils.websockets.model.ReconnectedSignalEvent
import com.prirero.android.utils.websockets.model.SignalEventType
import common.Logger
import o.Dependencies
import o.WebSocketManager
class SignalFunction : PrireRoFunction() {
    private var sendSignalKey = "sendSignal"
    private var removeEventListenerKey = "removeEventListener"
    private var addEventListenerKey = "addEventListener"
    private var removeSignalListenerKey = "removeSignalListener"
    private var addSignalListenerKey = "addSignalListener"
    var signalKey = "signal"
    private var typeKey = "type"
    var listenerIdKey = "listenerId"
    private var nameKey = "name"

    override fun execute(fragment: Fragment) {
        val signalManager = Dependencies.signalManager()
        try {
            val parameters = parameters ?: mapOf<String, Any?>()
            val type: String? = parameters[typeKey] as? String
            val listenerId: String? = parameters[listenerIdKey] as? String
            val signal: Map<*, *>? = parameters[signalKey] as? Map<*, *>
            val name: String? = parameters[nameKey] as? String

            // Every branch except sendSignal needs both type and listenerId. sendSignal needs only
            // signal. Values of the wrong type are read as null by the safe casts above.
            when (name) {
                addSignalListenerKey -> {
                    if (type != null && listenerId != null) {
                        signalManager.addListener(object : WebSocketManager.SignalListener(listenerId, type) {
                            override fun onSignalReceived(signal: Map<String, Any?>) {
                                super.onSignalReceived(signal)

                                // Forward the received signal to the web views
                                val intent = Intent("webview:notify")
                                // The broadcast payload stores the signal and the listener id
                                // under the same keys that were used to read them from the
                                // parameters.
                                val data = HashMap<String, Any?>()
                                data[signalKey] = signal
                                data[listenerIdKey] = listenerId
                                intent.putExtra("webview:data", data)
                                Dependencies.broadcastManager().sendBroadcast(intent)
                            }
                        })
                    }
                }
                removeSignalListenerKey -> {
                    if (type != null && listenerId != null)
                        // Removal is given a new anonymous listener built from the same id and
                        // type, not the instance that addSignalListener registered.
                        signalManager.removeListener(object : WebSocketManager.SignalListener(listenerId, type) {})
                }

                addEventListenerKey -> {
                    if (type != null && listenerId != null) {
                        if (SignalEventType.fromString(type) == SignalEventType.RECONNECTED) {
                            // Only the RECONNECTED event type is stored. The key is type followed
                            // by listenerId, so type "reconnected" with id "a1" gives
                            // "reconnecteda1". The remove branch rebuilds the same concatenation.
                            signalManager.reconnectSignals.put(type + listenerId, ReconnectedSignalEvent(listenerId))
                        }
                    }
                }

                removeEventListenerKey -> {
                    if (type != null && listenerId != null) {
                        // This branch compares the parsed type's string against "reconnected",
                        // while the add branch compares the enum value.
                        if (SignalEventType.fromString(type).type == "reconnected") {
                            signalManager.reconnectSignals.remove(type + listenerId)
                        }
                    }
                }

                sendSignalKey -> {
                    if (signal != null) {
                        signalManager.send(signal as Map<String, Any>)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.log(e)
        }
    }

}
