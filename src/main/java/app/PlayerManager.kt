package app

import android.net.Uri

/** What the app's own player can play: HLS, DASH and MP4 streams over http(s). */
object PlayerManager {
    @JvmStatic
    fun canPlayNatively(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val uri = Uri.parse(url)
        val path = uri.path.orEmpty().lowercase()
        return (uri.scheme == "http" || uri.scheme == "https") &&
            (path.endsWith(".m3u8") || path.endsWith(".mpd") || path.endsWith(".mp4"))
    }
}
