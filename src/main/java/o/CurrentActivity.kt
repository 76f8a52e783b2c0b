package o

import android.content.Context

/** The context that messages shown from outside a screen (toasts) use: the app's. */
object CurrentActivity {

    @JvmStatic
    fun get(): Context = MainApplication.appContext()
}
