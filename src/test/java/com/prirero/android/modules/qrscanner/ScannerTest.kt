/*
 * Exercises the QR scanner's view model and fragments on the sample event. openSampleEvent gives
 * each test a fresh FragmentActivity, and closeScanner destroys it and clears the camera image
 * property. scanner() builds a scanner_nav doc from JSON and a new view model for it, while
 * runUntil idles the main looper until a condition holds. The tests cover a filmed badge reaching
 * the scan script once, a failing script turning the border red, and a lead code opening the
 * result sheet. They also cover the participant's own QR page, which pages the state lists, and
 * the initial-content sheet with its dismiss script.
 */
package com.prirero.android.modules.qrscanner

import android.Manifest
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.EventApi
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.camera.lifecycle.ProcessCameraProvider
import backend.BackendStandIn
import backend.sampleEvent
import android.graphics.Bitmap
import com.makeramen.roundedimageview.RoundedDrawable
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.prirero.android.databinding.FragmentScannerQrBinding
import com.google.zxing.qrcode.QRCodeWriter
import androidx.fragment.app.FragmentActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.event.view.LockBottomSheet
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.result.NetworkResult
import common.ServiceLocator
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import core.EventRepository
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import o.ScannerEvent
import o.ScannerViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The QR scanner on the backend stand-in's sample event: the camera films a QR code the run names. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScannerTest {

    private lateinit var controller: ActivityController<FragmentActivity>
    /**
     * Read through the controller each time, since the controller is only assigned in
     * openSampleEvent.
     */
    private val activity get() = controller.get()

    @Before
    fun openSampleEvent() {
        EventRepository.event = sampleEvent()
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    }

    @After
    fun closeScanner() {
        controller.destroy()
        // Clears the image path set by the badge test, so no later test picks up that test's file.
        System.clearProperty(ProcessCameraProvider.IMAGE_PROPERTY)
    }

    /** The scanner screen's view model, for a scanner nav whose scan script is [scanPath]. */
    private fun scanner(scanPath: String, more: String = "", dismissPath: String = "none"): ScannerViewModel {
        // The scan and dismiss paths are spliced into the actions, and more is pasted raw before
        // the closing brace, so it must begin with a comma, as the callers' strings do.
        val navDoc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"navtype": "scanner_nav", "id": "scanner", "actions": {"scan": {"path": "$scanPath"}, "dismiss": {"path": "$dismissPath"}}$more}""",
            NavDoc::class.java
        )
        // Keying with System.nanoTime() gives each call its own view model; under one fixed key
        // the provider would hand back the instance already stored for this activity.
        return ViewModelProvider(activity, ScannerViewModel.Factory(activity, bundleOf("nav_doc" to navDoc)))["scanner-" + System.nanoTime(), ScannerViewModel::class.java]
    }

    /**
     * Idles the main looper in 100 ms steps of virtual time and sleeps 20 ms of real time for work
     * on other threads, until condition holds or 20 s of wall time pass; it never fails by itself,
     * so callers assert afterwards.
     */
    private fun runUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Counts entries in the ev-summit sources/leads document whose data field equals code.
     */
    private fun leadsWith(code: String) =
        BackendStandIn.get().document("ev-summit", "sources/leads").count { it.path("data").asText() == code }

    @Test
    fun scannedBadgeRunsTheScanScriptOnceAndTurnsTheWindowGreen() {
        // A code unique to this run, so leads left by earlier runs cannot match.
        val code = "PAX-" + System.nanoTime()
        val image = File.createTempFile("badge", ".png")
        // Encodes the code as a 240 by 240 QR matrix, then paints set modules black (0) and the
        // rest white (0xFFFFFF) into an RGB image written as PNG.
        val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240)
        val picture = BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 240) for (y in 0 until 240) picture.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        ImageIO.write(picture, "png", image)
        // Points ProcessCameraProvider's image property at the PNG, so the filmed frames show this
        // badge.
        System.setProperty(ProcessCameraProvider.IMAGE_PROPERTY, image.path)
        // Grants CAMERA up front, so the fragment finds the permission already held.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)

        val viewModel = scanner("sources/leads/add")
        // commitNow attaches the camera fragment at once, bound to this view model through
        // withViewModel.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ScannerCameraFragment().apply { withViewModel(viewModel) })
            .commitNow()

        runUntil { viewModel.state.value.borderColor == BorderColor.Green }
        assertEquals(BorderColor.Green, viewModel.state.value.borderColor)
        // The camera keeps filming the same badge: it is sent once.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals(1, leadsWith(code))
    }

    @Test
    fun failedScanScriptTurnsTheWindowRedAndFreesTheScanner() {
        // No script exists at this path, so the scan fails.
        val viewModel = scanner("sources/no-such-script")

        viewModel.onEvent(ScannerEvent.Scan("PAX-1"))
        runUntil { viewModel.state.value.borderColor == BorderColor.Red }
        assertEquals(BorderColor.Red, viewModel.state.value.borderColor)
        // After the failure isLoading is false again, and the next Scan sets it straight back to
        // true, showing the scanner takes new codes.
        assertTrue(!viewModel.state.value.isLoading)

        viewModel.onEvent(ScannerEvent.Scan("PAX-2"))
        assertTrue(viewModel.state.value.isLoading)
    }

    @Test
    fun scannedLeadCodeOpensTheSheetWithTheLeadsCard() {
        // The leads list's scan button: the node presents the badge scanner.
        val presented = runBlocking {
            // Runs the leads/scan-lead app script and takes its first answer; the response entry
            // of that map is the nav doc the scanner is built from.
            ServiceLocator.getAppScriptsExecutor().executeAppScriptFlow<Map<String, Any?>>(AppScriptInfo("leads/scan-lead")).first()
        }
        val navDoc = ObjectMapperFactory.getObjectMapper().convertValue(presented["response"], NavDoc::class.java)
        // The default key is enough here, since this test makes only one view model for the
        // activity.
        val viewModel = ViewModelProvider(activity, ScannerViewModel.Factory(activity, bundleOf("nav_doc" to navDoc)))[ScannerViewModel::class.java]
        val results = mutableListOf<ScanResult>()
        // Collects scan results on the main dispatcher, which runUntil's looper idling drives.
        viewModel.scanResults.onEach { results.add(it) }.launchIn(CoroutineScope(Dispatchers.Main))

        // The result emitted for this code is what LockBottomSheet is given next; meanwhile the
        // sheet state stays COLLAPSED.
        viewModel.onEvent(ScannerEvent.Scan("lead-3"))
        runUntil { results.isNotEmpty() }
        assertEquals(BottomSheetVisibility.COLLAPSED, viewModel.state.value.sheetVisibility)

        // The result sheet shows the lead's card as its header.
        val sheet = LockBottomSheet().apply { arguments = bundleOf(LockBottomSheet.EXTRA_SCAN_RESULT to results.single()) }
        // runUntil waits for the name to appear, since the sheet's view and its text may only
        // exist after the looper runs.
        sheet.show(activity.supportFragmentManager, "ScannerDialogBottomSheet")
        runUntil { sheet.view?.let { "Ada Lovelace" in texts(it) } == true }
        // texts gathers every non-empty TextView text in the sheet, so the set must be exactly
        // these two strings.
        assertEquals(setOf("Ada Lovelace", "Analytical Engines"), texts(sheet.requireView()).toSet())
        sheet.dismiss()
    }

    /**
     * Walks the view tree depth first, keeping non-empty TextView texts in order; a TextView is
     * matched before ViewGroup, and any other view adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun myCodePageShowsTheParticipantsOwnQrCode() {
        // The participant as the node activates them.
        val activated = runBlocking { EventApi().activateEvent("${BackendStandIn.start()}api/ev-summit/activate", mapOf("code" to "summit"), emptyMap()) }
        // Only a Success is expected here; any other NetworkResult fails the cast.
        val event = (activated as NetworkResult.Success).data
        EventRepository.event = event
        // The page's QR text is built from pid and privateKey, so the key must be present for the
        // final check.
        assertTrue(event.privateKey.isNotEmpty())
        // The scan path is reused from the badge test; this page is checked only for its QR image.
        val page = ScannerQrFragment().apply { withViewModel(scanner("sources/leads/add")) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // One second of virtual time for the page to draw the code into its image view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The image view holds a RoundedDrawable; its source bitmap is the unrounded code image
        // that gets decoded.
        val shown: Bitmap = (FragmentScannerQrBinding.bind(page.requireView()).qrContainer.drawable as RoundedDrawable).sourceBitmap
        val pixels = IntArray(shown.width * shown.height).also { shown.getPixels(it, 0, shown.width, 0, 0, shown.width, shown.height) }
        // Reads the pixels back as ints and decodes them with ZXing, so the test checks what is
        // drawn, not what was passed in.
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(shown.width, shown.height, pixels))))
        // The expected text is DB, then the pid, a hyphen and the private key.
        assertEquals("DB${event.pid}-${event.privateKey}", read.text)
    }

    @Test
    fun pagesFollowTheConnectionAndTheNavDoc() {
        // A bare scanner nav yields only the Scan page.
        assertEquals(listOf(ScannerScreen.Scan), scanner("s").state.value.screens)
        // Appended after the actions, a qr value with qr_code_first true puts the QR page ahead of
        // Scan.
        val withCode = """, "qr": "DB1", "qr_code_first": true"""
        assertEquals(listOf(ScannerScreen.QR, ScannerScreen.Scan), scanner("s", withCode).state.value.screens)

        // With no active network info the device counts as offline, and a new view model lists
        // only the QR page.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertEquals(listOf(ScannerScreen.QR), scanner("s").state.value.screens)
    }

    @Test
    fun initialContentOpensTheSheetAndDismissingRunsTheDismissScript() {
        // initial_content_to_expand has the view model emit expand-nav content at once;
        // sources/speakers is the dismiss script.
        val viewModel = scanner("s", """, "initial_content_to_expand": {"expand_nav": true}""", "sources/speakers")
        assertEquals(BottomSheetVisibility.COLLAPSED, viewModel.state.value.sheetVisibility)
        val results = mutableListOf<ScanResult>()
        viewModel.scanResults.onEach { results.add(it) }.launchIn(CoroutineScope(Dispatchers.Main))
        // The first result is the initial content, flagged isExpandNav.
        runUntil { results.isNotEmpty() }
        assertTrue(results.single().isExpandNav)

        // Dismissing starts the dismiss script: isLoading turns true at once, and the script's
        // answer arrives as the second result.
        viewModel.onEvent(ScannerEvent.ContentDismissed)
        assertTrue(viewModel.state.value.isLoading)
        runUntil { results.size == 2 }
        assertEquals(BottomSheetVisibility.COLLAPSED, viewModel.state.value.sheetVisibility)
        assertTrue(!viewModel.state.value.isLoading)
    }
}
