/*
 * Composable wrapper that provides the session header holder and the given JSON node as
 * composition locals, then composes OnCreateViewLambda111 for the same fragment inside them;
 * OnCreateViewLambda112 later reads the node back from LocalNode.
 */
package com.prirero.android.spotmanmenu

import com.fasterxml.jackson.databind.JsonNode
import o.ComposableLambdas
import androidx.compose.runtime.Composer
import o.CompositionLocalKt
import o.LocalHeaderHolder
import o.LocalNode
import o.ProvidedValue
import o.SessionsProvider

//region OnCreateView — Lambda 11
/** Provides the header holder and the JSON node to the menu composition. */
internal class OnCreateViewLambda11(
    private val node: JsonNode,
    private val fragment: SpotManMenuComposeFragment,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // Skips the whole group when the change flags report nothing new and the composer allows
        // skipping.
        if ((i and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val headerValue = ProvidedValue(LocalHeaderHolder.current(), SessionsProvider.headerHolder, true)
        CompositionLocalKt.CompositionLocalProvider(
            arrayOf(headerValue, ProvidedValue(LocalNode.current(), node, true)),
            ComposableLambdas.composableLambda(composer, -1959549851, OnCreateViewLambda111(fragment)),
            composer, 0x38,
        )
    }
}
//endregion
