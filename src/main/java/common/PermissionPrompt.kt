package common

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import o.AppInfo

/** The app's own explanation before the system asks for the fitness (steps) permission. */
object PermissionPrompt {

    @JvmStatic
    fun needsPrePermissionDialog(): Boolean = PermissionHelper.shouldShowRationale()

    /** Fills the "{0}" of the steps permission request text: the app's name. */
    @JvmStatic
    fun requestMessageArgument(): String = AppInfo.appName()

    object PrePermission {
        object Texts {
            @JvmStatic
            fun title(): String = PermissionHelper.Rationale.PermissionMessages.title

            @JvmStatic
            fun message(): String = AppInfo.PermissionText.FitnessPermission.rationale()
        }
    }
}

/** The app's default preferences. */
object PreferencesHelper {
    @JvmStatic
    fun sharedPreferences(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
}
