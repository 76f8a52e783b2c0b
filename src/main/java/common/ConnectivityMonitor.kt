package common

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Follows the device's default network while tracked (the app is in the foreground): [state] is
 * Online when a network with internet access is up. A lost connection can also be reported from
 * outside, when the event's node stops answering.
 */
class ConnectivityMonitor(private val context: () -> Context = { AppContextHolder.context }) {

    private val mutableState = MutableStateFlow(ConnectivityState.Online)
    val state: StateFlow<ConnectivityState> = mutableState.asStateFlow()

    private var callback: ConnectivityManager.NetworkCallback? = null

    private val connectivityManager: ConnectivityManager
        get() = context().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun track() {
        if (callback != null) return
        refresh()
        callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = refresh()
            override fun onLost(network: Network) = refresh()
        }.also { connectivityManager.registerDefaultNetworkCallback(it) }
    }

    fun stop() {
        callback?.let { connectivityManager.unregisterNetworkCallback(it) }
        callback = null
    }

    /** Reads the default network again. */
    fun refresh() {
        val capabilities = connectivityManager.run { getNetworkCapabilities(activeNetwork) }
        val online = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        mutableState.value = if (online) ConnectivityState.Online else ConnectivityState.Offline
    }

    fun setConnectionLost(lost: Boolean) {
        mutableState.value = if (lost) ConnectivityState.Offline else ConnectivityState.Online
    }
}

/** Whether the user chose to go on offline, with the event's offline content. */
class OfflineModeManager {
    private val mutableOfflineMode = MutableStateFlow(false)
    val offlineMode: StateFlow<Boolean> = mutableOfflineMode.asStateFlow()

    fun setOfflineMode(offline: Boolean) {
        mutableOfflineMode.value = offline
    }
}
