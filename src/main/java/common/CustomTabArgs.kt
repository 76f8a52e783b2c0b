package common

import android.os.Bundle

/** The arguments of the custom tab destination (R.id.to_custom_tab): the url it opens, as ChromeCustomTabsNavigator reads it. */
object CustomTabArgs {
    const val URL = "url"

    @JvmStatic
    fun createBundle(url: String): Bundle = app.UriLauncher.createBundle(url)
}
