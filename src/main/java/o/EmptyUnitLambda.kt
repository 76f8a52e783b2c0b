/*
 * A shared no-argument callback whose invoke does nothing and returns Unit.
 */
package o

object EmptyUnitLambda : Function0<Unit> {
    public override fun invoke() {
    }
}
