/*
 * Shows a back-camera preview and feeds its frames to an ML Kit scanner that reads only QR codes,
 * reporting the first decoded value to the view model as a scan event. The view model's
 * scanSelected flow drives the camera: true loads the camera provider, asks for the camera
 * permission and then binds the preview and analysis use cases, while false unbinds them all. Each
 * emission of the view model's loading state starts a one-second window during which decoded
 * results are dropped. Camera binding follows the view lifecycle, and onDestroy releases the
 * permission launcher, the analysis thread and the scanner.
 */
package com.prirero.android.modules.qrscanner

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.prirero.android.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import common.Logger
import common.PermissionHelper
import common.Permissions
import common.TrHelper
import o.ScannerEvent
import o.ScannerViewModel
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

class ScannerCameraFragment : Fragment() {

    companion object {
        /**
         * Length in milliseconds of the window after each loading-state emission in which scan
         * results are ignored.
         */
        private const val DELAY = 1000L
    }

    private var previewView: PreviewView? = null
    private var cameraSelector: CameraSelector = CameraSelector.Builder()
        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
        .build()
    private var cameraProvider: ProcessCameraProvider? = null
    private var cameraPermissionRequest: ActivityResultLauncher<String>? = null

    private var viewModel: ScannerViewModel? = null

    private var previewUseCase: Preview? = null
    private var analysisUseCase: ImageAnalysis? = null

    private val options = BarcodeScannerOptions.Builder()
        .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
        .build()
    private val barcodeScanner = BarcodeScanning.getClient(options)
    private val cameraExecutor = Executors.newSingleThreadExecutor()

    private var delayJob: Job? = null

