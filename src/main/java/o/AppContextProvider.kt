package o

import android.content.Context

/** The application's context for code that has none at hand (DiagnosticsActivity.openDestination). */
object AppContextProvider {
    @JvmStatic
    fun context(): Context = MainApplication.appContext()
}
