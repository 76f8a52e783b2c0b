package com.prirero.android.leads

import androidx.compose.runtime.DisposableEffectScope as DisposableScope

internal class LeadsBackPressedHandler(
    private val onBackPressed: () -> Unit,
) : (DisposableScope) -> Unit {

    /**
     * The disposable scope is ignored, and every call goes straight to onBackPressed.
     */
    override fun invoke(disposable: DisposableScope) {
        onBackPressed()
    }
}
