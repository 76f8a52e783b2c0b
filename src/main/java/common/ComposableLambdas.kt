/*
 * Exposes one stored composable lambda that renders content through ContentRenderer.render. On
 * each call it first fills in change flags in the int `i` for its two arguments by asking the
 * composer. It then either skips to the group end, reusing earlier output, or calls render. The
 * render call gets the scope, the dimension's value, fixed defaults for every other parameter, and
 * the composer.
 */
package common

internal object ComposableLambdas {
    val content: (ContentScope, Dimension, RecomposeContext, Int) -> Unit =
        LambdaHolder(-985541682, false).apply {
            val block: (ContentScope, Dimension, RecomposeContext, Int) -> Unit =
                { modifier, itemContent, composer, i ->
                    var i = i
                    // Record which arguments changed unless the caller already did.
                    if ((i and 14) == 0) {
                        // The 14 bits belong to the first argument: 4 is set when the composer
                        // reports a change, otherwise 2.
                        i = i or (if (composer.hasChanged(modifier)) 4 else 2)
                    }
                    if ((i and 112) == 0) {
                        // The change check runs on the dimension's float value, not on the
                        // Dimension object.
                        i = i or (if (composer.hasChangedFloat(itemContent.value)) 32 else 16)
                    }
                    // Nothing changed and skipping is allowed: reuse the previous result.
                    if ((i and 731) == 146 && composer.canSkip()) {
                        composer.skipToGroupEnd()
                    } else {
                        ContentRenderer.render(
                            modifier,
                            itemContent.value,
                            null,
                            false,
                            false,
                            false,
                            0L,
                            0L,
                            null,
                            0f,
                            false,
                            0f,
                            composer,
                            i and 14 or (i and 112),
                            0,
                            4092
                        )
                    }
                }
            // The holder keeps the block, and apply returns the holder itself, which is then cast
            // to the function type and exposed as content.
            update(block)
        } as (ContentScope, Dimension, RecomposeContext, Int) -> Unit
}
