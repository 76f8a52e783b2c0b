/*
 * Wraps one ExchangeResponseBodySource and returns it from the suspend
 * BuiltInFictitiousFunctionClassFactory. Two instances are equal, and hash alike, exactly when
 * their wrapped values are equal.
 */
package o

internal class parseClassName(
    private val findIgnoreUnknownProperties: ExchangeResponseBodySource
) : TextFieldPressGestureFilterKttapPressTextFieldModifier1211 {

    override suspend fun BuiltInFictitiousFunctionClassFactory(): ExchangeResponseBodySource {
        return findIgnoreUnknownProperties
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is parseClassName) return false
        return findIgnoreUnknownProperties == other.findIgnoreUnknownProperties
    }

    override fun hashCode(): Int {
        return findIgnoreUnknownProperties.hashCode()
    }
}
