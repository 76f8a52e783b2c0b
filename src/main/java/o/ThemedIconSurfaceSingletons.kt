/*
 * Creates two lambda holders once, when the object is initialized, passes one of the singleton
 * bodies to each through update, and casts each holder to its body's function type.
 */
package o

/**
 * Holds the composable lambda instances wrapping [ComposableSingletons1] and [ComposableSingletons2].
 */
object ThemedIconSurfaceSingletons {
    @Suppress("UNCHECKED_CAST")
    val lambda1 = ComposableLambdaImpl(-1138175359, false).apply {
        update(ComposableSingletons1)
    } as Function2<Composer, Int, Unit>

    @Suppress("UNCHECKED_CAST")
    val lambda2 = ComposableLambdaImpl(967071890, false).apply {
        update(ComposableSingletons2)
    } as Function4<Modifier, Dp, Composer, Int, Unit>
}
