package common

import okhttp3.HttpUrl.Companion.toHttpUrl

object UrlUtils {
    /** The url with each of params added to its query string (values URL-encoded). */
    @JvmStatic
    fun buildUrl(url: String, params: Map<String, String>): String {
        val builder = url.toHttpUrl().newBuilder()
        params.forEach { (name, value) -> builder.addQueryParameter(name, value) }
        return builder.build().toString()
    }
}
