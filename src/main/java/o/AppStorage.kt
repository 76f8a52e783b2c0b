package o

import common.ConnectivityMonitor
import common.ServiceLocator
import common.TrHelper

/** What the app keeps for its screens: the open event's texts and the connection state. */
object AppStorage {

    @JvmStatic
    fun translations(): TrHelper = ServiceLocator.getTranslationHelper()

    @JvmStatic
    fun connectionMonitor(): ConnectivityMonitor = ServiceLocator.connectivityMonitor
}
