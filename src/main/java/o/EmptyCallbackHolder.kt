package o

/** An [EmptyCallbackHolder] whose companion supplies no callback. */
interface EmptyCallbackHolder : CallbackHolderBase {
    /** CallbackFactory always returns null. */
    companion object CallbackFactory {
        /**
         * Callers must treat the null result as having no callback to invoke.
         */
        fun callback(): ((EmptyCallbackHolder) -> Unit)? = null
    }
}
