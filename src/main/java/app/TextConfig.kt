/*
 * Holds text layout settings as a value type (margin, size, colour, style, alignment and line
 * limit) with field-by-field equality, hashing and a readable string form.
 */
package app

internal class TextConfig internal constructor(
    override val margin: Margins,
    @JvmField val size: Int,
    @JvmField val color: String,
    private val style: String,
    @JvmField val alignment: String?,
    @JvmField val maxNumOfLines : Int
) : ElementConfig(margin) {

    /**
     * All six properties are compared, including the private style, so configs that differ only in
     * style are unequal; super.equals is not consulted.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextConfig) return false
        if (margin != other.margin) return false
        if (size != other.size) return false
        if (color != other.color) return false
        if (style != other.style) return false
        if (alignment != other.alignment) return false
        if (maxNumOfLines != other.maxNumOfLines) return false

        return true
    }

    /**
     * The same six fields are folded with multiplier 31, matching equals; a null alignment
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = margin.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + (alignment?.hashCode() ?: 0)
        result = 31 * result + maxNumOfLines.hashCode()
        return result
    }

    /**
     * The private style is included here as well, so it shows in logs even though it has no public
     * accessor.
     */
    override fun toString(): String {
        return "TextConfig(margin=$margin, " +
                "size=$size, " +
                "color=$color, " +
                "style=$style, " +
                "alignment=$alignment, " +
                "maxNumOfLines=$maxNumOfLines)"
    }


}
