/*
 * Shows a full-screen camera dialog that previews the camera, takes a still photo or records a
 * capped-length video, and closes with a circular conceal animation. Once the view exists,
 * prepareCameraProvider obtains the provider, and bindCameraUseCases binds preview, recorder and
 * still-capture use cases to the view lifecycle, using cached per-camera details to choose the
 * video quality. A photo goes from takePhoto into enterPreviewMode. Accepting it passes the
 * cropped bitmap to saveImageAndReturnResult, which writes it to storage, stamps the orientation
 * through saveExifAttributes when scoped storage is not in use, and dismisses. A video goes
 * through captureVideo, whose record events drive isRecording, the countdown coroutine and finally
 * cameraDialogCallbacks.onVideoCaptured. The mode, recording, countdownJob and cameraSelector
 * fields are shared by these paths and by the button, back-key and lifecycle handlers.
 */
package com.prirero.android.fragments.dialogs.feed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.app.Dialog
import android.content.ContentResolver
import android.content.ContentValues
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.hardware.Camera
import android.media.Image
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.system.OsConstants
import android.text.format.DateUtils
import android.util.Size
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.camera.core.ImageCaptureException
import androidx.camera.video.Recorder

import com.prirero.android.R
import com.prirero.android.databinding.FragmentFeedCameraBinding
import com.prirero.android.fragments.dialogs.OrientationAwareDialogFragment
import com.prirero.android.helpers.Themer

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.zip.CRC32

import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import support.ActiveRecording
import support.AppContextProvider
import support.AppLog
import support.BitmapTools
import support.BoundCamera
import support.CameraChoice
import support.CameraDetails
import support.CameraProviderHandle
import support.CapturedImage
import support.CaptureOptions
import support.ContextExecutors
import support.DeviceUtils
import support.ErrorLogger
import support.ExifEditor
import support.ExifStreams
import support.FocusAction
import support.FocusTargetView
import support.ImageCaptureUseCase
import support.LifecycleHolder
import support.LifecycleScopes
import support.OrientationUtils
import support.PreviewUseCase
import support.QualityFallback
import support.RecordEvent
import support.UseCaseBundle
import support.VideoCaptureUseCase
import support.VideoFileOptions
import support.VideoQuality
import support.VideoQualitySelector
import support.setDebouncedClickListener

/**
 * Rotation input reaches this dialog through the overridden onRotation and through
 * orientationListener. onRotation turns the control buttons and sets the still-capture rotation.
 * captureVideo and saveImageAndReturnResult read orientationListener for the video rotation and
 * for the saved photo's orientation.
 */
class CameraDialogFragment : OrientationAwareDialogFragment() {

    /**
     * Represents the States of the [CameraDialogFragment]
     */
    private enum class Mode {
        /**
         * CAPTURE means the live preview with the capture and switch buttons. PREVIEW means a
         * taken photo held in previewBitmap with the accept and reject buttons. The field mode
         * starts as null, so the first enterCaptureMode call is never skipped as a repeat.
         */
        CAPTURE,
        PREVIEW,
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. The binding getter throws if it is used
     * outside that window, because of the non-null assertion.
     */
    private var _binding: FragmentFeedCameraBinding? = null
    private val binding: FragmentFeedCameraBinding
        get() = _binding!!

    /**
     * Receives the finished video. The Finalize handler in captureVideo dereferences it with a
     * non-null assertion, so it must be set before a recording completes without error.
     */
    private var cameraDialogCallbacks: CameraDialogCallbacks? = null

    /**
     * Rebuilt on every bindCameraUseCases call, together with imageCapture and videoCapture.
     */
    private var previewUseCase: PreviewUseCase? = null

    /**
     * onRotation updates the target rotation of imageCapture only. videoCapture gets its rotation
     * in captureVideo, just before each recording starts.
     */
    private var imageCapture: ImageCaptureUseCase? = null
    private var videoCapture: VideoCaptureUseCase<Recorder>? = null
    /**
     * Result of the last successful bindToLifecycle, used only for tap-to-focus. If a later bind
     * throws, the previous value is kept.
     */
    private var camera: BoundCamera? = null

    /**
     * Cached once the asynchronous provider lookup in prepareCameraProvider succeeds. Later calls
     * reuse it and rebind at once.
     */
    private var cameraProvider: CameraProviderHandle? = null
    private var mode: Mode? = null

    /**
     * Holds the rotated photo while in PREVIEW mode. The reject handler recycles it and sets it
     * back to null.
     */
    private var previewBitmap: Bitmap? = null

    /**
     * Toggled by switchCameras. It also keys cameraCapabilities, so each camera gets its own video
     * quality choice.
     */
    private var cameraSelector: CameraChoice = CameraChoice.DEFAULT_CAMERA

    /**
     * Indicator view from the latest tap. Each new tap replaces this reference, and onAutoFocus is
     * called on the current one.
     */
    private var focusTarget: FocusTargetView? = null
    private var disableAutoFocus: Boolean = false

    /**
     * Per-camera details filled once by cacheSupportedQualities. A camera that could not be
     * queried has no entry, and getOptimalVideoQuality then returns the default quality for it.
     */
    private val cameraCapabilities = mutableMapOf<CameraChoice, CameraDetails>()

    /**
     * The recording is non-null from start() until it is stopped through captureVideo or closed
     * after a failed finalize. isRecording is set only by the record events and by onPause, so it
     * can lag behind recording.
     */
    private var recording: ActiveRecording? = null
    private var isRecording: Boolean = false

    /**
     * The single countdown coroutine. startRecordingCountdown cancels any earlier job before
     * launching, and the Finalize event cancels the job and clears this field.
     */
    private var countdownJob: Job? = null

    /**
     * Default of 30 seconds. onCreateView overrides it with MAX_VIDEO_RECORDING_LENGTH_ARG when
     * arguments exist.
     */
    private var maxVideoRecordingLengthSeconds: Int = 30

    /**
     * An empty list means no restriction: canTakePictures and canTakeVideos both return true.
     */
    private var mediaSupportedTypesList: ArrayList<String> = arrayListOf()

    /**
     * One instance shared by all five view rotations in rotateViews.
     */
    private val rotateInterpolator: TimeInterpolator = AnticipateOvershootInterpolator()

    companion object {
        const val ROTATION_ANIMATION_DURATION = 400

        // Pixel coordinates in the root view where the reveal starts and the back-key conceal
        // ends. Both keys must be present, or the dialog opens and closes without animation.
        const val REVEAL_FROM_X_ARG = "FeedCameraDialogFragment#EVENT_X"
        const val REVEAL_FROM_Y_ARG = "FeedCameraDialogFragment#EVENT_Y"

        const val MAX_VIDEO_RECORDING_LENGTH_ARG = "FeedCameraDialogFragment#MAX_VIDEO_RECORDING_LENGTH"
        const val MEDIA_SUPPORTED_TYPES_ARG = "FeedCameraDialogFragment#MEDIA_SUPPORTED_TYPES_ARG"

        const val REVEAL_CONCEAL_ANIMATION_DURATION = 600

        const val THROTTLE_DURATION = 2000

        // Photos are named from DATE_FORMAT plus this suffix, inside PHOTOS_FOLDER under the
        // chosen save directory.
        const val PHOTO_FILE_FORMAT = ".jpg"
        const val DEFAULT_SAVE_DIRECTORY = "PrireRo"
        const val PHOTOS_FOLDER = "$DEFAULT_SAVE_DIRECTORY/Photos"
        const val DATE_FORMAT = "yyyy.MM.dd HH-mm-ss"

        // An optional Bitmap used as the window background. onCreateDialog removes it from the
        // arguments after the first use.
        const val CLIPPING_BACKGROUND = "CameraDialogFragment#ClippingBackground"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before onCreateDialog builds the dialog, or the frameless
        // full-screen theme does not apply.
        setStyle(STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            // The clipping bitmap is taken from the arguments and then removed. A later
            // onCreateDialog call, such as one after recreation, therefore falls back to the theme
            // colour.
            if (arguments != null && requireArguments().get(CLIPPING_BACKGROUND) != null) {
                window!!.setBackgroundDrawable(
                    BitmapDrawable(
                        resources,
                        requireArguments().get(CLIPPING_BACKGROUND) as Bitmap,
                    ),
                )
                requireArguments().remove(CLIPPING_BACKGROUND)
            } else {
                window!!.setBackgroundDrawable(ColorDrawable(Themer.getThemeColor()))
            }

            // Back is always consumed. While a recording is active it only stops it, and the
            // Finalize event later delivers the video and dismisses. Otherwise the dialog conceals
            // toward the reveal origin. Other keys return false and are not handled.
            setOnKeyListener { _: DialogInterface?, keyCode: Int, _: KeyEvent? ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (isRecording) {
                        recording?.stop()
                    } else {
                        dismissWithAnimation(true)
                    }
                    return@setOnKeyListener true
                }
                false
            }
        }
    }

