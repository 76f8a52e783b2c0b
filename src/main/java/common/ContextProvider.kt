package common

import android.content.Context
import o.MainApplication

/** Hands out the application's context to code that has none of its own. */
class ContextProvider private constructor() {

    fun getContext(): Context = MainApplication.instance.applicationContext

    companion object {
        @JvmStatic
        val instance = ContextProvider()
    }
}
