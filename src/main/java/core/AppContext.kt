package core

import android.content.Context
import common.AppContextHolder

/** The application context. */
object AppContext {
    @JvmStatic
    fun get(): Context = AppContextHolder.context
}
