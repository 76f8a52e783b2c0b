package com.prirero.android.spotmanmenu

import o.ComposableLambdas
import androidx.compose.runtime.Composer
import o.EffectsKt
import o.ThemeProviders

//region OnCreateView — Lambda 111
/** Starts the menu's launch effect and wraps the menu in the theme provider. */
internal class OnCreateViewLambda111(
    private val fragment: SpotManMenuComposeFragment,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        if ((i and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Keyed on Unit, the effect starts once on entering composition and is never restarted by
        // recomposition.
        EffectsKt.LaunchedEffect(Unit, OnCreateViewLambda1111(fragment), composer)

        ThemeProviders.Provider(
            null,
            null,
            null,
            ComposableLambdas.composableLambda(composer, -2144312519, OnCreateViewLambda112(fragment)),
            composer, 3072, 7,
        )
    }
}
//endregion
