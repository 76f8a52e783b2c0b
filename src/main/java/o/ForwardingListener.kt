/*
 * Adapts three functions into a ToggleListener; each callback calls its matching function directly
 * and keeps no state.
 */
package o

// Forwards ToggleListener callbacks to the given functions
class ForwardingListener internal constructor(
    private val toggleAction: (Boolean) -> Unit,
    private val firstAction: () -> Unit,
    private val secondAction: () -> Unit
) : ToggleListener {

    override fun onToggle(value: Boolean) = toggleAction(value)

    override fun onFirst() = firstAction()

    override fun onSecond() = secondAction()
}
