/*
 * A shared function object whose call does nothing and returns Unit.
 */
package o

object NoOpUnitAction : () -> Unit {
    override fun invoke() {
    }
}
