/*
 * A failed image load: the drawable to show, the request that failed and its error. Equality and
 * the hash code cover all three values, so two separate but equal failures compare equal.
 */
package o

import android.graphics.drawable.Drawable

class ImageLoadError(
    override val image: Drawable?,
    override val payload: ImageLoadRequest,
    val error: Throwable,
) : ImageLoadResult() {

    override fun equals(other: Any?): Boolean {
        return this === other || (
                other is ImageLoadError &&
                        image == other.image &&
                        payload == other.payload &&
                        error == other.error
                )
    }

    override fun hashCode(): Int {
        // This combines all three fields that equals compares, and a null image contributes 0.
        return ((image?.hashCode() ?: 0) * 31 + payload.hashCode()) * 31 + error.hashCode()
    }
}
