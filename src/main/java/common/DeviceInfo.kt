package common

import android.os.Build
import java.util.Locale

/** What the device reports about itself in the app's device status. */
object DeviceInfo {
    @JvmStatic
    fun getDeviceLongName(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    @JvmStatic
    fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""

    @JvmStatic
    fun getSystemDefaultLocaleString(): String = Locale.getDefault().toString()
}
