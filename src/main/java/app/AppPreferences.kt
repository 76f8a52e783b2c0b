package app

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/** The app's default shared preferences, read and edited through [store]. */
class AppPreferences private constructor(val store: SharedPreferences) {

    companion object {
        @JvmStatic
        fun of(context: Context): AppPreferences = AppPreferences(PreferenceManager.getDefaultSharedPreferences(context))

        /** The preferences themselves. */
        @JvmStatic
        fun getPreferences(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    }
}
