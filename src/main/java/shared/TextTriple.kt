/*
 * Holds three strings, each defaulting to empty, with a toString that prints them in declaration
 * order.
 */
package shared

data class TextTriple(
    val primary: String = "",

    val secondary: String = "",

    val tertiary: String = "",


) {
    override fun toString(): String =
        "getHeaderString(findIgnoreUnknownProperties=" + primary +
            ", ProtoBufTypeBuilder=" + secondary +
            ", BuiltInFictitiousFunctionClassFactory=" + tertiary + ")"
}
