/*
 * Ignores its argument and returns null for every input.
 */
package o

object NullItemLambdaAlt : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
