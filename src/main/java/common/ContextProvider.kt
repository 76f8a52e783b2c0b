package common

import android.content.Context
import o.MainApplication

/**
 * The application context, for helpers that have no view or activity at hand.
 */
class ContextProvider private constructor() {

    fun getContext(): Context = MainApplication.instance.applicationContext

    companion object {
        @JvmField
        val instance = ContextProvider()

        @JvmStatic
        val appContext: Context get() = instance.getContext()
    }
}
