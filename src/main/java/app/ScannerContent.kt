/*
 * Draws the start screen for document scanning, driven by a nullable ScannerState. ScannerContent
 * shows nothing while the state is null. It shows OcrNotSupported when notSupported is set, a
 * progress indicator when inverted is set, and otherwise a camera icon with a "Start scanning"
 * control. The scanner client is built from the file-level scannerOptions and passed to the caller
 * through onStartClick, so launching the scan and handling its result happen outside this code.
 */
package app

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.mlkit.vision.documentscanner.GmsDocumentScanner
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.prirero.android.R
import com.prirero.android.helpers.ContrastModeHelper
import o.g2
import o.getBaseSettings
import o.hc
import o.setQueryHint

/**
 * Shared by every client this file creates: gallery import is off, at most two pages are allowed,
 * results come back as JPEG only, and the full scanner mode is used. It is built once when the
 * file is loaded.
 */
private val scannerOptions = GmsDocumentScannerOptions.Builder()
    .setGalleryImportAllowed(false)
    .setPageLimit(2)
    .setResultFormats(GmsDocumentScannerOptions.RESULT_FORMAT_JPEG)
    .setScannerMode(GmsDocumentScannerOptions.SCANNER_MODE_FULL)
    .build()

@Composable
fun ScannerContent(
    state: ScannerState?,
    onStartClick: (GmsDocumentScanner) -> Unit,
) {
    // A null state emits no UI at all, not even the background.
    if (state == null) return

    // This is checked before inverted, so the not-supported screen wins when both flags are set.
    if (state.notSupported) {
        OcrNotSupported()
        return
    }

    val context = LocalContext.current
    // Keyed on context, so a new client is made only when LocalContext changes and recompositions
    // reuse the same one. The context serves only as the key and is never passed to getClient.
    val scannerClient = remember(context) {
        GmsDocumentScanning.getClient(scannerOptions)
    }

    val position = LocalDimensions.current
    // This is true only for the Dark appearance, and it picks the fixed grey backdrop behind the
    // camera icon.
    val isBlueMode = LocalAppearance.current.appearance == ContrastModeHelper.Appearance.Dark

    // While inverted is set only the spinner is drawn, so the start control is absent and
    // onStartClick cannot fire.
    if (state.inverted) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(position.backgroundColor),
            contentAlignment = g2.findIgnoreUnknownProperties.effectTypeIsVoIP()
        ) {
            CircularProgressIndicator(color = position.contentColor)
        }
    } else {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(position.backgroundColor),
            contentAlignment = g2.findIgnoreUnknownProperties.ProtoBufTypeBuilder()
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = setQueryHint.BuiltInFictitiousFunctionClassFactory(),
                horizontalAlignment = g2.findIgnoreUnknownProperties.toViewConnectivity()
            ) {
                // Camera icon, on a dark backdrop in dark appearance
                Box(
                    modifier = Modifier
                        .padding(bottom = 64.dp)
                        .background(
                            color = if (isBlueMode) Color(0xFF3F4041) else hc.native_onBookmarkMouseUpEvent.setIconSize(),
                            shape = getBaseSettings.ProtoBufTypeBuilder(),
                        ),
                    contentAlignment = g2.findIgnoreUnknownProperties.scheduleImpl()
                ) {
                    // A null contentDescription marks the icon as decorative for accessibility
                    // services.
                    Icon(
                        painter = painterResource(R.drawable.ic_universal_camera),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(36.dp)
                            .size(64.dp),
                        tint = Color(0xFFB1B3B8),
                    )
                }
            }

            // The click only forwards the remembered client and starts nothing itself.
            LocalProvider(
                text = "Start scanning",
                enabled = true,
                onClick = {
                    onStartClick(scannerClient)
                },
            )
        }
    }
}

/**
 * Shows an image and a message looked up by key in LocalStrings, coloured with contentColor. It
 * reuses the main column's arrangement and alignment values.
 */
@Composable
fun OcrNotSupported() {
    val position = LocalDimensions.current
    val strings = LocalStrings.current
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = setQueryHint.BuiltInFictitiousFunctionClassFactory(),
        horizontalAlignment = g2.findIgnoreUnknownProperties.toViewConnectivity()
    ) {
        Image(
            painter = painterResource(R.drawable.ic_ocr_not_supported),
            contentDescription = "selected",
        )
        Text(
            text = strings["leads.universal_capture.ocr_not_supported"],
            modifier = Modifier.padding(top = 16.dp),
            color = position.contentColor,
        )
    }
}
