package app

import com.prirero.android.R
import common.AppContextHolder

/**
 * Whether this build is the universal app (one app for every brand, where the user enters a
 * brand first) rather than a branded one: the app's universal_app setting.
 */
object UniversalAppDetector {
    @JvmStatic
    fun isDetected(): Boolean = AppContextHolder.context.resources.getBoolean(R.bool.universal_app)
}
