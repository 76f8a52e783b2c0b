/*
 * Declares callbacks for activity creation and destruction, plus registering a listener told of
 * Wi-Fi connections with DHCP details.
 */
package o

import android.app.Activity
import android.net.DhcpInfo

/**
 * interface to receive activity-level callbacks
 */
interface ActivityCallbacks {
    fun onActivityCreated(activity: Activity)

    fun onActivityDestroyed(activity: Activity)

    fun setWifiListener(listener: WifiListener)

    interface WifiListener {
        fun onWifiConnected(activity: Activity, dhcpInfo: DhcpInfo)
    }
}
