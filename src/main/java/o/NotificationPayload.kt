/*
 * Builds a notification's fields from either background job parameters or a plain key-value map,
 * and both constructors apply the same defaults. Missing identifiers become empty strings, and a
 * missing or empty title falls back to a fixed default. The body text is the first non-empty of
 * the subtitle, body and text entries. Sound, vibration and light settings are kept as raw values,
 * and CouchTyper converts the timestamp into a nullable integer.
 */
package o

import android.app.job.JobParameters
import com.prirero.android.helpers.CouchTyper

class NotificationPayload {

    val status: String
    val eid: String
    val pid: String
    val title: String
    val text: String
    val sound: Any?
    val vibrate: Any?
    val led: Any?
    val urls: Array<String>
    val timestamp: Int?

    constructor(jobParams: JobParameters) {
        // Any extra value, not only a string, is turned into text with toString, and a missing key
        // gives an empty string rather than null.
        status = jobParams.extras.get("status")?.toString() ?: ""
        eid = jobParams.extras.get("eid")?.toString() ?: ""
        pid = jobParams.extras.get("pid")?.toString() ?: ""
        title = jobParams.extras.get("title")?.toString()
            ?.takeIf { !it.isNullOrEmpty() }
            ?: run {
                AppInfo.appName()
                "Gatherly"
            }
        // The order of the chain sets the priority: with subtitle "" and body "Hi", text becomes
        // "Hi", and if all three are missing or empty it is "".
        text = jobParams.extras.get("subtitle")?.toString()
            ?.takeIf { !it.isNullOrEmpty() }
            ?: jobParams.extras.get("body")?.toString()
                ?.takeIf { !it.isNullOrEmpty() }
            ?: jobParams.extras.get("text")?.toString()
                ?.takeIf { !it.isNullOrEmpty() }
                ?: ""
        sound = jobParams.extras.get("sound")
        vibrate = jobParams.extras.get("vibrate")
        led = jobParams.extras.get("led")
        // A missing array gives an empty array, so urls is never null.
        urls = jobParams.extras.getStringArray("urls")
            ?: emptyArray()
        timestamp = CouchTyper.toInteger(jobParams.extras.get("timestamp"))
    }

    constructor(payload: Map<String, Any?>) {
        status = payload["status"]?.toString() ?: ""
        eid = payload["eid"]?.toString() ?: ""
        pid = payload["pid"]?.toString() ?: ""
        title = payload["title"]?.toString()
            ?.takeIf { !it.isNullOrEmpty() }
            ?: run {
                AppInfo.appName()
                "Gatherly"
            }
        text = payload["subtitle"]?.toString()
            ?.takeIf { !it.isNullOrEmpty() }
            ?: payload["body"]?.toString()
                ?.takeIf { !it.isNullOrEmpty() }
            ?: payload["text"]?.toString()
                ?.takeIf { !it.isNullOrEmpty() }
                ?: ""
        sound = payload["sound"]
        vibrate = payload["vibrate"]
        led = payload["led"]
        // A single value that is not a list becomes a one-element array, a list keeps all its
        // elements, and a missing key gives an empty array.
        urls = ((payload["urls"]?.let { if (it is List<*>) it else listOf(it) } ?: emptyList()) as Collection<String>)
            .toTypedArray()
        timestamp = CouchTyper.toInteger(payload["timestamp"])
    }

    companion object
}
