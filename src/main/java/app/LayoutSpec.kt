/*
 * Holds a width and a height, both coil Dimension values, and compares two instances by those
 * fields. The companion's ORIGINAL instance is shared.
 */
package app

import coil.size.Dimension
public class LayoutSpec(
    @JvmField
    public val width: Dimension,
    @JvmField
    public val height: Dimension
) {
    override fun toString(): String =
        "ExchangeResponseBodySource(findIgnoreUnknownProperties=$width, BuiltInFictitiousFunctionClassFactory=$height)"

    /**
     * Combines the two hashes as width times 31 plus height, matching the fields that equals
     * compares.
     */
    override fun hashCode(): Int = width.hashCode() * 31 + height.hashCode()

    /**
     * Two specs are equal only when their widths and their heights are both equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LayoutSpec) {
            return false
        }
        if (width != other.width) {
            return false
        }
        if (height != other.height) {
            return false
        }
        return true
    }

    public companion object {
        /**
         * Shared instance with both sizes at Dimension.Undefined.
         */
        @JvmField
        public val ORIGINAL: LayoutSpec = LayoutSpec(
            width = Dimension.Undefined,
            height = Dimension.Undefined
        )
    }
}
