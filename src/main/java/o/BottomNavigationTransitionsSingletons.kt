/*
 * Builds one composable lambda, once, when the object is first used, and returns it through a
 * static getter. The lambda takes a back stack entry, a composer and change flags. It either skips
 * its group or passes the entry on to saveableStateHolderBackstackEntryKeyComposable.
 */
package o

object BottomNavigationTransitionsSingletons {
    private var lambda1: Function3<NavBackStackEntry, Composer, Int, Unit>

    init {
        val lambda = ComposableLambdaHolder(895288908, false)
        lambda.update { entry: NavBackStackEntry, composer: Composer, changed: Int ->
            var flags = changed
            // When the caller left the entry's change bits empty, the lambda asks the composer and
            // records 4 if the entry changed and 2 if it did not.
            if ((flags and 0xe) == 0) {
                flags = flags or (if (composer.changed(entry)) 4 else 2)
            }
            // Masked flags equal to 18 while the composer is skipping mean the body is skipped.
            // Otherwise only the entry's change bits are forwarded.
            if ((flags and 0x5b) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                ComposeDestinationsBottomNavigationTransitionsKt.saveableStateHolderBackstackEntryKeyComposable(
                    entry, null, null, composer, flags and 0xe, 6
                )
            }
        }
        @Suppress("UNCHECKED_CAST")
        lambda1 = lambda as Function3<NavBackStackEntry, Composer, Int, Unit>
    }

    @JvmStatic
    fun getLambda1(): Function3<NavBackStackEntry, Composer, Int, Unit> = lambda1
}
