/*
 * Adapts a no-argument action into a handler that ignores the ContextElement it receives.
 */
package com.prirero.android.universalcapture.ui.container

import o.ContextElement

internal class ContextElementAction(private val action: () -> Unit) : (ContextElement) -> Unit {

    override fun invoke(element: ContextElement) = action.invoke()
}
