/*
 * Turns three functions into a ToggleListener, sending the toggle value and the two plain
 * callbacks straight to them without storing anything.
 */
package o

// Forwards ToggleListener callbacks to the given functions
class ListenerCallbacks internal constructor(
    private val toggleAction: (Boolean) -> Unit,
    private val firstAction: () -> Unit,
    private val secondAction: () -> Unit
) : ToggleListener {

    override fun onToggle(value: Boolean) = toggleAction(value)

    override fun onFirst() = firstAction()

    override fun onSecond() = secondAction()
}
