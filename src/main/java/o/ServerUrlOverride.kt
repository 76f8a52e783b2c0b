package o

import core.ApiConfig

/**
 * The diagnostics screen's server override (DebugMenuState): a chosen URL points the app's API at
 * that server; an empty one drops the override, so ApiConfig.baseUrl() falls back to its default.
 */
object ServerUrlOverride {
    @JvmStatic
    fun update(url: String) {
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, url)
    }
}
