/*
 * Two-argument lambda that OnCreateViewInner2 wraps with ComposableLambdas.create and hands to
 * ScreenScaffold.layout as onRetry. It captures the navigation-bar action and the fragment.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.actions.NavigationBarAction
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
internal class `OnCreateViewInner1Action`(
    private val `$block`: NavigationBarAction,
    private val `this$0`: HomeFeedComposeFragment,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?) {
        
    }
}
