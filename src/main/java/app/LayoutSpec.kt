package app

import coil.size.Dimension
public class LayoutSpec(
    @JvmField
    public val displayHeight: Dimension,
    @JvmField
    public val grid: Dimension
) {
    override fun toString(): String =
        "ExchangeResponseBodySource(findIgnoreUnknownProperties=$displayHeight, BuiltInFictitiousFunctionClassFactory=$grid)"

    /**
     * Hashes the same two fields that equals compares, so equal specs always get equal hash codes.
     */
    override fun hashCode(): Int = displayHeight.hashCode() * 31 + grid.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LayoutSpec) {
            return false
        }
        if (displayHeight != other.displayHeight) {
            return false
        }
        if (grid != other.grid) {
            return false
        }
        return true
    }

    public companion object {
        /**
         * Shared instance with both sizes at SizeSpec.Undefined.
         */
        @JvmField
        public val FLOW: LayoutSpec = LayoutSpec(
            displayHeight = Dimension.Undefined,
            grid = Dimension.Undefined
        )
    }
}
