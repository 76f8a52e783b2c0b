package core

import android.content.Context
import common.AppContextHolder

/** The application context. */
object AppContext {
    @JvmStatic
    fun get(): Context = AppContextHolder.context

    /** The app's texts. */
    @JvmStatic
    fun getTranslations(): common.TrHelper = common.TrHelper()

    /** The open event. */
    @JvmStatic
    fun getSession(): common.ServiceLocator.SessionInfo = common.ServiceLocator.SessionInfo
}
