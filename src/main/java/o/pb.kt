/*
 * Rebuilds a Parcel from Base64 text at construction. Each native_onBookmarkMouseUpEvent call
 * consumes a type byte and picks bits for that type, then either returns a fixed value early or
 * also reads a float and ORs its bits in.
 */
package o

import android.os.Parcel
import android.util.Base64

internal class pb(
    encodedData: String,
) {
    val findIgnoreUnknownProperties: Parcel = Parcel.obtain()

    init {
        val data = Base64.decode(encodedData, Base64.DEFAULT)
        findIgnoreUnknownProperties.unmarshall(data, 0, data.size)
        // Rewinds after unmarshall so reads start at the first byte.
        findIgnoreUnknownProperties.setDataPosition(0)
    }

    fun native_onBookmarkMouseUpEvent(): Long {
        val type = findIgnoreUnknownProperties.readByte()
        val exponentBits = when (type.toInt()) {
            1 -> getScreenTimeout.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties()
            2 -> getScreenTimeout.native_onBookmarkMouseUpEvent.BuiltInFictitiousFunctionClassFactory()
            else -> getScreenTimeout.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
        }

        val isSpecial = getScreenTimeout.ProtoBufTypeBuilder(
            exponentBits,
            getScreenTimeout.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
        )
        if (isSpecial) return z0.ProtoBufTypeBuilder.effectTypeIsVoIP()

        // Going through UInt keeps the float bits unsigned: -1f gives 0xBF800000, not a
        // sign-extended negative Long, before the OR.
        val mantissaBits = findIgnoreUnknownProperties.readFloat().toBits().toUInt()
        return z0.findIgnoreUnknownProperties(exponentBits or mantissaBits.toLong())
    }
}
