/*
 * Ignores whatever item it receives and always returns null from invoke.
 */
package o

object NullKeyLambda : Function1<Any?, Void?> {
    public override fun invoke(item: Any?): Void? {
        return null;
    }
}
