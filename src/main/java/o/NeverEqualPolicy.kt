/*
 * An equality checker that reports every pair of values as different, even identical ones.
 */
package o

object NeverEqualPolicy : EqualityChecker<Any?> {
    override fun areEqual(a: Any?, b: Any?): Boolean = false

    override fun toString() = "NeverEqualPolicy"
}
