/*
 * Ignores its argument and returns null for every input.
 */
package o

object NullItemLambda : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
