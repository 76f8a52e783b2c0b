/*
 * Holds an alignment, a size-mapping function, a finite IntSize animation spec and a boolean flag,
 * with equality and hashing over all four.
 */
package o

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntSize
class SizeTransformation(
    val provider: Alignment,
    val transform: (IntSize) -> IntSize,
    val spec: FiniteAnimationSpec<IntSize>,
    val flag: Boolean
) {
    override fun toString(): String =
        "createFormatterForStyleIndex(findIgnoreUnknownProperties=$provider, effectTypeIsVoIP=$transform, ProtoBufTypeBuilder=$spec, BuiltInFictitiousFunctionClassFactory=$flag)"

    /**
     * Combines the three object hashes with multiplier 31, then adds 1 when flag is true and 0
     * when it is false.
     */
    override fun hashCode(): Int {
        var result = provider.hashCode()
        result = 31 * result + transform.hashCode()
        result = 31 * result + spec.hashCode()
        result = 31 * result + (if (flag) 1 else 0)
        return result
    }

    /**
     * Checks the fields in declaration order and stops at the first mismatch. transform is
     * compared with its own equals, so two separately created lambdas may not match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SizeTransformation) return false
        if (provider != other.provider) return false
        if (transform != other.transform) return false
        if (spec != other.spec) return false
        return flag == other.flag
    }
}
