package o

/** A [CallbackHolder] whose companion supplies no callback. */
interface CallbackHolder : CallbackHolderBase {
    /** CallbackFactory always returns null. */
    companion object CallbackFactory {
        /**
         * Callers must treat the null result as having no callback to invoke.
         */
        fun callback(): ((CallbackHolder) -> Unit)? = null
    }
}
