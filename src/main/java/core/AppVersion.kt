package core

import o.MainApplication

/** The app's version name, as its package declares it; sent with legal document requests. */
object AppVersion {
    @JvmStatic
    val VERSION_NAME: String
        get() = MainApplication.instance.let {
            it.packageManager.getPackageInfo(it.packageName, 0).versionName ?: ""
        }
}
