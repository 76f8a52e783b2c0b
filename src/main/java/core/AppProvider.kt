package core

import o.MainApplication

/** Hands the running application to the legal documents code (its context and branding name). */
class AppProvider private constructor() {

    fun get(): MainApplication = MainApplication.instance

    companion object {
        @JvmStatic
        val instance = AppProvider()
    }
}
