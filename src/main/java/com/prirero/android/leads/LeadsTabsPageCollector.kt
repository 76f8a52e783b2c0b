/*
 * Each emitted page value calls the fragment's viewModel.onPageChanged(); the page number itself
 * is not passed on.
 */
package com.prirero.android.leads

import kotlinx.coroutines.flow.FlowCollector

internal class LeadsTabsPageCollector(
    private val fragment: LeadsListFragment
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        fragment.viewModel.onPageChanged()
    }
}