    /**
     * Sets the camera callbacks provider [cameraDialogCallbacks].
     *
     * @param cameraDialogCallbacks Instance which implements [CameraDialogCallbacks] interface.
     */
    fun setCameraDialogCallbacks(cameraDialogCallbacks: CameraDialogCallbacks?) {
        this.cameraDialogCallbacks = cameraDialogCallbacks
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // With attachToRoot set to true, inflate returns the container when one is given, and
        // otherwise the inflated layout. Both the binding and the reveal act on the returned view.
        val view = inflater.inflate(R.layout.fragment_feed_camera, container, true)

        _binding = FragmentFeedCameraBinding.bind(view)
        (binding.progressBar.indeterminateDrawable as Drawable).setColorFilter(
            Themer.getThemeColor(),
            PorterDuff.Mode.SRC_IN,
        )

        // Without arguments there is no reveal animation, the length stays at 30 seconds and no
        // media types are restricted.
        if (arguments != null) {
            performCircularReveal(view as ViewGroup)

            maxVideoRecordingLengthSeconds =
                requireArguments().getInt(MAX_VIDEO_RECORDING_LENGTH_ARG, 30)

            if (requireArguments().getStringArrayList(MEDIA_SUPPORTED_TYPES_ARG) != null) {
                mediaSupportedTypesList = requireArguments().getStringArrayList(MEDIA_SUPPORTED_TYPES_ARG)!!
            }
        }

        // Must run after the arguments are read. canTakeVideos and canTakePictures decide here
        // whether the long-press recording listener and the capture label are installed.
        initListeners()

        hideKeyboard()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is prepared only after the view exists, because binding reads previewView's
        // display, size and viewPort.
        prepareCameraProvider()
    }

    /**
     * Reuses a cached provider and rebinds at once. Otherwise it requests one asynchronously and
     * binds in a listener on the main executor. A failed lookup is only logged, so cameraProvider
     * stays null and nothing is bound.
     */
    fun prepareCameraProvider() {
        if (cameraProvider != null) {
            bindCameraUseCases()
            return
        }

        CameraProviderHandle.obtain(requireContext())
            .apply {
                addListener({
                    try {
                        // get() on the completed future returns the provider. A failure surfaces
                        // as ExecutionException, caught below.
                        cameraProvider = get()
                        if (cameraProvider != null) {
                            bindCameraUseCases()
                        }
                    } catch (e: ExecutionException) {
                        AppLog.logException("Unhandled exception", e)
                    } catch (e: InterruptedException) {
                        AppLog.logException("Unhandled exception", e)
                    }
                }, ContextExecutors.getMainExecutor(requireContext()))
            }
    }

    /**
     * Returns silently when there is no provider. The order matters: everything is unbound, the
     * capability cache is filled, and only then are use cases built. getOptimalVideoQuality reads
     * that cache while the recorder is configured.
     */
    private fun bindCameraUseCases() {
        val cameraProvider = cameraProvider ?: return

        // Make sure if any use case has been previously bound, the use case has been unbound.
        cameraProvider.unbindAll()

        // Save supported qualities
        cacheSupportedQualities(cameraProvider)

        // Set up the view finder use case to display camera preview
        val previewView = binding.previewView

        // Uses the display rotation when the preview view is attached, and 0 otherwise.
        previewUseCase = PreviewUseCase.Builder().setTargetRotation(
            (previewView.display?.rotation ?: 0),
        )
            .build()
            .apply {
                setSurfaceProvider(previewView.surfaceProvider)
            }

        // Set up the capture use case to allow users to take photos or videos
        val recorder = Recorder.Builder()
            .setQualitySelector(
                VideoQualitySelector.from(
                    getOptimalVideoQuality(),
                    QualityFallback.forQuality(VideoQuality.FALLBACK_QUALITY),
                ),
            )
            .build()

        videoCapture = VideoCaptureUseCase.withOutput(recorder)

        val imageCaptureBuilder = ImageCaptureUseCase.Builder()
        // The still-capture target resolution is the preview view's pixel size at bind time, so
        // photos are requested at roughly the on-screen size.
        imageCaptureBuilder.getMutableConfig().insertOption(
            CaptureOptions.TARGET_RESOLUTION,
            Size(
                binding.previewView.width,
                binding.previewView.height,
            ),
        )
        imageCaptureBuilder.getMutableConfig().insertOption(
            CaptureOptions.TARGET_ROTATION,
            previewView.display?.rotation ?: 0,
        )
        imageCapture = imageCaptureBuilder.build()

        val useCaseGroupBuilder = UseCaseBundle.Builder()
        // All three use cases share the preview view's viewPort, so they crop to the same visible
        // region. The non-null assertion throws if the preview view has no viewPort yet.
        useCaseGroupBuilder.viewPort = previewView.viewPort!!
        useCaseGroupBuilder.useCases.add(previewUseCase!!)
        useCaseGroupBuilder.useCases.add(videoCapture!!)
        useCaseGroupBuilder.useCases.add(imageCapture!!)
        if (useCaseGroupBuilder.useCases.isEmpty()) {
            throw IllegalArgumentException("UseCase must not be empty.")
        }
        val useCaseGroup = UseCaseBundle(useCaseGroupBuilder.viewPort, useCaseGroupBuilder.useCases)

        try {
            // Binding to viewLifecycleOwner ties the camera to the view's lifetime. State or
            // argument failures are logged, and camera keeps its previous value.
            camera = cameraProvider.bindToLifecycle(viewLifecycleOwner, cameraSelector, useCaseGroup)
        } catch (e: IllegalStateException) {
            AppLog.logError(e.message ?: "IllegalStateException")
        } catch (e: IllegalArgumentException) {
            AppLog.logError(e.message ?: "IllegalArgumentException")
        }
    }

    /**
     * Fills cameraCapabilities at most once; a non-empty map returns immediately. Each existing
     * camera is bound briefly to the activity, with no use cases, just to read its info. If no
     * camera could be queried, the map stays empty and the whole query repeats on the next bind.
     */
    private fun cacheSupportedQualities(provider: CameraProviderHandle) {
        if (cameraCapabilities.isNotEmpty()) return
        provider.unbindAll()
        listOf(CameraChoice.DEFAULT_CAMERA, CameraChoice.ALTERNATE_CAMERA).forEach { cameraSelector ->
            try {
                if (provider.hasCamera(cameraSelector)) {
                    val cameraInfo = provider.bindCamera(
                        requireActivity() as LifecycleHolder,
                        cameraSelector,
                    ).cameraInfo
                    cameraCapabilities[cameraSelector] = cameraInfo
                }
            } catch (exc: Exception) {
                // Cameras that cannot be queried are skipped.
            }
        }
    }

    /**
     * Does nothing before binding has created imageCapture. Results arrive on the main executor.
     * On success the first plane is decoded, rotated by the reported rotation degrees and shown in
     * preview mode. On success or error the spinner is hidden.
     */
    private fun takePhoto() {
        val imageCapture = imageCapture ?: return

        val fragment = this
        imageCapture.takePicture(
            ContextExecutors.getMainExecutor(requireContext()),
            object : ImageCaptureUseCase.CaptureCallback() {
                override fun onCaptureSuccess(imageProxy: CapturedImage) {
                    super.onCaptureSuccess(imageProxy)

                    imageProxy.getImage()?.let {
                        it.toBitmap()?.let { bm ->
                            bm.rotate(imageProxy.getImageInfo().getRotationDegrees().toFloat())?.let { bitmap ->
                                fragment.enterPreviewMode(arrayOf<Bitmap?>(bitmap))
                            }
                        }
                    }

                    binding.progressBar.visibility = View.GONE
                }

                override fun onError(exception: ImageCaptureException) {
                    super.onError(exception)
                    binding.progressBar.visibility = View.GONE
                }
            },
        )
    }

    /**
     * Returns a new bitmap rotated about its origin, with filtering. For example, a 4000×3000
     * bitmap rotated by 90 degrees becomes 3000×4000. The source bitmap is left as it is.
     */
    fun Bitmap.rotate(degrees: Float): Bitmap {
        val width = this.width
        val height = this.height

        val matrix = Matrix()
        matrix.postRotate(degrees)

        return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    }

