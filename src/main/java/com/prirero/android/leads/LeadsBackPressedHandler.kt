/*
 * Disposable-effect body that just runs the given back callback each time the effect starts.
 */
package com.prirero.android.leads

import androidx.compose.runtime.DisposableEffectScope
internal class LeadsBackPressedHandler(
    private val onBackPressed: () -> Unit,
) : (DisposableEffectScope) -> Unit {

    override fun invoke(disposable: DisposableEffectScope) {
        onBackPressed()
    }
}
