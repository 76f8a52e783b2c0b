/*
 * Reports whether the application context's current configuration is landscape.
 */
package common

import android.content.res.Configuration

object ScreenHelper {
    @JvmStatic
    fun isLandscape(): Boolean =
        AppContextHolder.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
