package common

import android.os.Bundle
import androidx.core.os.bundleOf

/** The arguments of the custom tab destination (R.id.to_custom_tab): the url it opens. */
object CustomTabArgs {
    const val URL = "url"

    @JvmStatic
    fun createBundle(url: String): Bundle = bundleOf(URL to url)
}
