/*
 * Shows the check-in count and a framed camera preview for a session's QR tab. While the tab is
 * focused, a disposable effect binds the back camera's preview and analysis to the lifecycle and
 * stores the analysis in state. A side effect then attaches a barcode analyzer built from the
 * current tab state, and its callback reaches the latest onQRCodeScanned. Losing focus disposes
 * the effect, which clears the stored analysis and unbinds the camera.
 */
package app

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.prirero.android.attendancescanner.ui.QRScannerTabState
import com.prirero.android.attendancescanner.ui.container.LocalSessionAttendanceColors
import o.BarcodeAnalyzer

/**
 * The session's QR tab: the checked-in count against the room's capacity above the camera, framed
 * in the scan state's colour. While the tab is shown and may scan, each QR code the camera reads
 * goes to [onQRCodeScanned].
 */
@Composable
fun QrScannerTab(
    isCurrentTabFocused: Boolean,
    qrScannerTabState: QRScannerTabState?,
    checkedInCount: Int,
    roomCapacity: Int,
    onQRCodeScanned: (String) -> Unit,
) {
    val colors = LocalSessionAttendanceColors.current
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // This is Compose state, so setting it from the effect triggers a recomposition, which lets
    // the side effect below attach the analyzer.
    val analyzer = remember { mutableStateOf<ImageAnalysis?>(null) }
    // The lambda reads value on each scan, so a new callback takes effect without rebinding the
    // camera.
    val onScanned = rememberUpdatedState(onQRCodeScanned)
    Column(Modifier.fillMaxSize()) {
        // Shown as count over capacity, for example 12 / 40.
        Text(
            "$checkedInCount / $roomCapacity",
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            color = colors.primaryText,
            fontWeight = FontWeight.Bold,
        )
        Box(
            Modifier.fillMaxSize().padding(12.dp).border(4.dp, qrScannerTabState?.borderColor ?: colors.dividerColor),
            contentAlignment = Alignment.Center,
        ) {
            // Made once per context, so recomposition reuses the same view and its surface.
            val previewView = remember(context) { PreviewView(context) }
            AndroidView(factory = { previewView }, modifier = Modifier.fillMaxSize())
            if (isCurrentTabFocused) {
                DisposableEffect(lifecycleOwner) {
                    val preview = Preview.Builder().build().also { it.setSurfaceProvider(previewView.surfaceProvider) }
                    // Frames that arrive while one is still being analysed are dropped in favour
                    // of the newest.
                    val analysis = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
                    // The analyzer reads the tab's state as it stood when set; it is set again below
                    // at each new state.
                    analyzer.value = analysis
                    // get() waits for the provider, so binding happens inside the effect itself.
                    val provider = ProcessCameraProvider.getInstance(context).get()
                    provider.bindToLifecycle(lifecycleOwner, CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build(), preview, analysis)
                    // Only these two use cases are unbound, leaving any other bindings on the
                    // provider in place.
                    onDispose {
                        analyzer.value = null
                        provider.unbind(preview, analysis)
                    }
                }
                val analysis = analyzer.value
                if (analysis != null && qrScannerTabState != null) {
                    // Runs after every recomposition that reaches it, not only when the state
                    // changes, so each pass sets a fresh analyzer.
                    SideEffect {
                        analysis.setAnalyzer(ContextCompat.getMainExecutor(context), BarcodeAnalyzer(qrScannerTabState) { onScanned.value(it) })
                    }
                }
            }
        }
    }
}
