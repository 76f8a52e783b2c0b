package app

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/** The app's default shared preferences, read and edited through [store]. */
class AppPreferences private constructor(val store: Store) {

    class Store(private val preferences: SharedPreferences) {
        /** The stored string, or [defaultValue] when there is none. */
        fun a(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

        /** An editor of the preferences. */
        fun a(): SharedPreferences.Editor = preferences.edit()
    }

    companion object {
        @JvmStatic
        fun of(context: Context): AppPreferences = AppPreferences(Store(PreferenceManager.getDefaultSharedPreferences(context)))

        /** The preferences themselves. */
        @JvmStatic
        fun getPreferences(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    }
}
