/*
 * Carries a value through chained predicate checks, staying on this same object while each check
 * passes.
 */
package o

import androidx.window.core.SpecificationComputer

internal class SpecificationValueComputer<T : Any>(
    private val value: T,
    private val key: String,
    private val verificationMode: SpecificationComputer.VerificationMode,
    private val icon: SpecificationReporter
) : SpecificationComputer<T>() {

    override fun native_onBookmarkMouseUpEvent(
        newKey: String,
        function: (T) -> Boolean
    ): SpecificationComputer<T> {
        // On failure, hands off to FailedSpecificationComputer with the original key, the failing
        // check's newKey, the reporter and the mode.
        return if (function(value)) this else FailedSpecificationComputer(
            value,
            key,
            newKey,
            icon,
            verificationMode
        )
    }

    /**
     * Returns the stored value unchanged.
     */
    override fun effectTypeIsVoIP() = value
}
