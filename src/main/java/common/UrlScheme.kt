package common

import o.MainApplication

/** The URL schemes the app opens; APP is the app's own configured scheme. */
enum class UrlScheme(val scheme: String) {
    APP(MainApplication.SCHEME)
}
