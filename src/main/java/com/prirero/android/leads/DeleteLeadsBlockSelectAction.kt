/*
 * Adapts onSelectClicked to a no-argument function value; invoking it simply forwards the call.
 */
package com.prirero.android.leads

import kotlin.jvm.internal.Lambda

internal class DeleteLeadsBlockSelectAction(
    private val onSelectClicked: Function0<Unit>
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        onSelectClicked.invoke()
    }
}
