/*
 * Functional interface that reports an enabled flag and can be written as a lambda.
 */
package o

fun interface Toggleable {
    fun isEnabled(): Boolean
}
