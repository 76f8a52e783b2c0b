package common

import android.content.Context
import java.util.UUID

/** The install's device id: made once, kept in the app's preferences. */
object DeviceIds {
    private const val PREFS = "device_ids"
    private const val UDID = "udid"

    @JvmStatic
    @Synchronized
    fun getUdid(): String {
        val prefs = AppContextHolder.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString(UDID, null) ?: UUID.randomUUID().toString().also { prefs.edit().putString(UDID, it).apply() }
    }
}
