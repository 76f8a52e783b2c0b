package o

import android.os.Bundle
import common.Logger as AppLog

class GcmNotificationLogger(
    gcmBundle: Bundle,
    private val gcmData: String = gcmBundle.toString()
) : GcmNotification() {

    override fun handle() {
        AppLog.log("Unknown notification type. GCM data: $gcmData")
    }
}
