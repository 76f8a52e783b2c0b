package core

import android.content.Context
import common.AppContextHolder

/** The application context. */
object AppContext {
    @JvmStatic
    fun get(): Context = AppContextHolder.context

    /** The app's texts; a key with no text reads as itself. */
    @JvmStatic
    fun getTranslations(): o.TranslatedResources = o.TranslatedResources()

    /** The open event. */
    @JvmStatic
    fun getSession(): common.ServiceLocator.SessionInfo = common.ServiceLocator.SessionInfo
}
