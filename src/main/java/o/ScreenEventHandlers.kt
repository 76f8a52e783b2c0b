/*
 * Provides a key resolver that uses only defaults, and handler lambdas that call refresh or
 * update.
 */
package o

val valueResolver: ValueResolver = object : ValueResolver {
    override fun <T> LocalKey<T>.resolve(): T = defaultProvider.invoke()
}
val refreshAction: ScreenEventHandler.() -> Unit = { refresh() }
val updateAction: ScreenEventHandler.() -> Unit = { update() }
