/*
 * Holds a URL with an integer expiry and gives it value semantics: two instances are equal, and
 * hash alike, when both url and expires match.
 */
package app

class UrlWithCookieExpiry(
    val url: String,
    val expires: Int
) {
    override fun toString(): String {
        return "UrlWithCookieExpiry(url=$url, expires=$expires)"
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + expires.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UrlWithCookieExpiry) return false
        if (url != other.url) return false
        return expires == other.expires
    }
}
