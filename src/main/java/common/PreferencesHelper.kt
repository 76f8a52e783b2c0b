/*
 * Opens the file named by MainApplication.PREFERENCES in private mode, whichever context is
 * passed.
 */
package common

import android.content.Context
import android.content.SharedPreferences
import o.MainApplication

/**
 * The app's own preferences file.
 */
object PreferencesHelper {
    @JvmStatic
    fun sharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(MainApplication.PREFERENCES, Context.MODE_PRIVATE)
}
