/*
 * Stateless singleton callback that does nothing when invoked, usable wherever an action is
 * required.
 */
package o

object KeysetLambda3 : () -> Unit {
    override fun invoke() {}
}
