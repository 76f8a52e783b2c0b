package com.prirero.android.offline

import app.OfflineViewModel
/** The retry button's action: a reference to the bound view model's reload. */
internal class OfflineHomeViewModelRef(private val receiver: Any) : () -> Unit {
    override fun invoke() {
        (receiver as OfflineViewModel).reload()
    }
}
