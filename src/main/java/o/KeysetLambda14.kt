/*
 * Runs the wrapped action only when enabled is false, otherwise doing nothing.
 */
package o

class KeysetLambda14(
    private val enabled: Boolean,
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (!enabled) {
            action.invoke()
        }
    }
}
