/*
 * Models a selection as one of two event kinds, each handing its runActions flag to the shared,
 * mutable shouldRunActions field.
 */
package app

sealed class SelectionEvent private constructor(@JvmField var shouldRunActions: Boolean) {

    // for item clicks here
    data class ItemSelectionEvent constructor(
        private val runActions: Boolean,
        @JvmField val title: String
    ) : SelectionEvent(runActions)

    data class HomeSelectionEvent constructor(
        private val runActions: Boolean
    ) : SelectionEvent(runActions)

}
