/*
 * Supplies one shared composable content lambda that emits nothing, exposed as a static property
 * that only this object may reassign.
 */
package o

object EmptyContent {
    @JvmStatic
    var content: Function3<ContentScope, Composer, Int, Unit> = ComposableLambdaImpl(
        601683890, false).apply {
        update { scope: ContentScope, composer: Composer, changed: Int ->
            // has nothing to emit; an unchanged call is skipped
            if ((changed and 0x51) == 16) {
                if (composer.skipping) {
                    composer.skipToGroupEnd()
                }
            }
        }
    } as Function3<ContentScope, Composer, Int, Unit>
        private set
}
