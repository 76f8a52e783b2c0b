/*
 * Composes a button whose click runs a new CollapsingToolbarResetAction built from this callback,
 * dispatcher and holder, and whose content is a CollapsingToolbarContentLambda drawing an icon
 * tinted from tag.
 */
package com.prirero.android.homefeed

import o.ButtonComposables
import androidx.compose.ui.graphics.Color
import o.ComposableLambdas
import androidx.compose.runtime.Composer
import o.ContentScope
import o.FocusCallback
import o.SearchDispatcher
import o.ValueHolder

internal class CollapsingToolbarContent(
    private val callback: FocusCallback?,
    private val dispatcher: SearchDispatcher,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    private val tag: ValueHolder<Color>
) : Function3<ContentScope, Composer, Int, Unit> {

    override fun invoke(scope: ContentScope, composer: Composer, changed: Int) {
        // Each invoke builds a fresh reset action, so a click always uses the callback, dispatcher
        // and holder held by this instance.
        ButtonComposables.Button(
            CollapsingToolbarResetAction(this.callback, this.dispatcher, this.holder),
            null,
            false,
            null,
            ComposableLambdas.composableLambda(composer, -258031468, CollapsingToolbarContentLambda(this.tag)),
            composer,
            24576,
            14
        )
    }
}
