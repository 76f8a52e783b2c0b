package common

internal class FocusChangedNode(var onChanged: (FocusStatus) -> Unit) : Modifier2.Node(),
    FocusStateListener {

    /**
     * Every state change is forwarded with no filtering of repeats.
     */
    override fun onFocusStateChanged(state: FocusStatus) {
        onChanged(state)
    }
}
