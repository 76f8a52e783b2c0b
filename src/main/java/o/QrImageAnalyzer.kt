/*
 * Scans camera frames for QR codes with ML Kit. The first code's raw value goes to the callback,
 * but only while the observer is open and enabled.
 */
package o

import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

internal class QrImageAnalyzer(private val scanObserver: ScanObserver, private val onBarcodeDetected: (qrValue: String) -> Unit) : FrameAnalysis.ImageAnalyzer {
    override fun analyze(image: ImageProxy) {
        // A new scanner is built for every frame and closed when that frame's task finishes.
        val scanner = BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                .build()
        )
        // With no media image, no scan runs; the scanner and the frame are closed at once.
        image.image?.let { mediaImage ->
            scanner.process(
                InputImage.fromMediaImage(
                    mediaImage,
                    image.imageInfo.rotationDegrees
                )
            )
                .addOnSuccessListener { barcodes ->
                    if (!scanObserver.isClosed && scanObserver.isEnabled && barcodes.count() > 0) {
                        // Only the first barcode is used; a null raw value reaches the callback as
                        // an empty string.
                        val qrValue = barcodes.first().rawValue
                        onBarcodeDetected(qrValue.orEmpty())
                    }
                }
                .addOnFailureListener(ScanFailureListener())
                .addOnCompleteListener(
                    ScanCompleteListener(image)
                )
                .addOnCompleteListener { scanner.close() }
        } ?: run {
            scanner.close()
            image.close()
        }
    }
}
