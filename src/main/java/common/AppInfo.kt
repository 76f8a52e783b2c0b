package common

/** The app's own version, as its package declares it. */
object AppInfo {
    @JvmStatic
    fun getAppVersion(): String {
        val context = AppContextHolder.context
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
