/*
 * Scans camera frames for QR codes and passes the raw value of the first code to onBarcode when
 * the tab state allows it. Each frame creates a scanner limited to QR codes and runs it
 * asynchronously. The complete listeners then close the frame and the scanner. A frame without a
 * media image is closed at once.
 */
package o

import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.prirero.android.attendancescanner.ui.QRScannerTabState

internal class BarcodeAnalyzer(
    private val tabState: QRScannerTabState,
    private val onBarcode: (String) -> Unit
) : ImageAnalysis.Analyzer {

    override fun analyze(imageProxy: ImageProxy) {
        // Options (Use QR only)
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            .build()
        val scanner = BarcodeScanning.getClient(options)

        val mediaImage = imageProxy.image
        mediaImage?.let {
            val image =
                InputImage.fromMediaImage(it, imageProxy.imageInfo.rotationDegrees)
            // Processing is asynchronous, so the frame has to be closed in the complete listener
            // and not right after this call.
            scanner.process(image)
                .addOnSuccessListener { barcodes -> onBarcodes(barcodes) }
                .addOnFailureListener(ScanFailureListener())
                .addOnCompleteListener(FrameCompleteListener(imageProxy))
                .addOnCompleteListener { scanner.close() }
        } ?: run {
            // Nothing is processed here, so both the scanner and the frame are released now; an
            // ImageProxy left open keeps the analyzer from getting new frames.
            scanner.close()
            imageProxy.close()
        }
    }

    private fun onBarcodes(barcodes: List<Barcode>) {
        // A value is passed on only while no scan is running and scanning is allowed. Extra codes
        // in the frame are ignored, and a null rawValue becomes an empty string.
        if (!tabState.scanning && tabState.canScan && barcodes.isNotEmpty()) {
            onBarcode(barcodes.first().rawValue.orEmpty())
        }
    }
}
