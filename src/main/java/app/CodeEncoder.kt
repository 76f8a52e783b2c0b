package app

import java.net.URLEncoder

/** An activation code as a segment of the node lookup's path. */
object CodeEncoder {
    @JvmStatic
    fun encode(code: String): String = URLEncoder.encode(code, "UTF-8")
}
