/*
 * Casts its argument to Number and truncates it to Int; a non-number throws ClassCastException.
 */
package o

object ToIntLambda : Function1<Any, Int> {
    public override fun invoke(it: Any): Int {
        return (it as Number).toInt();
    }
}
