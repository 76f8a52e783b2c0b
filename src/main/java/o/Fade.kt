/*
 * Holds a fade's animationSpec with an alpha fixed at 0, and gives value-style toString, hashCode
 * and equals over both.
 */
package o

import androidx.compose.animation.core.FiniteAnimationSpec
class Fade(
    @Suppress("UNUSED_PARAMETER") alpha: Float,
    @JvmField val animationSpec: FiniteAnimationSpec<Float>
) {
    // The alpha passed in is not kept; it is always 0.
    internal val alpha: Float = 0.0f

    override fun toString(): String {
        return "Fade(alpha=" + this.alpha + ", animationSpec=" + this.animationSpec + ')'
    }

    override fun hashCode(): Int {
        // With alpha 0, toBits is 0, so the hash equals animationSpec.hashCode().
        return this.alpha.toBits() * 31 + this.animationSpec.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Fade) {
            return false
        }

        // Float.compare agrees with the bitwise hashing, unlike ==, which treats 0.0 and -0.0 as
        // equal.
        if (java.lang.Float.compare(this.alpha, other.alpha) != 0) {
            return false
        }
        return if (this.animationSpec != other.animationSpec) {
            false
        } else true
    }
}
