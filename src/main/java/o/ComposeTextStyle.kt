/*
 * Sealed text style whose content is one TextStyleData. Equality and hashing depend on that data
 * alone, so two styles holding equal data are equal.
 */
package o

sealed class ComposeTextStyle {

    companion object {
        init {
            // Built with all defaults; the instance is not kept.
            TextStyleImpl(TextStyleData())
        }
    }

    abstract val data: TextStyleData

    /**
     * Each field comes from this style unless it is null, and then from other. For example, no
     * fontWeight here and bold in other gives bold.
     */
    fun withFallback(other: ComposeTextStyle): ComposeTextStyle = TextStyleImpl(
        TextStyleData(
            brush = this.data.brush ?: other.data.brush,
            fontWeight = this.data.fontWeight ?: other.data.fontWeight,
            textDecoration = this.data.textDecoration ?: other.data.textDecoration,
            fontFamily = this.data.fontFamily ?: other.data.fontFamily,
        )
    )

    override fun equals(other: Any?): Boolean = other is ComposeTextStyle && other.data == data

    override fun hashCode(): Int = data.hashCode()
}
