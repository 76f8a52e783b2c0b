package common

import android.text.Html

/** The plain text of a configuration text that may hold HTML markup or entities, for a mail. */
object TextEncoder {
    @JvmStatic
    fun encode(text: String): String = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString()
}
