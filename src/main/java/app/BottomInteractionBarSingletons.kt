/*
 * Builds one shared lambda that either skips or renders the bottom interaction bar content,
 * wrapped in a KeyedLambda and exposed as a plain two-argument function.
 */
package app

internal object BottomInteractionBarSingletons {
    val lambda: (UiComposer, Int) -> Unit

    init {
        val block: (UiComposer, Int) -> Unit = { composer, changed ->
            // Skips the content when nothing has changed since the last pass
            if ((changed and 0xb) == 2 && composer.canSkip()) {
                composer.skipToGroupEnd()
            } else {
                BottomInteractionBarContent.render(composer, 0)
            }
        }
        val keyedLambda = KeyedLambda(-299426131, false)
        keyedLambda.setBlock(block)
        @Suppress("UNCHECKED_CAST")
        lambda = keyedLambda as (UiComposer, Int) -> Unit
    }
}
