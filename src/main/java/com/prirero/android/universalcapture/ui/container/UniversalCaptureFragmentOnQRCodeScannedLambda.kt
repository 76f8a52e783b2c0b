/*
 * Reacts to a scanned QR code string by resetting the scan observer in the UI state and restarting
 * the view model's QR scan coroutine with that string. A code that arrives while an unfinished
 * observer exists is dropped.
 */
package com.prirero.android.universalcapture.ui.container

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import o.ModelScopes
import o.QrScanCoroutine
import o.ScanObserver
import o.ScanTicket

internal class UniversalCaptureFragmentOnQRCodeScannedLambda(
    private val fragment: UniversalCaptureFragment
) : Lambda<Unit>(1), (String) -> Unit {

    override fun invoke(it: String) {
        val viewModel = fragment.viewModel
        val scanObserver = viewModel.uiState.value.scanObserver
        // Only handle the code when no scan is pending or the previous one is finished
        if (scanObserver == null || scanObserver.finished) {
            viewModel.uiState.update { current ->
                current.copy(
                    scanObserver = if (current.scanObserver != null) {
                        // An existing observer is replaced by a fresh one with a new ticket; a
                        // null one stays null.
                        ScanObserver.create(false, true, ScanTicket.create())
                    } else {
                        null
                    }
                )
            }
            // Stops the prior job before its reference is overwritten.
            viewModel.qrScanJob?.cancel()
            viewModel.qrScanJob = ModelScopes.scopeOf(viewModel).launch(
                block = QrScanCoroutine(viewModel, it, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }
}
