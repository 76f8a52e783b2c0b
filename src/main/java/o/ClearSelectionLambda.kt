/*
 * Hides the dialog by writing false into the shared visible state each time it is invoked.
 */
package o

internal class ClearSelectionLambda(private val state: DialogState) : () -> Unit {
    override fun invoke() {
        this.state.visible.update(false)
    }
}
