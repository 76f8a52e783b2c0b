package com.prirero.android.universalcapture

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import backend.BackendStandIn
import backend.sampleEvent
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.documentscanner.DocumentScannerActivity
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.prirero.android.functions.ShowUniversalCaptureFunction
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.modules.qrscanner.ScanResult
import com.prirero.android.utils.ObjectMapperFactory
import common.UniversalCaptureEvent
import common.UniversalCaptureViewModel
import core.EventRepository
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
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

/**
 * The universal capture screen's view model as showUniversalCapture hands it its parameters (the
 * screen itself is a NavFrg and stops at NavFrg's hidden check): a scanned or typed code goes to
 * the capture's scan script, and the document scanner's pages open the sheet.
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

    @Test
    fun aCodeRunsTheScanScriptAndItsResultOpensInTheSheet() {
        val viewModel = capture(mapOf("actions" to mapOf("scan" to mapOf("path" to "sources/leads/add"))))
        val results = mutableListOf<ScanResult>()
        viewModel.navigationEvents.onEach { results.add(it) }.launchIn(CoroutineScope(Dispatchers.Main))
        val code = "PAX-" + System.nanoTime()

        viewModel.onQRCodeScanned(code)
        viewModel.onQRCodeScanned("$code-again")
        runUntil { results.isNotEmpty() }

        assertEquals(1, results.size)
        val leads = BackendStandIn.get().document("ev-summit", "sources/leads")
        assertEquals(1, leads.count { it.path("data").asText() == code })
        assertEquals(0, leads.count { it.path("data").asText() == "$code-again" })
        val state = viewModel.uiState.value
        assertEquals(code, state.scannedData)
        assertTrue(!state.isLoading)
        assertTrue(state.events.single() is UniversalCaptureEvent.CollapseBottomSheet)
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