    /**
     * Call this before the fragment is created so the screen check in onCreate can see the state;
     * if it is never set, onViewCreated collects nothing and no scan is ever reported.
     */
    fun withViewModel(viewModel: ScannerViewModel) {
        this.viewModel = viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only returns early when the state is known and its screens lack Scan; a null view model
        // or state gives null, which is not equal to false, so the launcher is still registered.
        // After an early return the launcher stays null and permission requests do nothing.
        if (viewModel?.state?.value?.screens?.contains(ScannerScreen.Scan) == false) return

        cameraPermissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                // Binding only happens here, after the user grants the permission through the
                // launcher.
                bindCameraUseCases()
            } else {
                Toast.makeText(
                    activity,
                    TrHelper.getInstance().translate("camera_nav.no_access"),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_scanner_camera, container, false).also {
        previewView = it.findViewById(R.id.cameraPreviewView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every emission of the loading flag, true or false, restarts the ignore window by
        // launching a fresh delay job.
        viewModel?.state?.map { it.isLoading }?.onEach {
            startDelayJob()
        }?.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel?.scanSelected?.onEach {
            // unbindAll removes both the preview and the analysis use cases, so no frames reach
            // the scanner until scanning is selected again.
            if (it) prepareCameraProvider() else cameraProvider?.unbindAll()
        }?.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    fun prepareCameraProvider() {
        // A provider loaded earlier is reused, and the flow goes straight to the permission step.
        if (cameraProvider != null) {
            requestCameraPermission()
            return
        }
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main thread once the provider future completes, so the
        // permission request and its dialog start on the UI thread.
        cameraProviderFuture.addListener(
            {
                try {
                    cameraProvider = cameraProviderFuture.get()
                    if (cameraProvider != null) {
                        requestCameraPermission()
                    }
                } catch (e: ExecutionException) {
                    Logger.logError(e, "Unhandled exception")
                } catch (e: InterruptedException) {
                    Logger.logError(e, "Unhandled exception")
                }
            }, ContextCompat.getMainExecutor(requireContext())
        )
    }

    /**
     * The screen is kept awake only between resume and pause, while the camera view is in front.
     */
    override fun onResume() {
        super.onResume()
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * The executor and scanner are fields created with the fragment, so they are released here
     * rather than in onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel = null
        cameraPermissionRequest?.unregister()
        cameraPermissionRequest = null
        cameraExecutor.shutdown()
        barcodeScanner.close()
    }

    private fun requestCameraPermission() {
        // When a rationale is due and the permission is missing, the dialog is shown instead, and
        // its Continue button starts the request; Cancel does nothing.
        if (showPrePermissionRequestDialog()) return

        cameraPermissionRequest?.launch(Manifest.permission.CAMERA)
    }

    private fun showPrePermissionRequestDialog(): Boolean {
        if (PermissionHelper.shouldShowRationale() && !Permissions.isGranted(Manifest.permission.CAMERA)) {
            AlertDialogBuilder(
                requireContext(),
                R.style.CustomDialogTheme
            )
                .setTitle(PermissionHelper.Rationale.PermissionMessages.title)
                .setPositiveButton(TrHelper.getInstance().translate("general.continue")) { _: DialogInterface?, _: Int ->
                    cameraPermissionRequest?.launch(Manifest.permission.CAMERA)
                }
                .setNegativeButton(TrHelper.getInstance().translate("general.cancel"), null)
                .setMessage(PermissionHelper.Rationale.PermissionMessages.message)
                .create()
                .show()
            return true
        }
        return false
    }

    private fun bindCameraUseCases() {
        bindPreviewUseCase()
        bindAnalysisUseCase()
    }

    private fun bindPreviewUseCase() {
        val cameraProvider = cameraProvider ?: return
        // The previous preview is unbound first so that each bind replaces it instead of adding a
        // second preview to the camera.
        previewUseCase?.let { cameraProvider.unbind(it) }

        val previewBuilder = Preview.Builder()
        // Falls back to ROTATION_0 while the view is not yet attached to a display.
        val rotation = previewView?.display?.rotation ?: Surface.ROTATION_0
        previewBuilder.setTargetRotation(rotation)
        previewUseCase = previewBuilder.build()
        previewView?.surfaceProvider?.let { previewUseCase?.setSurfaceProvider(it) }
        try {
            this.cameraProvider?.bindToLifecycle(viewLifecycleOwner, cameraSelector, previewUseCase)
        } catch (exc: IllegalStateException) {
            Logger.error(exc.message ?: "IllegalStateException")
        } catch (exc: IllegalArgumentException) {
            Logger.error(exc.message ?: "IllegalArgumentException")
        }
    }

    private fun bindAnalysisUseCase() {
        val cameraProvider = cameraProvider ?: return
        analysisUseCase?.let { cameraProvider.unbind(it) }

        val builder = ImageAnalysis.Builder().apply {
            // Use latest mode, because we don't require all frames to be analyzed, only the latest one
            setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            /**
             * Sets the ideal rotation to be set on the [ImageAnalysis].
             *
             * <p>Due to the size of [ImageProxy] being dependent on the implementation of the
             * underlying layers, in some implementations if the buffer is not rotated there may
             * be additional padding values in order to align with the standard
             * [android.view.Surface] orientation and fill the space. So in general this should
             * be set to the most frequently used rotation. If not set, defaults to the current
             * rotation of the default display.
             *
             * <p>The rotation can later be change via
             * [ImageAnalysis.setTargetRotation] if desired.
             *
             */
            setTargetRotation(previewView?.display?.rotation ?: Surface.ROTATION_0)
        }
        analysisUseCase = builder.build()
        // The analyzer runs on a single background thread, so frames are decoded one at a time.
        // With keep-only-latest, frames that arrive while one is open are dropped.
        analysisUseCase?.setAnalyzer(cameraExecutor) { imageProxy ->
            processImageProxy(barcodeScanner, imageProxy)
        }

        try {
            this.cameraProvider?.bindToLifecycle(viewLifecycleOwner, cameraSelector, analysisUseCase)
        } catch (exc: IllegalStateException) {
            Logger.error(exc.message ?: "IllegalStateException")
        } catch (exc: IllegalArgumentException) {
            Logger.error(exc.message ?: "IllegalArgumentException")
        }
    }

    /**
     * Each frame passes through ML Kit asynchronously and must be closed once, whatever the
     * outcome.
     */
    @SuppressLint("UnsafeOptInUsageError")
    private fun processImageProxy(
        barcodeScanner: BarcodeScanner,
        imageProxy: ImageProxy
    ) {
        // Passing the frame's rotation lets ML Kit read a code that appears turned on the sensor.
        val inputImage =
            InputImage.fromMediaImage(imageProxy.image!!, imageProxy.imageInfo.rotationDegrees)

        barcodeScanner.process(inputImage)
            .addOnSuccessListener { barcodes ->
                // Ignore results while the delay after the last scan state change is running
                if (delayJob?.isActive == true) return@addOnSuccessListener

                // Only the first detected code counts. A code without a raw value is skipped, as
                // is an empty list.
                val result = barcodes.firstOrNull()?.rawValue
                result?.let {
                    viewModel?.onEvent(ScannerEvent.Scan(it))
                }
            }
            .addOnFailureListener { e ->
                Logger.error(e.message ?: e.toString())
            }.addOnCompleteListener {
                // Closing here runs after success or failure alike; a frame left open would stop
                // the analyzer from receiving any further frames.
                imageProxy.close()
            }
    }

    private fun startDelayJob() {
        // The job runs in the fragment's lifecycle scope, and only the newest job is stored. For
        // example, loading flags emitted at 0 ms and 400 ms keep results ignored until about 1400
        // ms.
        delayJob = lifecycleScope.launch {
            delay(DELAY)
        }
    }
}
