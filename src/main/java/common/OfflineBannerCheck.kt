package common

import o.ConnectionStateProvider
import o.MainApplication

/**
 * Whether the offline banner stays hidden: it does while the device is connected.
 */
class OfflineBannerCheck private constructor(private val connection: ConnectionStateProvider) {

    fun isHidden(): Boolean = !connection.isOffline

    companion object {
        private val shared by lazy { OfflineBannerCheck(ConnectionStateProvider(MainApplication.appContext())) }

        @JvmStatic
        fun getInstance(): OfflineBannerCheck = shared
    }
}