    /**
     * Used for converting the [android.media.Image] from the event
     * [ImageCaptureUseCase.takePicture] to a
     * [Bitmap] with format:
     *
     * ```
     * Bitmap.Config.ARGB_8888
     * ```
     */
    fun Image.toBitmap(): Bitmap {
        val buffer = planes[0].buffer

        buffer.rewind()

        val bytes = ByteArray(buffer.capacity())
        buffer.get(bytes)

        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    private fun initListeners() {
        binding.apply {
            // DOWN returns true so that the matching UP is delivered. On UP the touch point
            // becomes a metering point, an indicator is drawn there, and focus and metering start.
            // When that future completes, the indicator is notified with true.
            previewView.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> true
                    MotionEvent.ACTION_UP -> {
                        val point = previewView.meteringPointFactory.createPoint(event.x, event.y)
                        val autoFocusPoint = FocusAction.Builder(point)
                        val autoFocusAction = FocusAction(autoFocusPoint)
                        focusTarget =
                            animateFocusTarget(
                                Point((event.x).roundToInt(), (event.y).roundToInt()),
                            )
                        camera?.cameraControl?.startFocusAndMetering(
                            autoFocusAction,
                        )?.apply {
                            addListener({
                                focusTarget?.onAutoFocus(true, null)
                            }, ContextExecutors.getMainExecutor(requireContext()))
                        }
                        true
                    }
                    else -> false
                }
            }

            // Taps within 400 ms of each other are debounced. The checks run in order: an active
            // recording is stopped, otherwise a photo is taken if photos are allowed, and only
            // when photos are disallowed does a tap start a video.
            btnCapture.setDebouncedClickListener(400L) {
                if (isRecording) {
                    recording?.stop()
                    showProgressBar()
                } else if (canTakePictures()) {
                    takePhoto()
                    showProgressBar()
                } else if (canTakeVideos() && !canTakePictures()) {
                    captureVideo()
                }
            }

            btnSwitchCameras.setOnClickListener { switchCameras() }

            // Long-press recording exists only when videos are allowed. The capture label is shown
            // only when both photos and videos are allowed. Returning true consumes the long
            // press, so the tap handler does not also fire.
            if (canTakeVideos()) {
                if (canTakePictures()) {
                    showCaptureLabel()
                }

                btnCapture.setOnLongClickListener {
                    if (recording != null) {
                        recording?.stop()
                    } else {
                        captureVideo()

                        // Remembers the orientation at the moment recording starts.
                        // saveImageAndReturnResult reads this value when it computes
                        // rotationToSave.
                        orientationListener.capturedOrientation = orientationListener.currentOrientation

                        disableAutoFocus = true

                        animateViews(View.GONE, btnSwitchCameras, tvCaptureLabel)
                    }
                    true
                }
            }
        }
    }

    /**
     * Called while a photo is processed or a recording is stopping. It blackens the preview
     * background, shows the spinner and fades out every control, so nothing can be pressed twice.
     */
    private fun showProgressBar() {
        binding.apply {
            previewView.setBackgroundColor(Color.BLACK)
            progressBar.visibility = View.VISIBLE

            animateViews(View.GONE, btnCapture, btnSwitchCameras, tvCaptureLabel, llRecordingCountdown.root)
        }
    }

    private fun showCaptureLabel() {
        binding.tvCaptureLabel.visibility = View.VISIBLE
    }

    private fun hideRecordingCountdown() {
        binding.llRecordingCountdown.root.visibility = View.GONE
    }

    private fun updateCaptureButtonBackground(isRecording: Boolean) {
        // The button image reflects whether a recording is running.
        binding.btnCapture.setImageResource(if (isRecording) R.drawable.button_recording_camera else R.drawable.button_camera)
    }

    /**
     * Cancels any earlier countdown, then ticks once a second and finally stops the recording. For
     * 30 seconds, setCountDownTextValue shows 00:30 and the loop sets 00:29 through 00:01 over 29
     * one-second delays. The stop then comes about 29 seconds after Start. With a length of 1 the
     * loop is skipped and the stop is immediate.
     */
    private fun startRecordingCountdown() {
        countdownJob?.cancel()
        // The coroutine runs in the fragment's lifecycle scope, so it is cancelled with the
        // fragment. Finalize also cancels it.
        countdownJob = LifecycleScopes.scopeOf((this as LifecycleHolder).lifecycle).launch {
            if (maxVideoRecordingLengthSeconds > 1) {
                for (seconds in maxVideoRecordingLengthSeconds - 1 downTo 1) {
                    delay(1000)
                    binding.llRecordingCountdown.tvCountdown.text = DateUtils.formatElapsedTime(seconds.toLong())
                }
            }
            showProgressBar()
            recording?.stop()
        }

        animateViews(View.VISIBLE, binding.llRecordingCountdown.root)
    }

    /**
     * formatElapsedTime gives minutes and seconds, so 30 shows as 00:30 and 90 as 01:30. Zero or a
     * negative length throws. This runs inside the Start event handler.
     */
    private fun setCountDownTextValue() {
        if (maxVideoRecordingLengthSeconds > 0) {
            binding.llRecordingCountdown.tvCountdown.text = DateUtils.formatElapsedTime(maxVideoRecordingLengthSeconds.toLong())
        } else {
            throw RuntimeException("Video max recording seconds less than one second!")
        }
    }

    /**
     * Captures a video and launches a countdown to use as a timer after
     * [setCountDownTextValue] sets the initial countdown text.
     */
    private fun captureVideo() {
        val videoCapture = videoCapture ?: return

        val rotation = orientationListener.currentOrientation

        // Device orientation degrees map to the opposite surface rotation: 90 becomes ROTATION_270
        // and 270 becomes ROTATION_90. 180 keeps ROTATION_180, and anything else is ROTATION_0.
        videoCapture.setTargetRotation(
            when (rotation) {
                90 -> Surface.ROTATION_270
                180 -> Surface.ROTATION_180
                270 -> Surface.ROTATION_90
                else -> Surface.ROTATION_0
            },
        )

        val recording = recording

        if (recording != null) {
            recording.stop()
            this.recording = null
            return
        }

        val videoFile = getOutputMediaVideoFile() ?: return

        val outputOptions = VideoFileOptions.Builder(videoFile).build()

        val fragment = this

        // Record events arrive on the main executor. Start marks the recording as active and
        // starts the countdown. Finalize ends the countdown and either returns the result or
        // resets the recording.
        this.recording = videoCapture.getOutput()
            .prepareRecording(requireContext(), outputOptions)
            .withAudioEnabled()
            .start(
                ContextExecutors.getMainExecutor(requireContext()),
            ) { videoRecordEvent: RecordEvent? ->
                when (videoRecordEvent) {
                    is RecordEvent.Start -> {
                        fragment.isRecording = true

                        fragment.updateCaptureButtonBackground(true)

                        fragment.setCountDownTextValue()
                        fragment.startRecordingCountdown()
                    }
                    is RecordEvent.Finalize -> {
                        fragment.isRecording = false
                        fragment.countdownJob?.cancel()
                        fragment.countdownJob = null

                        if (!videoRecordEvent.hasError()) {
                            videoRecordEvent.getOutputResults().getOutputUri().buildUpon().appendPath("file.mp4").build()

                            // Fails when no callbacks were registered.
                            fragment.cameraDialogCallbacks!!.onVideoCaptured(
                                Uri.parse(videoFile.absolutePath),
                                fragment.getVideoThumbnail(videoFile),
                            )
                            // Conceals toward the centre of the view rather than toward the reveal
                            // origin.
                            fragment.dismissWithAnimation(false)
                        } else {
                            // After a failed finalize the recording is closed and cleared, so the
                            // next capture starts a fresh one instead of only stopping.
                            fragment.recording?.close()
                            fragment.recording = null
                        }
                    }
                }
            }
    }

    private fun getVideoThumbnail(videoFile: File): Bitmap? {
        // MINI_KIND asks for a small thumbnail. The platform call can return null, which is passed
        // on to the callback as is.
        return ThumbnailUtils.createVideoThumbnail(videoFile.absolutePath, MediaStore.Images.Thumbnails.MINI_KIND)
    }

    override fun onResume() {
        super.onResume()

        // The screen stays on only while the dialog is resumed. onPause clears the flag.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()

        // A recording active at pause is stopped, and the layout is reset at once. isRecording is
        // cleared here without waiting for the Finalize event.
        if (isRecording) {
            recording?.stop()
            resetVideoRecordingLayout()
            isRecording = false
            disableAutoFocus = false
        }

        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun resetVideoRecordingLayout() {
        hideRecordingCountdown()
        updateCaptureButtonBackground(false)
        if (canTakePictures()) {
            showCaptureLabel()
        }
    }

    /**
     * normalizedRotation is 90, 180 or -90, and any other value counts as upright. The control
     * views rotate by it, and still capture maps 90 to ROTATION_90, 180 to ROTATION_180 and -90 to
     * ROTATION_270.
     */
    override fun onRotation(normalizedRotation: Int) {
        rotateViews(normalizedRotation)
        imageCapture?.apply {
            setTargetRotation(
                when (normalizedRotation) {
                    90 -> {
                        Surface.ROTATION_90
                    }
                    180 -> {
                        Surface.ROTATION_180
                    }
                    -90 -> {
                        Surface.ROTATION_270
                    }
                    else -> {
                        Surface.ROTATION_0
                    }
                },
            )
        }
    }

    /**
     * Flips between the two camera choices and rebinds. The video quality is recomputed from the
     * capability cache entry of the newly selected camera.
     */
    private fun switchCameras() {
        cameraSelector =
            if (cameraSelector == CameraChoice.DEFAULT_CAMERA) {
                CameraChoice.ALTERNATE_CAMERA
            } else {
                CameraChoice.DEFAULT_CAMERA
            }

        bindCameraUseCases()
    }

    private fun stopCameraPreview() {
        cameraProvider?.unbindAll()
    }

    /**
     * Returns early if already in CAPTURE mode. Otherwise it rebinds the camera, swaps the accept
     * and reject buttons for the capture controls, and clears the black preview background set by
     * showProgressBar. With fewer than two cameras, reported by the legacy Camera API, the switch
     * button is hidden.
     */
    private fun enterCaptureMode() {
        binding.apply {
            if (mode == Mode.CAPTURE) return
            bindCameraUseCases()

            if (canTakeVideos()) {
                animateViews(View.VISIBLE, btnSwitchCameras, btnCapture, tvCaptureLabel)
            } else {
                animateViews(View.VISIBLE, btnSwitchCameras, btnCapture)
            }

            animateViews(View.GONE, btnRejectPreview, btnAcceptPreview)
            btnSwitchCameras.bringToFront()
            btnCapture.bringToFront()
            previewView.setBackgroundColor(Color.TRANSPARENT)
            if (Camera.getNumberOfCameras() < 2) {
                btnSwitchCameras.visibility = View.GONE
            } else {
                btnSwitchCameras.setOnClickListener {
                    switchCameras()
                }
            }
            mode = Mode.CAPTURE
        }
    }

    /**
     * The camera is unbound first, so the live preview stops behind the photo. A null bitmap goes
     * straight back to capture mode. A repeat call while already in PREVIEW only replaces
     * previewBitmap and keeps the existing button handlers.
     */
    private fun enterPreviewMode(bitmap: Array<Bitmap?>) {
        binding.apply {
            cameraProvider?.unbindAll()
            val bmp = bitmap[0] ?: let {
                enterCaptureMode()
                return
            }
            previewBitmap = bmp

            if (mode == Mode.PREVIEW) {
                return
            }

            stopCameraPreview()

            animateViews(View.GONE, btnSwitchCameras, btnCapture)
            animateViews(View.VISIBLE, btnRejectPreview, btnAcceptPreview)

            btnAcceptPreview.bringToFront()
            btnRejectPreview.bringToFront()

            // The accept handler captures this crop at setup time, so it saves the crop made from
            // the bitmap shown when PREVIEW was entered.
            val croppedBitmap = BitmapTools.crop(previewBitmap!!)

            btnAcceptPreview.setOnClickListener {
                saveImageAndReturnResult(croppedBitmap)
            }
            btnRejectPreview.setOnClickListener {
                // bitmap[0] and previewBitmap refer to the same bitmap. The array is passed in so
                // that this handler can clear the caller's slot as well as the field.
                bitmap[0]!!.recycle()
                bitmap[0] = null
                previewBitmap!!.recycle()
                previewBitmap = null
                System.gc()

                enterCaptureMode()
            }

            mode = Mode.PREVIEW
        }
    }

    /**
     * Saves an image to storage and dismisses the dialog.
     *
     * @param bitmap Bitmap image.
     */
    private fun saveImageAndReturnResult(bitmap: Bitmap) {
        // Scoped storage writes through MediaStore, and the directory chosen here is then used
        // only to build imageFile. Otherwise the file goes under the app's external pictures
        // folder.
        val saveDir: File? = if (DeviceUtils.usesScopedStorage()) {
            requireContext().cacheDir
        } else {
            requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        }

        val photoStorageDir = File(saveDir, PHOTOS_FOLDER)
        photoStorageDir.mkdirs()

        // The display rotation in degrees plus the orientation captured at long press, wrapped to
        // below 360. For example, 270 plus 180 is 450, which becomes 90.
        val rotationToSave = Integer.valueOf(
            (OrientationUtils.rotationToDegrees(display.rotation) + orientationListener.capturedOrientation) % 360,
        )
        var fos: OutputStream? = null
        try {
            // SimpleDateFormat without a locale uses the default locale. The same timestamp is
            // both the MediaStore title and the file name.
            val timeStamp: String = SimpleDateFormat(DATE_FORMAT).format(Date())
            val resolver: ContentResolver = AppContextProvider.shared.getContext().contentResolver
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.TITLE, timeStamp)
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")

            val imageFile = File(photoStorageDir, timeStamp + PHOTO_FILE_FORMAT)

            // With scoped storage the rotation is stored only in the ORIENTATION column, and the
            // image goes into the Pictures relative path. If insert returns null nothing is
            // written. If openOutputStream returns null, the method returns before dismissing.
            if (DeviceUtils.usesScopedStorage()) {
                values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
                values.put(MediaStore.MediaColumns.ORIENTATION, rotationToSave)
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)

                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

                if (uri != null) {
                    fos = resolver.openOutputStream(uri) ?: return
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                }
            } else {
                // Without scoped storage, a MediaStore row pointing at the file path is inserted
                // first. The file is then written directly, and the rotation is stored in the
                // file's Exif data.
                values.put(MediaStore.MediaColumns.DATA, imageFile.absolutePath)
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

                fos = FileOutputStream(imageFile)
                fos.let { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                saveExifAttributes(ExifEditor(imageFile.absolutePath), rotationToSave)
            }

            dismissWithAnimation(false)
        } catch (e: FileNotFoundException) {
            ErrorLogger.log(this.javaClass.name, "Could not open file: ", e)
        } catch (e: IOException) {
            ErrorLogger.log(this.javaClass.name, "Error while I/O on file: ", e)
        } finally {
            if (fos != null) {
                try {
                    fos.flush()
                    fos.close()
                } catch (e: IOException) {
                    ErrorLogger.log(this.javaClass.name, "Could not close FileOutputStream: ", e)
                }
            }
        }
    }

    /**
     * Stores the [rotatedBy] degrees bitmap rotation to the photo's orientation
     * attribute and writes the attributes back to the file.
     *
     * @param exifInterface The [ExifEditor] instance of the photo file created.
     * @param rotatedBy Rotation of the bitmap to save to the attribute.
     *
     * @throws IOException Throws IO exception.
     */
    @Throws(IOException::class)
    private fun saveExifAttributes(exifInterface: ExifEditor, rotatedBy: Int) {
        // Closes a stream, rethrowing only runtime failures.
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (rethrown: RuntimeException) {
                    throw rethrown
                } catch (ignored: Exception) {
                }
            }
        }

        // The value stored is the Exif orientation code that OrientationUtils derives from the
        // rotation in degrees, under the Orientation tag.
        var value: String? = OrientationUtils.degreesToExifOrientation(rotatedBy).toString()
        var tag = "Orientation"

        // Stores the value under the tag in every image file directory that defines it.
        setAttribute@ do {
            val dateValue = value
            // Date tags must be exactly 19 characters and match one of the two patterns, or the
            // value is dropped. A value matching the secondary pattern has each dash replaced with
            // a colon.
            if ((tag == "DateTime" || tag == "DateTimeOriginal" || tag == "DateTimeDigitized") && dateValue != null) {
                val primaryMatch = ExifEditor.DATETIME_PRIMARY_PATTERN.matcher(dateValue).find()
                val secondaryMatch = ExifEditor.DATETIME_SECONDARY_PATTERN.matcher(dateValue).find()
                if (dateValue.length != 19 || !primaryMatch && !secondaryMatch) {
                    break@setAttribute
                }
                if (secondaryMatch) {
                    value = dateValue.replace("-", ":")
                }
            }
            // ISOSpeedRatings is stored under the name PhotographicSensitivity.
            if (tag == "ISOSpeedRatings") {
                tag = "PhotographicSensitivity"
            }
            val rationalValue = value
            // Rational tags are rewritten as fractions. GPSTimeStamp needs its three pattern
            // groups, and groups 12, 5 and 30 become 12/1,5/1,30/1. Any other rational tag is
            // parsed as a double and printed through RationalValue. A non-number drops the value.
            if (rationalValue != null && ExifEditor.RATIONAL_TAGS.contains(tag)) {
                if (tag == "GPSTimeStamp") {
                    val matcher = ExifEditor.GPS_TIMESTAMP_PATTERN.matcher(rationalValue)
                    if (!matcher.find()) {
                        break@setAttribute
                    }
                    value = "${Integer.parseInt(matcher.group(1))}/1," +
                        "${Integer.parseInt(matcher.group(2))}/1," +
                        "${Integer.parseInt(matcher.group(3))}/1"
                } else {
                    try {
                        value = ExifEditor.RationalValue(rationalValue.toDouble()).toString()
                    } catch (e: NumberFormatException) {
                        break@setAttribute
                    }
                }
            }
            // The value is written into every IFD whose tag table defines it. IFD index 4 is
            // skipped when the editor reports no thumbnail, and a null value removes the tag
            // instead.
            for (ifdType in ExifEditor.IFD_TYPES.indices) {
                if (ifdType == 4 && !exifInterface.hasThumbnail) {
                    continue
                }
                val tagInfo = ExifEditor.TAGS_BY_NAME[ifdType][tag] ?: continue
                val newValue = value
                if (newValue == null) {
                    exifInterface.attributes[ifdType].remove(tag)
                    continue
                }
                // guessDataFormat gives up to two candidate format codes. The tag's primary format
                // is used if it matches either one. Otherwise the secondary format is used if it
                // is defined, meaning not -1, and matches. Otherwise the primary is still used
                // when it is 1, 2 or 7, which the branches below build straight from the string.
                // Any other combination skips this IFD.
                val guessedFormats = ExifEditor.guessDataFormat(newValue)
                val firstGuess = guessedFormats.first as Int
                val secondGuess = guessedFormats.second as Int
                val dataFormat = if (tagInfo.primaryFormat == firstGuess || tagInfo.primaryFormat == secondGuess) {
                    tagInfo.primaryFormat
                } else if (tagInfo.secondaryFormat != -1 &&
                    (tagInfo.secondaryFormat == firstGuess || tagInfo.secondaryFormat == secondGuess)
                ) {
                    tagInfo.secondaryFormat
                } else if (tagInfo.primaryFormat == 1 || tagInfo.primaryFormat == 7 || tagInfo.primaryFormat == 2) {
                    tagInfo.primaryFormat
                } else {
                    if (ExifEditor.DEBUG) {
                        val formatNames = ExifEditor.FORMAT_NAMES
                        formatNames[tagInfo.primaryFormat]
                        if (tagInfo.secondaryFormat != -1) formatNames[tagInfo.secondaryFormat]
                        formatNames[firstGuess]
                        if (secondGuess != -1) formatNames[secondGuess]
                    }
                    continue
                }
                when (dataFormat) {
                    1 -> {
                        // A single character 0 or 1 becomes one byte with that numeric value. Any
                        // other string is stored as its ASCII bytes.
                        val attribute = if (newValue.length == 1 && newValue[0] >= '0' && newValue[0] <= '1') {
                            ExifEditor.AttributeValue(1, 1, byteArrayOf((newValue[0] - '0').toByte()))
                        } else {
                            val bytes = newValue.toByteArray(ExifEditor.ASCII)
                            ExifEditor.AttributeValue(1, bytes.size, bytes)
                        }
                        exifInterface.attributes[ifdType].put(tag, attribute)
                    }
                    2, 7 -> {
                        exifInterface.attributes[ifdType].put(tag, ExifEditor.AttributeValue.fromString(newValue))
                    }
                    // Comma-separated integers are stored as unsigned shorts in the file's Exif
                    // byte order. For example, an orientation value of 6 becomes one short. A part
                    // that is not an integer throws NumberFormatException out of this method.
                    3 -> {
                        val parts = newValue.split(",")
                        val numbers = IntArray(parts.size) { parts[it].toInt() }
                        exifInterface.attributes[ifdType].put(
                            tag,
                            ExifEditor.AttributeValue.fromUShorts(numbers, exifInterface.exifByteOrder),
                        )
                    }
                    // Same as the short case, but the parts are parsed as longs and stored with
                    // fromULongs.
                    4 -> {
                        val parts = newValue.split(",")
                        val numbers = LongArray(parts.size) { parts[it].toLong() }
                        exifInterface.attributes[ifdType].put(
                            tag,
                            ExifEditor.AttributeValue.fromULongs(numbers, exifInterface.exifByteOrder),
                        )
                    }
                    // Each part must look like num/den. Both sides are parsed as doubles and
                    // truncated to longs, so 3/2 stays 3 and 2, while 1.9/1 becomes 1 and 1. A
                    // part without a slash throws.
                    5 -> {
                        val parts = newValue.split(",")
                        val rationals = Array(parts.size) {
                            val fraction = parts[it].split("/")
                            ExifEditor.RationalValue(fraction[0].toDouble().toLong(), fraction[1].toDouble().toLong())
                        }
                        exifInterface.attributes[ifdType].put(
                            tag,
                            ExifEditor.AttributeValue.fromURationals(rationals, exifInterface.exifByteOrder),
                        )
                    }
                    // Signed 32-bit integers are packed into a buffer of BYTES_PER_FORMAT[9] bytes
                    // per value, in the Exif byte order.
                    9 -> {
                        val parts = newValue.split(",")
                        val length = parts.size
                        val numbers = IntArray(length) { parts[it].toInt() }
                        val buffer = ByteBuffer.wrap(ByteArray(ExifEditor.BYTES_PER_FORMAT[9] * length))
                        buffer.order(exifInterface.exifByteOrder)
                        for (number in numbers) {
                            buffer.putInt(number)
                        }
                        exifInterface.attributes[ifdType].put(tag, ExifEditor.AttributeValue(9, length, buffer.array()))
                    }
                    // Each rational is written as two 32-bit ints, numerator then denominator. The
                    // buffer holds BYTES_PER_FORMAT[10] bytes per rational.
                    10 -> {
                        val parts = newValue.split(",")
                        val length = parts.size
                        val rationals = Array(length) {
                            val fraction = parts[it].split("/")
                            ExifEditor.RationalValue(fraction[0].toDouble().toLong(), fraction[1].toDouble().toLong())
                        }
                        val buffer = ByteBuffer.wrap(ByteArray(ExifEditor.BYTES_PER_FORMAT[10] * length))
                        buffer.order(exifInterface.exifByteOrder)
                        for (rational in rationals) {
                            buffer.putInt(rational.numerator.toInt())
                            buffer.putInt(rational.denominator.toInt())
                        }
                        exifInterface.attributes[ifdType].put(tag, ExifEditor.AttributeValue(10, length, buffer.array()))
                    }
                    // Doubles are packed into BYTES_PER_FORMAT[12] bytes each, in the Exif byte
                    // order.
                    12 -> {
                        val parts = newValue.split(",")
                        val length = parts.size
                        val numbers = DoubleArray(length) { parts[it].toDouble() }
                        val buffer = ByteBuffer.wrap(ByteArray(ExifEditor.BYTES_PER_FORMAT[12] * length))
                        buffer.order(exifInterface.exifByteOrder)
                        for (number in numbers) {
                            buffer.putDouble(number)
                        }
                        exifInterface.attributes[ifdType].put(tag, ExifEditor.AttributeValue(12, length, buffer.array()))
                    }
                    else -> {
                        // Other formats are left unchanged.
                    }
                }
            }
        } while (false)

        val mimeType = exifInterface.mimeType
        // Only mime codes 4, 13, 14, 3 and 0 can be saved. The check runs before anything is
        // copied or written, so rejected inputs leave the file untouched.
        if (mimeType != 4 && mimeType != 13 && mimeType != 14 && mimeType != 3 && mimeType != 0) {
            throw IOException("ExifInterface only supports saving attributes for JPEG, PNG, WebP, and DNG formats.")
        }
        // The file is rewritten through either its filename or a seekable descriptor. Without
        // either there is nothing to write to.
        if (exifInterface.seekableFileDescriptor == null && exifInterface.filename == null) {
            throw IOException("ExifInterface does not support saving attributes for the current input.")
        }
        if (exifInterface.hasThumbnail && exifInterface.hasThumbnailStrips && !exifInterface.areThumbnailStripsConsecutive) {
            throw IOException("ExifInterface does not support saving attributes when the image file has non-consecutive thumbnail strips")
        }
        // modified is set before writing. thumbnailBytes is loaded only for compression codes 6
        // and 7, for use while writing, and is cleared again at the end.
        exifInterface.modified = true
        val thumbnailCompression = exifInterface.thumbnailCompression
        exifInterface.thumbnailBytes = if (thumbnailCompression != 6 && thumbnailCompression != 7) {
            null
        } else {
            exifInterface.readThumbnailBytes()
        }

        // The original file is copied aside so it can be restored if writing fails.
        var originalInput: Closeable? = null
        var tempOutput: Closeable? = null
        // Phase one copies the entire original to a temp file. The source is the filename, or the
        // descriptor seeked to 0 on API 21 and later. Any failure is wrapped as an IOException,
        // and both streams are closed either way.
        val tempFile: File = try {
            val file = File.createTempFile("temp", "tmp")
            val input: FileInputStream? = if (exifInterface.filename != null) {
                FileInputStream(exifInterface.filename)
            } else if (Build.VERSION.SDK_INT >= 21) {
                ExifStreams.Descriptors.seek(exifInterface.seekableFileDescriptor, 0L, OsConstants.SEEK_SET)
                FileInputStream(exifInterface.seekableFileDescriptor)
            } else {
                null
            }
            originalInput = input
            val output = FileOutputStream(file)
            tempOutput = output
            ExifStreams.copyAll(input, output)
            file
        } catch (e: Exception) {
            throw IOException("Failed to copy original file to temp file", e)
        } finally {
            closeQuietly(originalInput)
            closeQuietly(tempOutput)
        }

        var tempInput: FileInputStream? = null
        var targetOutput: FileOutputStream? = null
        var bufferedInput: BufferedInputStream? = null
        var bufferedOutput: BufferedOutputStream? = null
        var keepTempFile = false
        // Phase two reads the temp copy and overwrites the original. FileOutputStream on the
        // filename truncates it, and a descriptor target is seeked back to 0 first. Each mime
        // branch below rebuilds the file with the new Exif data in place of the old.
        try {
            try {
                val input = FileInputStream(tempFile)
                tempInput = input
                if (exifInterface.filename == null) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        ExifStreams.Descriptors.seek(exifInterface.seekableFileDescriptor, 0L, OsConstants.SEEK_SET)
                        targetOutput = FileOutputStream(exifInterface.seekableFileDescriptor)
                    }
                } else {
                    targetOutput = FileOutputStream(exifInterface.filename)
                }
                val bufferedIn = BufferedInputStream(input)
                bufferedInput = bufferedIn
                val bufferedOut = BufferedOutputStream(targetOutput)
                bufferedOutput = bufferedOut

                when (mimeType) {
                    // The file must begin with the bytes -1 and -40, which are copied through. A
                    // fresh segment introduced by -1 and -31 is then written from the attributes.
                    // Xmp taken from a separate marker is removed from IFD 0 during that write and
                    // restored afterwards, so the new segment does not carry it.
                    4 -> {
                        val exifIn = ExifEditor.OrderedInputStream(bufferedIn)
                        val exifOut = ExifEditor.OrderedOutputStream(bufferedOut, ByteOrder.BIG_ENDIAN)
                        if (exifIn.readByte().toInt() != -1) {
                            throw IOException("Invalid marker")
                        }
                        exifOut.output.write(-1)
                        if (exifIn.readByte().toInt() != -40) {
                            throw IOException("Invalid marker")
                        }
                        exifOut.output.write(-40)
                        var xmpAttribute: ExifEditor.AttributeValue? = null
                        if (exifInterface.getAttribute("Xmp") != null && exifInterface.xmpFromSeparateMarker) {
                            xmpAttribute = exifInterface.attributes[0].remove("Xmp")
                        }
                        exifOut.output.write(-1)
                        exifOut.output.write(-31)
                        exifInterface.writeExifSegment(exifOut)
                        if (xmpAttribute != null) {
                            exifInterface.attributes[0].put("Xmp", xmpAttribute)
                        }
                        val bytes = ByteArray(4096)
                        // Copies every segment except old Exif data until the image data starts.
                        while (true) {
                            if (exifIn.readByte().toInt() != -1) {
                                throw IOException("Invalid marker")
                            }
                            val marker = exifIn.readByte()
                            if (marker.toInt() == -39 || marker.toInt() == -38) {
                                exifOut.output.write(-1)
                                exifOut.output.write(marker.toInt())
                                ExifStreams.copyAll(exifIn, exifOut)
                                break
                            }
                            // A -31 segment whose first six payload bytes equal EXIF_IDENTIFIER is
                            // skipped, because its contents were already rewritten above. Any
                            // other -31 segment is copied in full. For a length of 100, the 6
                            // identifier bytes are written and then 92 more bytes in chunks of at
                            // most 4096.
                            if (marker.toInt() == -31) {
                                val length = exifIn.readUnsignedShort()
                                var remaining = length - 2
                                if (remaining < 0) {
                                    throw IOException("Invalid length")
                                }
                                val identifier = ByteArray(6)
                                if (remaining >= 6) {
                                    if (exifIn.read(identifier) != 6) {
                                        throw IOException("Invalid exif")
                                    }
                                    if (Arrays.equals(identifier, ExifEditor.EXIF_IDENTIFIER)) {
                                        exifIn.skipFully(length - 8)
                                        continue
                                    }
                                }
                                exifOut.output.write(-1)
                                exifOut.output.write(marker.toInt())
                                exifOut.writeShort(length.toShort())
                                if (remaining >= 6) {
                                    remaining = length - 8
                                    exifOut.write(identifier)
                                }
                                while (remaining > 0) {
                                    val read = exifIn.read(bytes, 0, minOf(remaining, 4096))
                                    if (read < 0) {
                                        break
                                    }
                                    exifOut.write(bytes, 0, read)
                                    remaining -= read
                                }
                                continue
                            }
                            // Any other marker segment is copied whole: the marker, its length,
                            // then length minus 2 payload bytes. A length of 2 copies no payload.
                            exifOut.output.write(-1)
                            exifOut.output.write(marker.toInt())
                            val length = exifIn.readUnsignedShort()
                            exifOut.writeShort(length.toShort())
                            var remaining = length - 2
                            if (remaining < 0) {
                                throw IOException("Invalid length")
                            }
                            while (remaining > 0) {
                                val read = exifIn.read(bytes, 0, minOf(remaining, 4096))
                                if (read < 0) {
                                    break
                                }
                                exifOut.write(bytes, 0, read)
                                remaining -= read
                            }
                        }
                    }
                    // The signature is copied through. With exifOffset 0 there is no existing Exif
                    // chunk: the first chunk's length is copied, followed by length plus 8 bytes,
                    // so a length of 13 copies 21 bytes after it. Otherwise, bytes are copied up
                    // to 8 before exifOffset, and the old chunk is skipped using its length plus
                    // 8.
                    13 -> {
                        val exifIn = ExifEditor.OrderedInputStream(bufferedIn)
                        val exifOut = ExifEditor.OrderedOutputStream(bufferedOut, ByteOrder.BIG_ENDIAN)
                        val signature = ExifEditor.PNG_SIGNATURE
                        ExifStreams.copyBytes(exifIn, exifOut, signature.size)
                        val exifOffset = exifInterface.exifOffset
                        if (exifOffset == 0) {
                            val firstChunkLength = exifIn.readInt()
                            exifOut.writeInt(firstChunkLength)
                            ExifStreams.copyBytes(exifIn, exifOut, firstChunkLength + 8)
                        } else {
                            ExifStreams.copyBytes(exifIn, exifOut, exifOffset - signature.size - 8)
                            exifIn.skipFully(exifIn.readInt() + 8)
                        }
                        // The new chunk is built in memory so that its CRC32 can be computed over
                        // every byte except the first four. The CRC is written after the chunk,
                        // and then the rest of the file is copied unchanged.
                        val exifBuffer = ByteArrayOutputStream()
                        try {
                            val exifChunkOut = ExifEditor.OrderedOutputStream(exifBuffer, ByteOrder.BIG_ENDIAN)
                            exifInterface.writeExifSegment(exifChunkOut)
                            val exifBytes = (exifChunkOut.output as ByteArrayOutputStream).toByteArray()
                            exifOut.write(exifBytes)
                            val crc = CRC32()
                            crc.update(exifBytes, 4, exifBytes.size - 4)
                            exifOut.writeInt(crc.value.toInt())
                        } finally {
                            closeQuietly(exifBuffer)
                        }
                        ExifStreams.copyAll(exifIn, exifOut)
                    }
                    // Little-endian throughout. After WEBP_SIGNATURE_1, the 4-byte size and
                    // WEBP_SIGNATURE_2 are skipped because the chunks change size. All chunks are
                    // rebuilt in memory, and the size is rewritten as the buffered length plus the
                    // signature length.
                    14 -> {
                        val exifIn = ExifEditor.OrderedInputStream(bufferedIn, ByteOrder.LITTLE_ENDIAN)
                        val exifOut = ExifEditor.OrderedOutputStream(bufferedOut, ByteOrder.LITTLE_ENDIAN)
                        val riffSignature = ExifEditor.WEBP_SIGNATURE_1
                        ExifStreams.copyBytes(exifIn, exifOut, riffSignature.size)
                        val webpSignature = ExifEditor.WEBP_SIGNATURE_2
                        exifIn.skipFully(webpSignature.size + 4)
                        var chunkBuffer: ByteArrayOutputStream? = null
                        try {
                            val chunks = ByteArrayOutputStream()
                            chunkBuffer = chunks
                            val chunkOut = ExifEditor.OrderedOutputStream(chunks, ByteOrder.LITTLE_ENDIAN)
                            val exifOffset = exifInterface.exifOffset
                            // With an existing Exif chunk, bytes are copied up to 8 before its
                            // offset. Its 4-byte type and its length-prefixed data are skipped,
                            // and the new segment is written in their place.
                            if (exifOffset != 0) {
                                ExifStreams.copyBytes(
                                    exifIn,
                                    chunkOut,
                                    exifOffset - (riffSignature.size + 4 + webpSignature.size) - 8,
                                )
                                exifIn.skipFully(4)
                                exifIn.skipFully(exifIn.readInt())
                                exifInterface.writeExifSegment(chunkOut)
                            } else {
                                val chunkType = ByteArray(4)
                                if (exifIn.read(chunkType) != 4) {
                                    throw IOException("Encountered invalid length while parsing WebP chunk type")
                                }
                                val extendedChunk = ExifEditor.WEBP_CHUNK_EXTENDED
                                // An extended header chunk is copied with the flag value 8 set in
                                // its first byte, and its data is padded to an even length, so a
                                // length of 9 reads 10 bytes. If bit 1 of that byte is set, the
                                // animation chunk and the following frame chunks are copied before
                                // the Exif segment. Otherwise the Exif segment follows the chunks
                                // up to the first VP8 or VP8L chunk.
                                if (Arrays.equals(chunkType, extendedChunk)) {
                                    val chunkLength = exifIn.readInt()
                                    val data = ByteArray(if (chunkLength % 2 == 1) chunkLength + 1 else chunkLength)
                                    exifIn.read(data)
                                    data[0] = (8 or data[0].toInt()).toByte()
                                    val isAnimated = ((data[0].toInt() shr 1) and 1) == 1
                                    chunkOut.write(extendedChunk)
                                    chunkOut.writeInt(chunkLength)
                                    chunkOut.write(data)
                                    if (isAnimated) {
                                        ExifEditor.copyChunksUpToChunkType(exifIn, chunkOut, ExifEditor.WEBP_CHUNK_ANIMATION, null)
                                        while (true) {
                                            val frameType = ByteArray(4)
                                            bufferedIn.read(frameType)
                                            if (!Arrays.equals(frameType, ExifEditor.WEBP_CHUNK_FRAME)) {
                                                break
                                            }
                                            ExifEditor.copyWebPChunk(exifIn, chunkOut, frameType)
                                        }
                                        exifInterface.writeExifSegment(chunkOut)
                                    } else {
                                        ExifEditor.copyChunksUpToChunkType(
                                            exifIn,
                                            chunkOut,
                                            ExifEditor.WEBP_CHUNK_VP8,
                                            ExifEditor.WEBP_CHUNK_VP8L,
                                        )
                                        exifInterface.writeExifSegment(chunkOut)
                                    }
                                } else if (Arrays.equals(chunkType, ExifEditor.WEBP_CHUNK_VP8) ||
                                    Arrays.equals(chunkType, ExifEditor.WEBP_CHUNK_VP8L)
                                ) {
                                    // A simple VP8 or VP8L image is converted by writing an
                                    // extended chunk of length 10 ahead of the original chunk,
                                    // then the Exif segment after it. remaining starts as the
                                    // padded chunk length minus the header bytes already consumed:
                                    // 10 for VP8 and 5 for VP8L.
                                    val chunkLength = exifIn.readInt()
                                    var remaining = if (chunkLength % 2 == 1) chunkLength + 1 else chunkLength
                                    val frameHeader = ByteArray(3)
                                    var widthAndHeight = 0
                                    var alpha = 0
                                    var height = 0
                                    var width = 0
                                    if (Arrays.equals(chunkType, ExifEditor.WEBP_CHUNK_VP8)) {
                                        exifIn.read(frameHeader)
                                        val signature = ByteArray(3)
                                        if (exifIn.read(signature) != 3 ||
                                            !Arrays.equals(ExifEditor.WEBP_VP8_SIGNATURE, signature)
                                        ) {
                                            throw IOException("Encountered error while checking VP8 signature")
                                        }
                                        widthAndHeight = exifIn.readInt()
                                        // For VP8, height comes from bits 16 to 29 and width from
                                        // the low 14 bits. For example, 480 shifted left by 16
                                        // plus 640 yields a height of 480 and a width of 640.
                                        height = widthAndHeight shl 2 shr 18
                                        remaining -= 10
                                        width = widthAndHeight shl 18 shr 18
                                        alpha = 0
                                    } else if (Arrays.equals(chunkType, ExifEditor.WEBP_CHUNK_VP8L)) {
                                        if (exifIn.readByte().toInt() != 47) {
                                            throw IOException("Encountered error while checking VP8L signature")
                                        }
                                        widthAndHeight = exifIn.readInt()
                                        // For VP8L, alpha is the value 8 bit of the header word.
                                        // The two 14-bit fields hold size minus one, so 1 is added
                                        // back.
                                        alpha = widthAndHeight and 8
                                        remaining -= 5
                                        height = (widthAndHeight shl 4 shr 18) + 1
                                        width = (widthAndHeight shl 18 shr 18) + 1
                                    }
                                    chunkOut.write(extendedChunk)
                                    chunkOut.writeInt(10)
                                    val header = ByteArray(10)
                                    // header[0] starts at zero and gets the value 8 set. The alpha
                                    // bit is then shifted in as alpha shl 4, which is 0 or 128.
                                    val flags = (header[0].toInt() or 8).toByte()
                                    header[0] = flags
                                    header[0] = (alpha shl 4 or flags.toInt()).toByte()
                                    val widthMinusOne = width - 1
                                    val heightMinusOne = height - 1
                                    // Width and height minus one are each written as three
                                    // little-endian bytes. For example, a width of 640 stores 639
                                    // as 0x7F, 0x02, 0x00.
                                    header[4] = widthMinusOne.toByte()
                                    header[5] = (widthMinusOne shr 8).toByte()
                                    header[6] = (widthMinusOne shr 16).toByte()
                                    header[7] = heightMinusOne.toByte()
                                    header[8] = (heightMinusOne shr 8).toByte()
                                    header[9] = (heightMinusOne shr 16).toByte()
                                    chunkOut.write(header)
                                    chunkOut.write(chunkType)
                                    chunkOut.writeInt(chunkLength)
                                    if (Arrays.equals(chunkType, ExifEditor.WEBP_CHUNK_VP8)) {
                                        chunkOut.write(frameHeader)
                                        chunkOut.write(ExifEditor.WEBP_VP8_SIGNATURE)
                                        chunkOut.writeInt(widthAndHeight)
                                    } else if (Arrays.equals(chunkType, ExifEditor.WEBP_CHUNK_VP8L)) {
                                        chunkOut.write(47)
                                        chunkOut.writeInt(widthAndHeight)
                                    }
                                    ExifStreams.copyBytes(exifIn, chunkOut, remaining)
                                    exifInterface.writeExifSegment(chunkOut)
                                }
                            }
                            // Whatever chunks remain are appended unchanged. Only then is the
                            // total size known, so the header is written last, followed by the
                            // buffered chunks.
                            ExifStreams.copyAll(exifIn, chunkOut)
                            val size = chunks.size()
                            val signature = ExifEditor.WEBP_SIGNATURE_2
                            exifOut.writeInt(size + signature.size)
                            exifOut.write(signature)
                            chunks.writeTo(exifOut)
                        } catch (e: Exception) {
                            throw IOException("Failed to save WebP file", e)
                        } finally {
                            closeQuietly(chunkBuffer)
                        }
                    }
                    // For mime codes 3 and 0 only the Exif segment is written. Nothing from the
                    // temp copy is copied into the output.
                    3, 0 -> {
                        exifInterface.writeExifSegment(ExifEditor.OrderedOutputStream(bufferedOut, ByteOrder.BIG_ENDIAN))
                    }
                }
            } catch (e: Exception) {
                // Writing failed, so the original content is copied back from the temp file.
                var restoreInput: Closeable? = tempInput
                try {
                    try {
                        val input = FileInputStream(tempFile)
                        restoreInput = input
                        if (exifInterface.filename == null) {
                            if (Build.VERSION.SDK_INT >= 21) {
                                ExifStreams.Descriptors.seek(exifInterface.seekableFileDescriptor, 0L, OsConstants.SEEK_SET)
                                targetOutput = FileOutputStream(exifInterface.seekableFileDescriptor)
                            }
                        } else {
                            targetOutput = FileOutputStream(exifInterface.filename)
                        }
                        ExifStreams.copyAll(input, targetOutput)
                    } catch (restoreError: Exception) {
                        keepTempFile = true
                        throw IOException(
                            "Failed to save new file. Original file is stored in " + tempFile.absolutePath,
                            restoreError,
                        )
                    }
                } finally {
                    closeQuietly(restoreInput)
                    closeQuietly(targetOutput)
                }
                throw IOException("Failed to save new file", e)
            }
        } finally {
            // Closing the buffered streams also closes the streams they wrap. The temp file is
            // deleted unless it holds the only surviving copy of the original.
            closeQuietly(bufferedInput)
            closeQuietly(bufferedOutput)
            if (!keepTempFile) {
                tempFile.delete()
            }
        }
        // Drops the thumbnail bytes loaded for this save, so they are not kept on the editor
        // afterwards.
        exifInterface.thumbnailBytes = null
    }

    /** Returns true if images are allowed, which is the case when no media types are restricted. */
    private fun canTakePictures(): Boolean {
        if (mediaSupportedTypesList.isNotEmpty()) {
            // Requires the exact element "image", so an entry such as "image/jpeg" does not count.
            return (mediaSupportedTypesList.contains("image"))
        }
        return true
    }

    /** Returns true if videos are allowed, which is the case when no media types are restricted. */
    private fun canTakeVideos(): Boolean {
        if (mediaSupportedTypesList.isNotEmpty()) {
            // Requires the exact element "video", in the same way as canTakePictures.
            return (mediaSupportedTypesList.contains("video"))
        }
        return true
    }

    /**
     * Returns DEFAULT_QUALITY when the current camera has no cached details. Otherwise it compares
     * each supported resolution to the preview view. A size qualifies when its aspect ratio is
     * within 0.1 of the view's ratio, and the one whose height is closest to the view height wins.
     * The quality with that resolution is returned, or the default if none qualified.
     */
    private fun getOptimalVideoQuality(): VideoQuality {
        val cameraInfo = cameraCapabilities[cameraSelector] ?: return VideoQuality.DEFAULT_QUALITY
        val supportedQualities = VideoQualitySelector.getSupportedQualities(cameraInfo)

        val previewSizes = supportedQualities.mapNotNull { quality ->
            VideoQualitySelector.getResolution(cameraInfo, quality)?.let { size ->
                size
            }
        }

        val previewWidth = binding.previewView.width
        val previewHeight = binding.previewView.height
        val previewRatio = previewWidth.toDouble() / previewHeight.toDouble()

        // Find the best matching size
        var bestSize: Size? = null
        var bestDelta = Double.MAX_VALUE

        previewSizes.forEach { size ->
            val ratio = size.width.toDouble() / size.height.toDouble()
            // For a 1920×1080 view, 1920×1080 has a height difference of 0 and beats 1280×720 at
            // 360. Both have the same ratio. Because the comparison is strict, the first size wins
            // a tie.
            if (!(abs(ratio - previewRatio) > 0.1)) { // allow some margin of error
                val delta = abs(size.height - previewHeight).toDouble()
                if (delta < bestDelta) {
                    bestDelta = delta
                    bestSize = size
                }
            }
        }

        return supportedQualities.firstOrNull {
            VideoQualitySelector.getResolution(cameraInfo, it) == bestSize
        } ?: VideoQuality.DEFAULT_QUALITY
    }

    /**
     * Returns the file to be used as a destination for the video that is recorded.
     * Used to generate a video thumbnail after the video's capture is complete.
     */
    private fun getOutputMediaVideoFile(): File? {
        // The external storage state is checked case-insensitively, even when the file will go to
        // the cache directory. An unmounted state means no recording starts.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED, true)) {
            return null
        }

        val saveDir: File? = if (DeviceUtils.usesScopedStorage()) {
            requireContext().cacheDir
        } else {
            requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        }

        val mediaStorageDir = File(saveDir, "$DEFAULT_SAVE_DIRECTORY/Videos")

        // Create the storage directory if it does not exist
        mediaStorageDir.apply {
            if (!exists() && !mkdirs()) {
                AppLog.logMessage("failed to create directory")
                return null
            }
        }

        // Locale.US keeps the digits ASCII, giving a name of the form VID_yyyyMMdd_HHmmss.mp4
        // inside the Videos folder.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        return File("${mediaStorageDir.path}${File.separator}VID_$timeStamp.mp4")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The click listener is removed before the binding is dropped. After this, any code that
        // reads binding throws.
        binding.btnCapture.setOnClickListener(null)
        _binding = null
    }

    /**
     * Adds a focus indicator at [touchPoint], rotated to match the current orientation.
     */
    private fun animateFocusTarget(touchPoint: Point): FocusTargetView {
        // Each tap adds a new indicator to the root view. Its rotation is the compensation for the
        // current device orientation minus the display rotation in degrees, so it appears upright.
        val builder = FocusTargetView.Builder(activity, touchPoint)
        return FocusTargetView(builder.context, builder, 0.toByte()).also {
            it.rotation = (
                getRotationCompensation(orientationListener.currentOrientation) - OrientationUtils.rotationToDegrees(display.rotation)
                ).toFloat()
            binding.root.addView(it)
        }
    }

    private fun performCircularReveal(rootView: ViewGroup) {
        // Runs only when both reveal coordinates are in the arguments. The listener removes itself
        // on the first layout pass, so the reveal starts once the size is known.
        if (requireArguments().get(REVEAL_FROM_X_ARG) != null && requireArguments().get(REVEAL_FROM_Y_ARG) != null) {
            val fragment = this

            rootView.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        val revealFromX = (fragment.arguments!!.getInt(REVEAL_FROM_X_ARG))
                        val revealFromY = (fragment.arguments!!.getInt(REVEAL_FROM_Y_ARG))

                        // The radius grows from 0 to the view's diagonal, so the circle covers the
                        // screen from any origin. For 1080×1920, that is about 2203 pixels over
                        // 600 ms.
                        val anim: Animator = ViewAnimationUtils.createCircularReveal(
                            view,
                            revealFromX,
                            revealFromY,
                            0F,
                            sqrt(
                                (rootView.measuredWidth * rootView.measuredWidth + rootView.measuredHeight * rootView.measuredHeight).toDouble(),
                            ).toFloat(),
                        ).setDuration(REVEAL_CONCEAL_ANIMATION_DURATION.toLong())

                        anim.interpolator = AccelerateInterpolator()

                        anim.start()
                    }
                },
            )
        }
    }

    private fun dismissWithAnimation(toStartPoint: Boolean) {
        // Without reveal coordinates or a view, the dialog dismisses at once. Otherwise the circle
        // shrinks from the diagonal to 0, centred on the reveal origin when toStartPoint is true
        // and on the view centre otherwise. dismiss is called only when the animation ends.
        if (arguments == null || requireArguments().get(REVEAL_FROM_X_ARG) == null || requireArguments().get(
                REVEAL_FROM_Y_ARG,
            ) == null || view == null
        ) {
            dismiss()
            return
        }

        val revealFromX = if (toStartPoint) {
            requireArguments().getInt(REVEAL_FROM_X_ARG)
        } else {
            requireView().measuredWidth / 2
        }

        val revealFromY = if (toStartPoint) {
            requireArguments().getInt(REVEAL_FROM_Y_ARG)
        } else {
            requireView().measuredHeight / 2
        }

        val finalRadius = sqrt(
            (requireView().measuredWidth * requireView().measuredWidth + requireView().measuredHeight * requireView().measuredHeight).toDouble(),
        ).toFloat()

        val anim: Animator = ViewAnimationUtils.createCircularReveal(view, revealFromX, revealFromY, finalRadius, 0F).setDuration(
            REVEAL_CONCEAL_ANIMATION_DURATION.toLong(),
        )

        anim.interpolator = DecelerateInterpolator()

        val fragment = this

        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                fragment.dismiss()
            }
        })

        anim.start()
    }

    /**
     * Up to four views. Each one is animated only when its current visibility differs from the
     * target, so calling again with the same visibility starts nothing.
     */
    private fun animateViews(
        visibility: Int,
        viewA: View,
        view2: View? = null,
        view3: View? = null,
        view4: View? = null,
    ) {
        viewA.apply {
            if (this.visibility != visibility) {
                startAnimation(
                    OrientationUtils.createVisibilityAnimation(this, visibility),
                )
            }
        }

        if (view2 != null) {
            view2.apply {
                if (this.visibility != visibility) {
                    startAnimation(
                        OrientationUtils.createVisibilityAnimation(view2, visibility),
                    )
                }
            }
        }

        if (view3 != null) {
            view3.apply {
                if (this.visibility != visibility) {
                    startAnimation(
                        OrientationUtils.createVisibilityAnimation(view3, visibility),
                    )
                }
            }
        }

        if (view4 != null) {
            view4.apply {
                if (this.visibility != visibility) {
                    startAnimation(
                        OrientationUtils.createVisibilityAnimation(view4, visibility),
                    )
                }
            }
        }
    }

    /**
     * Rotates the camera buttons according to the current device rotation.
     *
     * @param rotationToCompensate The rotation needed to indicate that it's standing straight up.
     */
    private fun rotateViews(rotationToCompensate: Int) {
        // Each view animates to the same absolute angle over ROTATION_ANIMATION_DURATION.
        // Repeating a call with the same angle therefore changes nothing, and the capture label
        // and focus indicators are not turned.
        binding.apply {
            btnCapture.animate().rotation(rotationToCompensate.toFloat())
                .setDuration(ROTATION_ANIMATION_DURATION.toLong())
                .setInterpolator(rotateInterpolator)
            btnSwitchCameras.animate().rotation(rotationToCompensate.toFloat())
                .setDuration(ROTATION_ANIMATION_DURATION.toLong())
                .setInterpolator(rotateInterpolator)
            btnRejectPreview.animate().rotation(rotationToCompensate.toFloat())
                .setDuration(ROTATION_ANIMATION_DURATION.toLong())
                .setInterpolator(rotateInterpolator)
            btnAcceptPreview.animate().rotation(rotationToCompensate.toFloat())
                .setDuration(ROTATION_ANIMATION_DURATION.toLong())
                .setInterpolator(rotateInterpolator)
            llRecordingCountdown.root.animate().rotation(rotationToCompensate.toFloat())
                .setDuration(ROTATION_ANIMATION_DURATION.toLong())
                .setInterpolator(rotateInterpolator)
        }
    }

    private fun hideKeyboard() {
        DeviceUtils.hideKeyboard(activity)
    }
}
