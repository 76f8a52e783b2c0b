/*
 * Declares a single completion callback, plus a static extension that takes fragment, stack-size
 * and type arguments and ignores them.
 */
package o

interface FragmentEventListener {
    fun onFinished()

    companion object {

        // Intentionally does nothing.
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun FragmentEventListener.dispatchEvent(
            fragment: Long,
            stackSize: Int,
            type: Any?
        ) {

        }
    }
}
