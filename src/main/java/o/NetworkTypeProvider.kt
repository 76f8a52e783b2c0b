/*
 * Reports the current network's transport as a short label by reading the capabilities of the
 * active network.
 */
package o

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import common.AppContextHolder

/** The kind of network the device is on now, as the analytics events report it. */
object NetworkTypeProvider {
    @JvmStatic
    fun currentNetworkType(): String {
        val manager = AppContextHolder.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // It returns "none" when there is no connectivity service, no active network, or no
        // capabilities.
        val capabilities = manager?.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
        // The checks run in order, so a network with both Wi-Fi and cellular is reported as
        // "wifi".
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
    }
}
