package o

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.provider.Settings
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's Application class. Callers name it MainApplication (o, common, core) and
 * PrireRoApplication (common, app); they all point here. It holds the documents of the activated
 * event that the screens read while the app runs.
 */
class MainApplication : Application() {

    private var configDocuments: Map<String, Any?> = emptyMap()
    private var eventData: Map<String, Any?> = emptyMap()
    private var allNavs: Any? = null

    /** The deep links that launched the app, by the id of the nav they open. */
    val launchDeeplinks = HashMap<String, HashMap<String, Any>>()

    override fun onCreate() {
        super.onCreate()
        instance = this
        PlayerRepository.setup(this)
    }

    fun configDocuments(): Map<String, Any?> = configDocuments

    /** What the app tells the server and web pages about itself and the device. */
    fun appManifest(): Map<String, Any> = com.prirero.android.models.AppManifest(this).manifestMap

    fun setConfigDocuments(documents: Map<String, Any?>) {
        configDocuments = documents
    }

    fun getEventData(): Map<String, Any?> = eventData

    fun setEventData(data: Map<String, Any?>) {
        eventData = data
    }

    /** The event's feature settings document, by feature name. */
    @Suppress("UNCHECKED_CAST")
    fun featureSettings(): Map<String, Map<String, Any?>?> =
        (configDocuments["feature_settings"] as? Map<String, Map<String, Any?>?>) ?: emptyMap()

    fun updateAllNavs(navs: Any?) {
        allNavs = navs
    }

    fun allNavs(): Any? = allNavs

    /** The branding set with the set-branding dialog, else the app's own. */
    val branding: String
        get() = getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            .getString(KEY_BRANDING, null) ?: getString(com.prirero.android.R.string.default_branding)

    fun brandingName(): String = branding

    fun getBrandingName(): String = branding

    fun theme(): String = if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        == Configuration.UI_MODE_NIGHT_YES) "dark" else "light"

    /** The id the app lock's reset codes are bound to: this install's device id. */
    fun getAccountId(): String = deviceId()

    fun deviceId(): String =
        Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: packageName

    fun screenSize(): String = resources.displayMetrics.let { "${it.widthPixels}x${it.heightPixels}" }

    fun screenAspectType(): String = resources.displayMetrics.let {
        val ratio = maxOf(it.widthPixels, it.heightPixels).toFloat() / minOf(it.widthPixels, it.heightPixels).coerceAtLeast(1)
        if (ratio > 1.9f) "long" else "normal"
    }

    fun isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

    companion object {
        const val PREFERENCES = "application"
        const val KEY_BRANDING = "branding"
        private const val BRANCH = "main"

        @get:JvmName("requireInstance")
        @JvmStatic
        lateinit var instance: MainApplication

        @JvmStatic
        fun getInstance(): MainApplication = instance

        @JvmStatic
        fun instance(): MainApplication = instance

        @JvmStatic
        fun application(): MainApplication = instance

        @JvmStatic
        fun appContext(): Context = instance.applicationContext

        /** Who the app runs for: the participant of the open event (no one while none is open). */
        @JvmStatic
        fun getEnvironmentValue(): AppEnvironment = AppEnvironment(AppEnvironment.Session(core.EventRepository.event?.pid))

        /** The su binary on the usual paths means the device is rooted. */
        @JvmStatic
        fun isDeviceRooted(): Boolean = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su")
            .any { File(it).exists() }

        @JvmStatic
        fun buildDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(
            Date(instance.packageManager.getPackageInfo(instance.packageName, 0).lastUpdateTime)
        )

        @JvmStatic
        fun getBuildDate(): String = buildDate()

        @JvmStatic
        fun branch(): String = BRANCH

        @JvmStatic
        fun getBranchName(): String = BRANCH

        @JvmStatic
        fun getCommitHash(): String =
            instance.packageManager.getPackageInfo(instance.packageName, 0).versionName ?: ""

        /** The deep links the app was launched with, by nav id. */
        @JvmStatic
        fun readLaunchDeeplink(): HashMap<String, HashMap<String, Any>> = instance.launchDeeplinks

        /** Keeps the nav a launch deep link carries (its `_id`) for the screens that open it. */
        @JvmStatic
        fun storeLaunchDeeplink(uri: Uri) {
            val id = uri.getQueryParameter("_id") ?: return
            instance.launchDeeplinks[id] = HashMap<String, Any>().apply {
                uri.queryParameterNames.forEach { name -> uri.getQueryParameter(name)?.let { put(name, it) } }
            }
        }

        /** Routes by key through dispatch: 3 is the app's link scheme. */
        @JvmStatic
        fun invokeById(args: Array<Any>, code: Int, offset: Int, seed: Int): Any? = dispatch(args, code, offset, seed)

        /** Routes by key: 3 answers the link scheme, 4 whether the device is a tablet. */
        @JvmStatic
        fun dispatch(args: Array<out Any?>, code: Int, offset: Int, seed: Int): Any? = when (code + offset) {
            3 -> SCHEME
            4 -> instance.isTablet()
            else -> null
        }

        const val SCHEME = "prirero"
    }
}
