/*
 * Reads the pager's current page from its observable state, casting the held value to Number and
 * converting it to Int.
 */
package com.prirero.android.leads

import kotlin.jvm.internal.Lambda
import o.ObservableState
import o.PagerController

internal class LeadsTabsCurrentPage(
    private val pagerState: PagerController
) : Lambda<Int>(0), Function0<Int> {

    override fun invoke(): Int {
        return ((pagerState.currentPageState as ObservableState<*>).getValue() as Number).toInt()
    }
}
