package capture

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.documentscanner.GmsDocumentScanner
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.prirero.android.attendancescanner.metadata.MetadataParam
import com.prirero.android.cardblock.data.CardBlockInfo
import com.prirero.android.modules.qrscanner.ScanResult
import com.prirero.android.universalcapture.MetadataParamField
import com.prirero.android.universalcapture.ui.UniversalCaptureTab
import com.prirero.android.utils.ObjectMapperFactory
import common.TrHelper

/** What the capture's tabs read, gathered by common.UniversalCaptureScreen. */
class UniversalCaptureState(
    /** The last code sent, which the QR tab doesn't send again. */
    val qrState: String?,
    /** The pages the document scanner returned. */
    val ocrState: List<InputImage>,
    /** Where a typed code goes: where a filmed one goes. */
    val onManualEntry: (String) -> Unit,
    val scannedData: String?,
    /** What the sheet shows. */
    val metadataState: MetadataState?,
)

/** What the capture's sheet shows: a scan result's header and nav, or the form that assigns captured lines to metadata fields. */
sealed class MetadataState {
    class Nav(result: ScanResult) : MetadataState() {
        val config = Config(result)
    }

    class Form(
        val title: String,
        val params: List<MetadataParam>,
        val existingValues: List<Pair<MetadataParam?, String>>,
    ) : MetadataState()

    /** A scan result's header card block (read as a card block) and nav. */
    class Config(result: ScanResult) {
        val headerCardBlock: CardBlockInfo? =
            result.headerCardBlock?.let { ObjectMapperFactory.getObjectMapper().convertValue(it, CardBlockInfo::class.java) }
        val nav: Map<String, Any>? = result.nav
    }
}

@Composable
fun CaptureTopBar(
    title: String,
    backgroundColor: Color,
    contentColor: Color,
    onNavigationClick: () -> Unit,
    navigationIcon: ImageVector,
) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = { IconButton(onClick = onNavigationClick) { Icon(navigationIcon, null) } },
        backgroundColor = backgroundColor,
        contentColor = contentColor,
    )
}

/** The form's foot: its hint, the captured text and the submit button. */
@Composable
fun MetadataSubmitBar(scannedData: String, isSubmitEnabled: Boolean, hint: @Composable () -> Unit, onSubmit: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        hint()
        if (scannedData.isNotEmpty()) Text(scannedData, Modifier.padding(bottom = 8.dp))
        Button(onClick = onSubmit, enabled = isSubmitEnabled, modifier = Modifier.fillMaxWidth()) {
            Text(TrHelper.getInstance().translate("leads.universal_capture.save"))
        }
    }
}

/**
 * The QR tab: the device's back camera; each code it reads goes to [onQrScan], except the one
 * last sent ([lastSentCode]). It films while its tab is the one showing ([isTabShown]) and the
 * sheet is not expanded over it ([isSheetExpanded]).
 */
@Composable
fun renderQrTab(isTabShown: Boolean, isSheetExpanded: Boolean, lastSentCode: String?, onQrScan: (String) -> Unit) {
    if (!isTabShown || isSheetExpanded) return
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scanned = rememberUpdatedState { code: String -> if (code != lastSentCode) onQrScan(code) }
    val previewView = remember(context) { PreviewView(context) }
    AndroidView(factory = { previewView }, modifier = Modifier.fillMaxSize())
    DisposableEffect(lifecycleOwner) {
        val preview = Preview.Builder().build().also { it.setSurfaceProvider(previewView.surfaceProvider) }
        val scanner = BarcodeScanning.getClient(BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build())
        val analysis = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
        analysis.setAnalyzer(ContextCompat.getMainExecutor(context)) { frame ->
            val image = frame.image ?: return@setAnalyzer frame.close()
            scanner.process(InputImage.fromMediaImage(image, frame.imageInfo.rotationDegrees))
                .addOnSuccessListener { codes -> codes.firstOrNull()?.rawValue?.let { scanned.value(it) } }
                .addOnCompleteListener { frame.close() }
        }
        val provider = ProcessCameraProvider.getInstance(context).get()
        provider.bindToLifecycle(lifecycleOwner, CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build(), preview, analysis)
        onDispose {
            provider.unbind(preview, analysis)
            scanner.close()
        }
    }
}

/** The OCR tab: its button hands a document scanner to [onStartScan], which starts it; [pages] is the pages it returned. */
@Composable
fun renderOcrTab(pages: List<InputImage>, onStartScan: (GmsDocumentScanner) -> Unit) {
    Column(Modifier.padding(16.dp)) {
        Button(onClick = {
            val options = GmsDocumentScannerOptions.Builder()
                .setGalleryImportAllowed(false)
                .setResultFormats(GmsDocumentScannerOptions.RESULT_FORMAT_JPEG)
                .build()
            onStartScan(GmsDocumentScanning.getClient(options))
        }) {
            Text(TrHelper.getInstance().translate(UniversalCaptureTab.OCRScanner.key))
        }
        if (pages.isNotEmpty()) Text("${pages.size}")
    }
}

/**
 * The manual entry tab: a typed code goes to [onAddScannedEntry]. The last code ([scannedData]),
 * the metadata save and the sheet's state that its call hands in are not used here.
 */
@Composable
fun renderManualEntryTab(
    onAddScannedEntry: (String) -> Unit,
    scannedData: String?,
    saveMetaData: (List<Pair<MetadataParam, String>>, MetadataParamField) -> Unit,
    isNavShown: Boolean,
) {
    var text by rememberSaveable { mutableStateOf("") }
    Column(Modifier.padding(16.dp)) {
        TextField(value = text, onValueChange = { text = it }, modifier = Modifier.fillMaxWidth())
        Button(onClick = { if (text.isNotBlank()) onAddScannedEntry(text.trim()) }, enabled = text.isNotBlank()) {
            Text(TrHelper.getInstance().translate(UniversalCaptureTab.ManualEntry.key))
        }
    }
}

