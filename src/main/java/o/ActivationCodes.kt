package o

/** Activation codes as the server matches them. */
object ActivationCodes {
    /** The event's short code in an activation code the user typed: trimmed and upper-cased. */
    @JvmStatic
    fun shortCode(activationCode: String): String = activationCode.trim().uppercase()
}
