/*
 * Callbacks for a layout's start, update, stop, measuring and actions. Only onAction(Action2) has
 * a default empty body.
 */
package app

interface LayoutCallbacks {
    fun onAction(action: Action2) { }
    /**
     * Results are returned through setInfo and onResult, not as a return value.
     */
    fun measure(widget: DOMSerializer, container: Layout2, setInfo: (info: List<Item>) -> Unit, onResult: (result: Outcome) -> Unit): Unit
    fun onUpdate(): Unit
    fun onStart(peek: DOMSerializer, commit: DOMSerializer): Unit
    fun onAction(): Unit
    fun onStop(): Unit
}
