/*
 * Casts the value to Number and truncates it, so 2.9 becomes 2; a null or non-numeric value makes
 * the cast throw.
 */
package o

object IntValueMapper : (Any?) -> Int {
    override fun invoke(value: Any?): Int =
        (value as Number).toInt()
}
