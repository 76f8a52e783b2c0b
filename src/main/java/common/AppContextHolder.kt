package common

import android.content.Context
import o.MainApplication

/**
 * The application context, for code that has no view or activity at hand.
 */
object AppContextHolder {

    @JvmStatic
    val instance: AppContextHolder get() = this

    @JvmStatic
    val context: Context get() = MainApplication.instance.applicationContext

    @JvmStatic
    val appContext: Context get() = context

    fun context(): Context = context
}
