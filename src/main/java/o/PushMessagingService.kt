/*
 * Receives Firebase Cloud Messaging callbacks: each incoming data message is copied key by key
 * into a Bundle of strings and handed to FirebasePushMessage to unwrap and handle. Each new
 * registration token triggers a device status document update and a log entry.
 */
package o

import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.prirero.android.models.DeviceStatus
import common.Logger

class PushMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        // Messages without a data payload are ignored.
        if (message.data.isEmpty()) return
        val bundle =
            Bundle().apply {
                for ((key, value) in message.data) {
                    putString(key, value)
                }
            }
        FirebasePushMessage.unwrap(bundle).handle()
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        DeviceStatus.updateDeviceStatusDocument()
        Logger.log("FCM token received")
    }

    override fun onCreate() {
        super.onCreate()
    }

    public override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }
}
