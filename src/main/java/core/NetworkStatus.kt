/*
 * Reads connectivity from the app context's ConnectivityManager and looks up the device's first
 * non-loopback IPv4 address across its network interfaces; isNetworkAvailable is the same check as
 * isOnline.
 */
package core

import android.content.Context
import android.net.ConnectivityManager
import common.AppContextHolder
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * Whether the device is online, and its address on the network.
 */
object NetworkStatus {

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isOnline(): Boolean {
        val manager = AppContextHolder.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isNetworkAvailable(): Boolean = isOnline()

    @JvmStatic
    fun ipAddress(): String = runCatching {
        // A failure while listing interfaces, or no matching address, gives an empty string rather
        // than null.
        NetworkInterface.getNetworkInterfaces().toList()
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }?.hostAddress
    }.getOrNull().orEmpty()
}
