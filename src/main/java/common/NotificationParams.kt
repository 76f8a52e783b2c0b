package common

import android.app.job.JobParameters

/**
 * A scheduled notification's settings, as NotificationScheduler put them in the job's extras.
 */
class NotificationParams(params: JobParameters) {
    private val extras = params.extras

    /** The notification's status; "cancelled" shows nothing. */
    val operation: String? = extras.get("status")?.toString()
    val eventId: String? = extras.getString("eid")
    val personId: String? = extras.getString("pid")
    val title: String? = extras.getString("title")
    val body: String? = extras.getString("subtitle")
    val urlRequests: Array<String> = extras.getStringArray("urls") ?: emptyArray()
    val isVoIPNotificationType: Any? = extras.get("voip")
    val isSystemSound: Any? = extras.get("sound")
    val enableVibrate: Any? = extras.get("vibrate")
    val enableToFlashLights: Any? = extras.get("led")
}
