package o

import android.net.Uri

/**
 * Parses a string value into a [Uri].
 */
internal class UriConverter : ValueConverter {
    override fun convert(value: Any?, blocking: ConversionContext?): Any {
        // Any non-String value, including null, makes this cast throw.
        return Uri.parse(value as String)
    }
}
