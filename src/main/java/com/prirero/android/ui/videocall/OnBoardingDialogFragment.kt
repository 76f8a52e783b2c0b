/*
 * Shows a full-screen pre-join dialog for a video call, where the user previews the front camera
 * and chooses whether to start with video and audio before joining. On every start it asks for
 * camera access, first through an optional rationale dialog. A grant turns both toggles on and
 * binds a CameraX preview to the preview view. The selected state of the mute and camera buttons
 * is the only record of those choices, and join copies it into the call screen's navigation
 * arguments. The session and conversation ids come from the arguments or from saved state, and are
 * written back on save.
 */
package com.prirero.android.ui.videocall

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.google.common.util.concurrent.ListenableFuture
import com.prirero.android.R
import com.prirero.android.databinding.DialogVideoCallOnboardingBinding
import common.DialogWindowHelper
import core.EventRepository
import common.PermissionPrompts
import common.PermissionUtils
import common.ServiceLocator
import common.VideoCallCoordinator
import o.makeGone
import o.setVisibleOrGone
import o.show
import common.toPlaceholderText

/**
 * Every constructor parameter has a default taken from the service locator, so Kotlin also
 * generates a no-argument constructor that the framework can use when it recreates the fragment.
 */
class OnBoardingDialogFragment(
    private val repository: EventRepository = ServiceLocator.eventRepository(),
    private val videoCallCoordinator: VideoCallCoordinator = ServiceLocator.videoCallCoordinator()
) : DialogFragment(R.layout.dialog_video_call_onboarding) {

    private var _binding: DialogVideoCallOnboardingBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: DialogVideoCallOnboardingBinding get() = _binding!!

    /**
     * Holds the future from the latest setupCamera call and is cleared together with the view.
     */
    private var _cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider> get() = _cameraProviderFuture!!

    private var _permissionsRequest: ActivityResultLauncher<Array<String>>? = null
    private val permissionsRequest: ActivityResultLauncher<Array<String>> get() = _permissionsRequest!!

    /**
     * Nullable and passed to joinVideoCall as it is, whereas conversationId must always be
     * present.
     */
    private var sessionId: String? = null
    private lateinit var conversationId: String

    /**
     * Guards the one-time switch of video and audio to on. onDestroyView resets it, so a recreated
     * view gets the switch again on its first grant.
     */
    private var initialButtonStateApplied = false

    /**
     * This launcher is registered as a field initializer, so it exists before the fragment is
     * created, as the Activity Result API requires. Any denied entry shows a toast and returns,
     * leaving the toggles and the preview unchanged.
     */
    private val cameraPermissionRequest: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            if (result.isNotEmpty()) {
                for ((_, value) in result)
                    if (!value) {
                        Toast.makeText(
                            requireActivity(),
                            ServiceLocator.translations().getString("general.camera_no_access.error_message"),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@registerForActivityResult
                    }
            }
            // Selected state is what join passes as START_WITH_VIDEO and START_WITH_AUDIO, so the
            // first grant for this view turns both on; later grants keep the user's toggles.
            if (!initialButtonStateApplied) {
                initialButtonStateApplied = true
                binding.noVideoPlaceholder.makeGone()
                binding.fabDisableCamera.isSelected = true
                binding.fabMute.isSelected = true
            }
            // Runs on every grant. That includes the immediate grant that follows the request from
            // onStart when access is already held, so the preview is bound again after each
            // restart.
            setupCamera()
        }

    /**
     * Only the mute toggle changes here: a grant turns audio on but leaves the camera toggle and
     * the placeholder as they were.
     */
    private val microphonePermissionRequest: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            if (result.isNotEmpty()) {
                for ((_, value) in result)
                    if (!value) {
                        Toast.makeText(
                            requireActivity(),
                            ServiceLocator.translations().getString("general.microphone_no_access.error_message"),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@registerForActivityResult
                    }
            }
            binding.fabMute.isSelected = true
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over arguments, so the ids survive recreation. The keys
        // match those used by dialogArgs and onSaveInstanceState.
        sessionId = savedInstanceState?.getString("VideoCallActivity.SESSION_ID_KEY")
            ?: arguments?.getString("VideoCallActivity.SESSION_ID_KEY")
        // If neither saved state nor arguments hold the conversation id, this throws, because both
        // the arguments and the value are forced non-null.
        conversationId =
            savedInstanceState?.getString("VideoCallActivity.CONVERSATION_ID_KEY")
                ?: arguments!!.getString("VideoCallActivity.CONVERSATION_ID_KEY")!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = DialogVideoCallOnboardingBinding.bind(view)
        _permissionsRequest =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                if (PermissionUtils.hasPermissions(
                        *PermissionUtils.getCameraPermissions()
                    )
                ) {
                    binding.noVideoPlaceholder.makeGone()
                    binding.fabDisableCamera.isSelected = true
                    binding.fabMute.isSelected = true
                    setupCamera()
                    return@registerForActivityResult
                }
                if (PermissionUtils.hasPermissions(
                        *PermissionUtils.getMicrophonePermissions()
                    )
                ) {
                    binding.noVideoPlaceholder.show()
                    binding.fabMute.isSelected = true
                    binding.fabDisableCamera.isSelected = false
                    return@registerForActivityResult
                }
                binding.noVideoPlaceholder.show()
                binding.fabDisableCamera.isSelected = false
                binding.fabMute.isSelected = false
            }
        val translations = ServiceLocator.translations()
        with(binding) {
            title.text =
                translations.getString("video_calls.onboard.title")
            subtitle.text =
                translations.getString("video_calls.onboard.intro")
            join.text = translations.getString("video_calls.actions.join")
            // Finishes the hosting activity, not just the dialog.
            close.setOnClickListener {
                activity?.finishAfterTransition()
            }
            join.setOnClickListener {
                // The coordinator calls this callback with a bundle. The callback adds both flags
                // to it and uses it as the call fragment's navigation arguments. For example,
                // camera deselected and mute selected gives START_WITH_VIDEO false and
                // START_WITH_AUDIO true.
                videoCallCoordinator.joinVideoCall(
                    sessionId,
                    conversationId,
                    {
                        with(it) {
                            putBoolean(
                                "VideoCallFragment.START_WITH_VIDEO",
                                fabDisableCamera.isSelected
                            )
                            putBoolean(
                                "VideoCallFragment.START_WITH_AUDIO",
                                fabMute.isSelected
                            )
                        }
                        findNavController().navigate(
                            R.id.to_fragment_video_call,
                            it
                        )
                    }
                )
            }

            // Without microphone access, a tap requests access instead of toggling. The grant
            // callback then selects the button.
            fabMute.setOnClickListener {
                if (PermissionUtils.hasPermissions(
                        *PermissionUtils.getMicrophonePermissions()
                    )
                ) {
                    toggleButton(it)
                } else {
                    this@OnBoardingDialogFragment.requestMicrophonePermission()
                }
            }

            fabDisableCamera.setOnClickListener {
                if (PermissionUtils.hasPermissions(
                        *PermissionUtils.getCameraPermissions()
                    )
                ) {
                    toggleButton(it)
                    // The placeholder is visible exactly when video is off: a tap that turns
                    // selected from true to false shows it.
                    binding.noVideoPlaceholder.setVisibleOrGone(!it.isSelected)
                } else {
                    this@OnBoardingDialogFragment.requestCameraPermission()
                }
            }

            // When there is no current event, the placeholder keeps the text from the layout.
            if (repository.hasCurrentEvent()) {
                noVideoPlaceholder.text = repository.currentEvent.representationName.toString().toPlaceholderText()
            }
        }
    }

    /**
     * Tries the rationale dialog first. If it was shown, the system request waits for its continue
     * button; otherwise the request launches at once.
     */
    private fun requestMicrophonePermission() {
        with(PermissionPrompts.Texts.Microphone) {
            if (showPrePermissionRequestDialog(
                    PermissionUtils.getMicrophonePermissions(),
                    getMicrophoneTitle(),
                    getMicrophoneRationale()
                ) {
                    microphonePermissionRequest.launch(
                        PermissionUtils.getMicrophonePermissions()
                    )
                }) {
                return
            }
        }
        microphonePermissionRequest.launch(PermissionUtils.getMicrophonePermissions())
    }

    private fun requestCameraPermission() {
        with(PermissionPrompts.Texts.Camera) {
            if (showPrePermissionRequestDialog(
                    PermissionUtils.getCameraPermissions(),
                    getCameraTitle(),
                    getCameraRationale()
                ) {
                    cameraPermissionRequest.launch(
                        PermissionUtils.getCameraPermissions()
                    )
                }) {
                return
            }
        }
        cameraPermissionRequest.launch(PermissionUtils.getCameraPermissions())
    }

    /**
     * Returns true only after showing the dialog, which happens when pre-permission prompts are
     * enabled and hasPermissions reports the permissions missing. Cancel only dismisses the
     * dialog, so no system request is made. A false result tells the caller to launch the request
     * itself.
     */
    private fun showPrePermissionRequestDialog(
        permissions: Array<String>,
        title: String,
        rationale: String,
        onAllow: () -> Unit
    ): Boolean {
        if (PermissionPrompts.isPrePermissionEnabled() && !PermissionUtils.hasPermissions(
                *permissions
            )
        ) {
            AlertDialog.Builder(requireContext(), R.style.CustomDialogTheme)
                .setTitle(title)
                .setPositiveButton(ServiceLocator.translations().getString("general.continue")) { _, _ -> onAllow() }
                .setNegativeButton(ServiceLocator.translations().getString("general.cancel"), null)
                .setMessage(
                    rationale
                )
                .create()
                .show()
            return true
        }
        return false
    }

    /**
     * Runs on every start, so returning to the dialog either asks for camera access again or, when
     * access is held, rebinds the preview through the grant callback.
     */
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            DialogWindowHelper.prepareWindow()
            // The transparent background and match-parent size make the dialog fill the screen
            // without the default dialog background.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        requestCameraPermission()
    }

    /**
     * Fetches the CameraX provider asynchronously. The listener runs on the main thread and binds
     * only while the view still exists, since the future may complete after onDestroyView.
     */
    internal fun setupCamera() {
        val future = ProcessCameraProvider.getInstance(requireContext())
        _cameraProviderFuture = future
        future.addListener(
            {
                if (_binding != null) bindPreview(future.get()) },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    /**
     * Reads the binding, so call it only while the view exists. The preview is bound to the
     * fragment's own lifecycle, so CameraX stops it when the fragment stops and releases it when
     * the fragment is destroyed.
     */
    fun bindPreview(cameraProvider: ProcessCameraProvider) {
        val preview =
            Preview.Builder()
                .build()
        // Preview uses the front-facing camera.
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
            .build()
        preview.setSurfaceProvider(binding.cameraPreview.surfaceProvider)
        cameraProvider.bindToLifecycle(
            this,
            cameraSelector,
            preview
        )
    }

    private fun toggleButton(view: View) {
        view.isSelected = !view.isSelected
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("VideoCallActivity.SESSION_ID_KEY", sessionId)
        outState.putString("VideoCallActivity.CONVERSATION_ID_KEY", conversationId)
    }

    /**
     * Listeners are removed before the binding is dropped, so no click can reach a null binding
     * after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        with(binding) {
            close.setOnClickListener(null)
            join.setOnClickListener(null)
            fabDisableCamera.setOnClickListener(null)
            fabMute.setOnClickListener(null)
        }
        _binding = null
        // Resets the flag so the next view's first camera grant turns video and audio on again.
        initialButtonStateApplied = false
        _cameraProviderFuture = null
        permissionsRequest.unregister()
        _permissionsRequest = null
    }

    companion object {
        @JvmStatic
        fun dialogArgs(sessionId: String?, conversationId: String) =
            bundleOf(
                "VideoCallActivity.SESSION_ID_KEY" to sessionId,
                "VideoCallActivity.CONVERSATION_ID_KEY" to conversationId
            )
    }
}
