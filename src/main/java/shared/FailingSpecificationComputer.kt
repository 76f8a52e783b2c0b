/*
 * Holds a value whose check has already failed and reports that failure when compute is called.
 * The exception is built once at construction from createMessage. In LOG mode the message is built
 * again from the same value and label, and it goes to the injected logger under logTag.
 */
package shared

import androidx.window.core.SpecificationComputer
import androidx.window.core.WindowStrictModeException

/**
 * A [SpecificationComputer] whose requirement has already failed. Depending on the verification mode it throws,
 * logs and returns null, or quietly returns null.
 */
internal class FailingSpecificationComputer<T : Any> constructor(
    private val value: T,
    private val logTag: String,
    label: String,
    private val logger: SpecificationLogger,
    private val verificationMode: SpecificationComputer.VerificationMode,
) : SpecificationComputer<T>() {
    private val tag: String
    private val exception: WindowStrictModeException

    init {
        tag = label
        val condition = createMessage(value, label)
        val windowStrictModeException = WindowStrictModeException(condition)
        // drop(2) removes the two top frames of the trace captured here, so the reported trace
        // begins two frames further out than the point of construction.
        windowStrictModeException.stackTrace = windowStrictModeException.stackTrace.drop(2).toTypedArray()
        exception = windowStrictModeException
    }

    /**
     * Returns itself without evaluating condition, so later checks chained onto a failed computer
     * cannot undo the failure.
     */
    override fun require(message: String, condition: T.() -> Boolean): SpecificationComputer<T> {
        return this // No-op
    }

    override fun compute(): T? {
        return when (verificationMode) {
            // STRICT rethrows the same prebuilt exception instance on every compute call.
            SpecificationComputer.VerificationMode.STRICT -> throw exception
            SpecificationComputer.VerificationMode.LOG -> {
                logger.log(logTag, createMessage(value, tag))
                null
            }
            SpecificationComputer.VerificationMode.QUIET -> null
        }
    }
}
