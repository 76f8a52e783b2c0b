package common

import android.os.Build
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Locale

/**
 * What the app tells its server and its web pages about the device: platform, model, OS version,
 * locale and language, the install's own id, its IP address. Callers also name it DeviceUtils,
 * DeviceId, UdidProvider, NetworkInfo and NetworkUtils.
 */
object DeviceInfo {
    @JvmStatic
    fun platform(): String = "android"

    @JvmStatic
    fun currentLocale(): Locale = Locale.getDefault()

    @JvmStatic
    fun languageCode(): String = Locale.getDefault().language

    @JvmStatic
    fun getSystemIso639Language(): String = Locale.getDefault().isO3Language

    @JvmStatic
    fun getSystemDefaultLocaleString(): String = Locale.getDefault().toString()

    @JvmStatic
    fun getDeviceLongName(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    @JvmStatic
    fun getOsVersion(): String = Build.VERSION.RELEASE ?: Build.VERSION.SDK_INT.toString()

    /** The install's own id (DeviceIds). */
    @JvmStatic
    fun udid(): String = DeviceIds.getUdid()

    @JvmStatic
    fun getUdid(): String = DeviceIds.getUdid()

    /** Apps cannot read the hardware address since Android 6, so there is none to give. */
    @JvmStatic
    fun macAddress(): String? = null

    /** The network the device is on: "wifi", "cellular", "ethernet", "other", or "none". */
    @JvmStatic
    fun getConnectionType(): String {
        val manager = AppContextHolder.context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)
            as? android.net.ConnectivityManager ?: return "none"
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
        return when {
            capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
    }

    @JvmStatic
    fun networkType(): String = getConnectionType()

    /** The first IPv4 address of an interface that is up and not the loopback one, else "". */
    @JvmStatic
    fun getIpAddress(): String = try {
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address }?.hostAddress.orEmpty()
    } catch (e: Exception) {
        ""
    }
}

/** The app's version, as its build gives it. */
class BuildInfo private constructor() {
    val versionName: String = AppVersion.VERSION_NAME

    companion object {
        @JvmField
        val INSTANCE = BuildInfo()
    }
}

object AppVersion {
    const val VERSION_NAME = "2.31.0"

    @JvmStatic
    fun getVersion(): String = VERSION_NAME
}

/** Lets the app's functions answer a web page: runs the given javascript: url in its web view. */
interface JsBridgeListener {
    fun loadUrlOnTarget(url: String)
}
