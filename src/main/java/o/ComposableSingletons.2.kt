/*
 * Holds two shared composable lambdas, each created under its own key. Neither body draws
 * anything: each only skips to the group end when its changed flags and the composer allow it.
 */
package o

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletons {

    val lambda1: (Composer, Int) -> Unit = composableLambdaInstance(954879418, false,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                // This is reached only when the masked changed bits equal 2 and the composer is
                // skipping; otherwise the lambda returns without emitting anything.
                composer.skipToGroupEnd()
            }
        }
    ) as (Composer, Int) -> Unit

    val lambda2: (Composer, Int) -> Unit = composableLambdaInstance(1918065384, false,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    ) as (Composer, Int) -> Unit
}
