/*
 * Sync-row action that asks the fragment's view model to sync, passing true.
 */
package com.prirero.android.spotmanmenu

class SyncRowViewModelAction(private val fragment: SpotManMenuComposeFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.sync(true)
    }

}
