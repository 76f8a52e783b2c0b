/*
 * Keeps a StateFlow of ConnectionState in step with the device's default network. It is seeded by
 * one synchronous read of the active network, then the callback registered at construction
 * overwrites it: availability sets Connected directly, while a loss re-reads the active network,
 * so another still-connected network keeps it Connected.
 */
package o

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The device's connection as the screens see it: Connected while the active network is connected,
 * else Disconnected. Updated by the system's default-network callback.
 */
@SuppressLint("MissingPermission")
class ConnectionStateProvider(context: Context) {

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Must stay below connectivityManager, since property initializers run in order and
     * currentState reads that field.
     */
    private val mutableState = MutableStateFlow(currentState())
    val connectionState: StateFlow<ConnectionState> = mutableState.asStateFlow()

    /**
     * True in every state but Connected.
     */
    val isOffline: Boolean get() = connectionState.value != ConnectionState.Connected

    init {
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                mutableState.value = ConnectionState.Connected
            }

            override fun onLost(network: Network) {
                mutableState.value = currentState()
            }
        })
    }

    private fun currentState(): ConnectionState {
        @Suppress("DEPRECATION")
        return if (connectivityManager.activeNetworkInfo?.isConnected == true) {
            ConnectionState.Connected
        } else {
            ConnectionState.Disconnected
        }
    }
}
