/*
 * Serves as the search-submit callback: it ignores the entered text, notifies focusCallback when
 * one is present, then always runs onClick, in that order.
 */
package com.prirero.android.homefeed

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import o.FocusCallback

internal class TopBarFocusChange(private val focusCallback: FocusCallback?, private val onClick: Function0<Unit>) : Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(it: String) {
        focusCallback?.onFocus()
        onClick()
    }

}
