/*
 * Callable wrapper that forwards every invocation straight to the wrapped action, with no
 * condition.
 */
package o

class KeysetLambda17(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
