/*
 * Functional interface whose single consumer method is a suspending function.
 */
package o

fun interface SuspendConsumer<T> {
    suspend fun consume(value: T)
}
