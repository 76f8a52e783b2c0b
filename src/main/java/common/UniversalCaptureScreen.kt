package common

import android.content.IntentSender
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.prirero.android.modules.qrscanner.ScanResult
import com.prirero.android.universalcapture.ui.UniversalCaptureTab
import kotlinx.coroutines.CoroutineScope

/** The results the capture opened, newest last; back pops them one at a time. */
class CaptureNavigationState {
    val backStack = mutableStateListOf<ScanResult>()

    fun navigate(result: ScanResult) {
        backStack.add(result)
    }

    /** False when there was nothing to pop, so the screen itself goes back. */
    fun popBackStack(): Boolean = backStack.removeLastOrNull() != null
}

@Composable
fun rememberCaptureNavigationState(): CaptureNavigationState = remember { CaptureNavigationState() }

/**
 * The universal capture screen: a tab per way of capturing (QR scan, document OCR, manual entry)
 * above a sheet that shows the last capture and the result it opened.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UniversalCaptureScreen(
    scaffoldState: BottomSheetScaffoldState,
    uiState: UniversalCaptureUiState,
    peekHeight: Dp,
    coroutineScope: CoroutineScope,
    colors: UniversalCaptureColors,
    tabs: List<UniversalCaptureTab>,
    onQRCodeScanned: (String) -> Unit,
    onStartScanner: (IntentSender) -> Unit,
    navigationState: CaptureNavigationState,
    isDarkMode: Boolean,
    density: Density,
) {
    val translator = remember { TrHelper.getInstance() }
    BottomSheetScaffold(
        sheetContent = {
            Column(Modifier.fillMaxWidth().background(colors.sheet).padding(16.dp)) {
                uiState.scannedData?.let { Text(it, color = colors.text) }
                navigationState.backStack.lastOrNull()?.nav?.get("title")?.let { Text(it.toString(), color = colors.text) }
                if (uiState.ocrImages.isNotEmpty()) Text("${uiState.ocrImages.size}", color = colors.text)
            }
        },
        scaffoldState = scaffoldState,
        sheetPeekHeight = peekHeight,
        backgroundColor = colors.background,
    ) { padding ->
        var selected by rememberSaveable { mutableStateOf(0) }
        Column(Modifier.fillMaxSize().padding(padding)) {
            if (tabs.isEmpty()) return@Column
            TabRow(selectedTabIndex = selected.coerceIn(tabs.indices), backgroundColor = colors.background) {
                tabs.forEachIndexed { index, tab ->
                    Tab(
                        selected = index == selected,
                        onClick = { selected = index },
                        text = { Text(translator.translate(tab.key)) },
                        icon = { Icon(painterResource(tab.iconRes), null) },
                        selectedContentColor = colors.selectedTab,
                        unselectedContentColor = colors.unselectedTab,
                    )
                }
            }
            when (tabs[selected.coerceIn(tabs.indices)]) {
                // The same code filmed again is not sent again.
                UniversalCaptureTab.QrScanner -> QrCamera { if (it != uiState.scannedData) onQRCodeScanned(it) }
                UniversalCaptureTab.OCRScanner -> DocumentScanButton(onStartScanner)
                UniversalCaptureTab.ManualEntry -> ManualEntry(onQRCodeScanned)
            }
        }
    }
}

/** The device's back camera; each QR code it reads goes to [onScanned]. */
@Composable
private fun QrCamera(onScanned: (String) -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scanned = rememberUpdatedState(onScanned)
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
        onDispose { provider.unbind(preview, analysis) }
    }
}

@Composable
private fun DocumentScanButton(onStartScanner: (IntentSender) -> Unit) {
    val activity = LocalContext.current as? FragmentActivity ?: return
    Button(onClick = {
        val options = GmsDocumentScannerOptions.Builder()
            .setGalleryImportAllowed(false)
            .setResultFormats(GmsDocumentScannerOptions.RESULT_FORMAT_JPEG)
            .build()
        GmsDocumentScanning.getClient(options).getStartScanIntent(activity).addOnSuccessListener { onStartScanner(it) }
    }) {
        Text(TrHelper.getInstance().translate(UniversalCaptureTab.OCRScanner.key))
    }
}

@Composable
private fun ManualEntry(onEntered: (String) -> Unit) {
    var text by rememberSaveable { mutableStateOf("") }
    Column(Modifier.padding(16.dp)) {
        TextField(value = text, onValueChange = { text = it }, modifier = Modifier.fillMaxWidth())
        Button(onClick = { if (text.isNotBlank()) onEntered(text.trim()) }, enabled = text.isNotBlank()) {
            Text(TrHelper.getInstance().translate(UniversalCaptureTab.ManualEntry.key))
        }
    }
}
