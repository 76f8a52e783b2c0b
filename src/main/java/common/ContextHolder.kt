package common

import android.content.Context
import o.MainApplication

/**
 * The application context, for code that runs outside a screen.
 */
object ContextHolder {
    @JvmStatic
    fun context(): Context = MainApplication.appContext()

    @JvmStatic
    val appContext: Context get() = context()
}
