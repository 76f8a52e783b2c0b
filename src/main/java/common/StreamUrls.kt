package common

import android.net.Uri

/** Tells the kinds of stream a url names apart. */
object StreamUrls {

    /** A DASH manifest (".mpd"), which the app's own player plays; other urls open in a custom tab. */
    @JvmStatic
    fun isMpdUrl(url: String): Boolean =
        Uri.parse(url).path.orEmpty().endsWith(".mpd", ignoreCase = true)
}
