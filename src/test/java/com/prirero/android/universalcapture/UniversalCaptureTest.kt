package com.prirero.android.universalcapture

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import backend.BackendStandIn
import backend.sampleEvent
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.documentscanner.DocumentScannerActivity
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.prirero.android.R
import com.prirero.android.functions.ShowUniversalCaptureFunction
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.modules.qrscanner.ScanResult
import com.prirero.android.utils.ObjectMapperFactory
import common.UniversalCaptureColors
import common.UniversalCaptureEvent
import common.UniversalCaptureScreen
import common.UniversalCaptureUiState
import common.UniversalCaptureViewModel
import common.rememberCaptureNavigationState
import core.EventRepository
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/** Draws the screen in a fragment, as UniversalCaptureFragment does (the sheet's nav lives in its child fragments). */
class CaptureHost : Fragment() {
    var content: @Composable () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { content() } }
}

/**
 * Universal capture with showUniversalCapture's arguments (the fragment itself is a NavFrg and
 * stops at NavFrg's hidden check, so its screen and view model are joined here as it joins them):
 * a QR code the camera films, like a typed one, goes to the capture's scan script, and the document
 * scanner's pages open the sheet.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UniversalCaptureTest {

    private lateinit var controller: ActivityController<FragmentActivity>
    private val activity get() = controller.get()

    @Before
    fun openSampleEvent() {
        EventRepository.event = sampleEvent()
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    }

    @After
    fun close() {
        controller.destroy()
        System.clearProperty(ProcessCameraProvider.IMAGE_PROPERTY)
    }

    /** The view model the screen makes from showUniversalCapture's arguments for these parameters. */
    private fun capture(params: Map<String, Any?>): UniversalCaptureViewModel {
        val navDoc = ObjectMapperFactory.getObjectMapper().convertValue(params + ("navtype" to "universal_capture"), NavDoc::class.java)
        val arguments = bundleOf("nav_doc" to navDoc, ShowUniversalCaptureFunction.BUNDLE_PARAMS to HashMap(params))
        return ViewModelProvider(activity, UniversalCaptureViewModel.Factory(activity, arguments))["capture-" + System.nanoTime(), UniversalCaptureViewModel::class.java]
    }

    private fun runUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Robolectric empties the main looper between tests; a dispatch that Compose's shared
     * AndroidUiDispatcher had posted is lost with it, so it is posted again (see
     * HealthConnectPermissionActivityTest).
     */
    private fun restartComposeDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Test
    fun aFilmedCodeRunsTheScanScriptOnceAndItsResultOpensInTheSheet() {
        restartComposeDispatcher()
        val code = "PAX-" + System.nanoTime()
        val image = File.createTempFile("badge", ".png")
        val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240)
        val picture = BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 240) for (y in 0 until 240) picture.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        ImageIO.write(picture, "png", image)
        System.setProperty(ProcessCameraProvider.IMAGE_PROPERTY, image.path)
        val viewModel = capture(mapOf("actions" to mapOf("scan" to mapOf("path" to "sources/leads/add"))))
        val results = mutableListOf<ScanResult>()
        viewModel.navigationEvents.onEach { results.add(it) }.launchIn(CoroutineScope(Dispatchers.Main))

        // The screen as the fragment draws it, its codes going to the view model; the QR tab is first.
        activity.setContentView(ComposeView(activity).apply {
            setContent {
                val uiState by viewModel.uiState.collectAsState()
                UniversalCaptureScreen(
                    rememberBottomSheetScaffoldState(), uiState, uiState.peekHeight, rememberCoroutineScope(),
                    UniversalCaptureColors.light(), uiState.tabs, viewModel::onQRCodeScanned, {},
                    rememberCaptureNavigationState(), false, LocalDensity.current
                )
            }
        })
        runUntil { results.isNotEmpty() }
        // The camera keeps filming the same code: it is sent once.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        assertEquals(1, results.size)
        assertEquals(1, BackendStandIn.get().document("ev-summit", "sources/leads").count { it.path("data").asText() == code })
        assertEquals(code, viewModel.uiState.value.scannedData)
        assertTrue(viewModel.uiState.value.events.single() is UniversalCaptureEvent.CollapseBottomSheet)
    }

    /**
     * The result a capture opened shows in the sheet: collapsed, its header card block
     * (renderNavBottomSheet), the screen drawn in a fragment as UniversalCaptureFragment draws it.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Test
    fun aResultsHeaderCardShowsInTheCollapsedSheet() {
        restartComposeDispatcher()
        val result = ObjectMapperFactory.getObjectMapper().convertValue(
            mapOf("header_card_block" to mapOf("id" to "badge-card", "type" to "block_card")), ScanResult::class.java
        )
        val host = CaptureHost()
        host.content = {
            val navigation = rememberCaptureNavigationState()
            navigation.navigate(result)
            UniversalCaptureScreen(
                rememberBottomSheetScaffoldState(), UniversalCaptureUiState(peekHeight = 120.dp), 120.dp, rememberCoroutineScope(),
                UniversalCaptureColors.light(), emptyList(), {}, {}, navigation, false, LocalDensity.current
            )
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        runUntil { host.view?.findViewById<View>(R.id.cardBlockPlaceholder)?.visibility == View.GONE }

        // The card's data loaded and its view was set up: the placeholder is gone.
        assertEquals(View.GONE, host.view?.findViewById<View>(R.id.cardBlockPlaceholder)?.visibility)
    }

    /** A code whose lookup fails opens nothing, and the scanner takes the next code again. */
    @Test
    fun aCodeWhoseLookupFailsOpensNothing() {
        val viewModel = capture(mapOf("actions" to mapOf("scan" to mapOf("path" to "sources/badges/add"))))
        viewModel.onQRCodeScanned("PAX-1")
        runUntil { !viewModel.uiState.value.isLoading }

        val state = viewModel.uiState.value
        assertEquals(listOf(false, 0.dp), listOf(state.isLoading, state.peekHeight))
        assertTrue(state.events.isEmpty())
    }

    @Test
    fun documentScannerPagesOpenTheSheet() {
        val photo = File.createTempFile("card", ".png")
        ImageIO.write(BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", photo)
        System.setProperty(ProcessCameraProvider.IMAGE_PROPERTY, photo.path)
        val viewModel = capture(emptyMap())

        // The scanning screen answers as the fragment's launcher receives it.
        val scanner = Robolectric.buildActivity(DocumentScannerActivity::class.java, Intent(activity, DocumentScannerActivity::class.java)).create().get()
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        val pages = GmsDocumentScanningResult.fromActivityResultIntent(shadowOf(scanner).resultIntent)!!.pages
        viewModel.setOcrImages(pages.map { InputImage.fromFilePath(activity, it.imageUri) })

        val state = viewModel.uiState.value
        assertEquals(listOf(40), state.ocrImages.map { it.width })
        assertTrue(state.events.single() is UniversalCaptureEvent.ExpandBottomSheet)
    }
}
