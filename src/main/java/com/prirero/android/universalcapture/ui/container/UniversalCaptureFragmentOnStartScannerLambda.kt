/*
 * Starts the document scanner: it asks for a start intent for the fragment's activity and launches
 * it through the fragment's scannerLauncher, or flags the failure in the UI state. With no
 * attached activity the call does nothing.
 */
package com.prirero.android.universalcapture.ui.container

import androidx.activity.result.IntentSenderRequest
import com.google.mlkit.vision.documentscanner.GmsDocumentScanner
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.update

internal class UniversalCaptureFragmentOnStartScannerLambda(
    private val fragment: UniversalCaptureFragment
) : Lambda<Unit>(1), (GmsDocumentScanner) -> Unit {

    override fun invoke(it: GmsDocumentScanner) {
        val activity = fragment.activity
        if (activity != null) {
            // On failure outlineColors gets failed = true; when outlineColors is null it stays
            // null and nothing is flagged.
            it.getStartScanIntent(activity)
                .addOnSuccessListener { result ->
                    fragment.scannerLauncher.launch(IntentSenderRequest.Builder(result).build(), null)
                }
                .addOnFailureListener {
                    // Mark the scanner start as failed in the UI state
                    fragment.viewModel.uiState.update { current ->
                        current.copy(outlineColors = current.outlineColors?.copy(failed = true))
                    }
                }
        }
    }
}
