/*
 * Pairs a drawable with an enabled flag; equality and hashing both use the two fields, so equal
 * pairs match as map keys or set members.
 */
package o

import android.graphics.drawable.Drawable

class DrawableState(val drawable: Drawable,
                    val enabled: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawableState) return false
        return drawable == other.drawable && enabled == other.enabled
    }

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + enabled.hashCode()
        return result
    }
}
