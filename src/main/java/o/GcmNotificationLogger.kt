/*
 * Handles an unrecognised GCM notification by logging its bundle text, captured once at
 * construction.
 */
package o

import android.os.Bundle
import common.Logger
class GcmNotificationLogger(
    gcmBundle: Bundle,
    private val gcmData: String = gcmBundle.toString()
) : GcmNotification() {

    override fun handle() {
        Logger.log("Unknown notification type. GCM data: $gcmData")
    }
}
