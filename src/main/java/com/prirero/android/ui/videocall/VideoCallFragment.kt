/*
 * Runs the video call screen. It reads the call credentials from saved state or the fragment
 * arguments, then either reuses the coordinator's OpenTok Session for the same call or connects a
 * new one. Streams appear in a sideways two-row grid whose ConcatAdapter joins an active-speaker
 * adapter and a paged adapter. The control buttons flip the publisher's audio and video, but only
 * after runtime permissions are granted, sometimes behind a pre-prompt dialog. View model events
 * and subscriber lists drive the UI. In picture-in-picture the grid loses its adapter and a single
 * tile is refreshed every 3 seconds; on leaving picture-in-picture the adapter is rebound after
 * 300 ms.
 */
package com.prirero.android.ui.videocall

import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.opentok.android.Session
import com.prirero.android.R
import com.prirero.android.databinding.FragmentVideoCallBinding
import com.prirero.android.fragments.CoreFragment
import common.ActiveSpeakerAdapter
import common.AppContextHolder
import common.DotsDecoration
import common.ServiceLocator
import common.LinkHandler
import androidx.recyclerview.widget.PagerSnapHelper
import common.PermissionUtils
import common.PermissionPrompts
import common.ScreenHelper
import common.SessionSignalListener
import common.StreamState
import o.VideoCallActivity
import common.VideoCallCoordinator
import common.VideoCallViewModel
import common.VideoPageAdapter
import o.setVisibleOrGone
import o.setVisibleOrInvisible
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * The coordinator defaults to the ServiceLocator instance and serves publisher, embed and listener
 * access here, while the session handling in onViewCreated goes through viewModel.coordinator
 * instead.
 */
class VideoCallFragment(
    private val videoCallCoordinator: VideoCallCoordinator = ServiceLocator.videoCallCoordinator(),
) : CoreFragment(R.layout.fragment_video_call) {
    /**
     * Non-null only between onViewCreated and onDestroyView; reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: FragmentVideoCallBinding? = null

    private val binding get() = _binding!!

    /**
     * Drives the 3-second picture-in-picture tile rotation; cancelled when picture-in-picture
     * ends.
     */
    private var job: Job? = null
    /**
     * The pending delayed adapter rebind; each new rebind cancels the previous one, so at most one
     * is queued.
     */
    private var recyclerViewJob: Job? = null

    /**
     * Decides whether the picture-in-picture button is ever shown, both in setupViews and when
     * controls are toggled.
     */
    private var supportPictureInPicture = false

    /**
     * The three adapters are created once per fragment instance and reused when the view is
     * recreated, so their on-screen flags and contents survive.
     */
    private lateinit var adapter: ConcatAdapter
    private lateinit var activeSpeakerAdapter: ActiveSpeakerAdapter
    private lateinit var videoPageAdapter: VideoPageAdapter

    /**
     * One-shot flag consumed by getAndSet in showSubscribers, so the grid auto-scrolls by one page
     * only the first time more than one remote video appears; onDestroyView resets it for the next
     * view.
     */
    private val forceScroll = AtomicBoolean(true)

    /**
     * Set in onCreate before anything reads them, falling back to an empty string when neither the
     * saved state nor the arguments contain the key.
     */
    private lateinit var token: String
    private lateinit var apiKey: String
    private lateinit var sessionId: String

    /**
     * The factory runs lazily on first access and reads the lateinit credentials, so viewModel
     * must not be touched before onCreate has assigned them.
     */
    private val viewModel: VideoCallViewModel by viewModels {
        VideoCallViewModel.Factory(token, apiKey, sessionId)
    }

    private val snapHelper = PagerSnapHelper()
    private val dotsDecorator = DotsDecoration()

    /**
     * User-facing mic and camera choices; showSubscribers reapplies them to the publisher on every
     * list update.
     */
    private var audioSelected = true
    private var videoSelected = true
    private var activeSpeakerOnScreen = true
    private var videoPageListOnScreen = false

    /**
     * Holds the activity's requested orientation captured in onCreate, or 0 when there is no
     * activity.
     */
    private val orientation = AtomicInteger(0)

    /**
     * Label for the local stream's name in the picture-in-picture tile.
     */
    private val you = trHelper.translate("conversation_nav.details.you")

    /**
     * Registered during field initialization, as registerForActivityResult requires before the
     * fragment is created. The first denied entry shows a toast and stops. Otherwise, including
     * when the result map is empty, the microphone is toggled.
     */
    private val microphonePermissionRequest: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions.isNotEmpty()) {
                for (permission in permissions) {
                    if (!permission.value) {
                        Toast.makeText(requireActivity(), ServiceLocator.trHelper().translate("general.microphone_no_access.error_message"), Toast.LENGTH_SHORT).show()
                        return@registerForActivityResult
                    }
                }
            }
            toggleMicrophone()
        }

    /**
     * Same flow as the microphone launcher, but for camera permissions, ending in toggleCamera.
     */
    private val cameraPermissionRequest: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions.isNotEmpty()) {
                for (permission in permissions) {
                    if (!permission.value) {
                        Toast.makeText(requireActivity(), ServiceLocator.trHelper().translate("general.camera_no_access.error_message"), Toast.LENGTH_SHORT).show()
                        return@registerForActivityResult
                    }
                }
            }
            toggleCamera()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hasToolbar = false
        // False when there is no activity or the device lacks the picture-in-picture feature.
        supportPictureInPicture = activity?.packageManager?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) == true

        // Saved state wins over arguments, so values survive recreation; on a fresh launch the
        // bundle is null and the arguments are read.
        token = savedInstanceState?.getString(TOKEN_KEY)
            ?: arguments?.getString(TOKEN_KEY)
            ?: ""
        apiKey = savedInstanceState?.getString(API_KEY)
            ?: arguments?.getString(API_KEY)
            ?: ""
        sessionId = savedInstanceState?.getString("VideoCallActivity.SESSION_ID_KEY")
            ?: arguments?.getString("VideoCallActivity.SESSION_ID_KEY")
            ?: ""

        // Bundle.getBoolean returns false for a missing key, so the true fallback applies only
        // when both bundles are null. For example, arguments built by videoCallArgs alone carry no
        // START_WITH_AUDIO, which gives audioSelected false.
        audioSelected = savedInstanceState?.getBoolean(AUDIO_SELECTED) ?: arguments?.getBoolean(START_WITH_AUDIO) ?: true
        videoSelected = savedInstanceState?.getBoolean(VIDEO_SELECTED) ?: arguments?.getBoolean(START_WITH_VIDEO) ?: true
        // On a fresh start the active speaker begins on screen and the video page list begins off
        // screen.
        activeSpeakerOnScreen = savedInstanceState?.getBoolean(ACTIVE_SPEAKER_ON_SCREEN) ?: true
        videoPageListOnScreen = savedInstanceState?.getBoolean(VIDEO_PAGE_ON_SCREEN) ?: false
        orientation.set(activity?.requestedOrientation ?: 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentVideoCallBinding.bind(view)

        // setupViews must run before subscribe, because showSubscribers uses the adapters it
        // creates.
        setupViews()
        subscribe()
        subscribeToFilters()

        // Reuse the coordinator's session while it belongs to the same call, otherwise start a new one
        val videoCallViewModel = viewModel
        // Example: the coordinator still holds a session from another call id, so that session is
        // disconnected and a new one is built; with the same id the existing connection is reused
        // when the view is recreated.
        val coordinator = videoCallViewModel.coordinator
        var session: Session? = coordinator.session
        if (session == null || session.sessionId != videoCallViewModel.sessionId) {
            if (session != null) {
                // The disconnect runs asynchronously on the coordinator's dispatcher; the new
                // session is built at once, without waiting for it.
                coordinator.scope.launch(coordinator.dispatcher) {
                    coordinator.disconnect()
                }
            }
            // Both listeners are attached before connect so the coordinator sees the connection
            // callbacks, and the session is stored back so the next view can reuse it.
            session = Session.Builder(AppContextHolder.instance.context(), videoCallViewModel.apiKey, videoCallViewModel.sessionId).build()
            session.setSignalListener(SessionSignalListener(session, coordinator))
            session.setSessionListener(coordinator.sessionListener)
            session.connect(videoCallViewModel.token)
            coordinator.session = session
        }
        // Published to the view model whether the session was reused or newly built.
        videoCallViewModel.session.value = session

        // Tied to viewLifecycleOwner so it is removed with the view; a back press opens the
        // hang-up dialog instead of leaving the call.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showHangUpDialog()
            }
        })
    }

    /**
     * Builds all view state from the fields and the coordinator, and is safe to rerun on a new
     * view because the adapters are created only once.
     */
    fun setupViews() {
        (binding.videoCallRecyclerView.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            with(binding.videoCallRecyclerView) {
                // Landscape pins the grid to the parent's bottom (0 is the parent id) and clears
                // bottomToTop with -1; portrait constrains it above the button barrier. At density
                // 3 the top padding is 72 × 3 = 216 px in portrait and 24 × 3 = 72 px in
                // landscape.
                if (ScreenHelper.isLandscape()) {
                    setPadding(paddingLeft, (TOP_PADDING_PROGRESS * Resources.getSystem().displayMetrics.density).toInt(), paddingRight, paddingBottom)
                    it.bottomToBottom = 0
                    it.bottomToTop = -1
                } else {
                    setPadding(paddingLeft, (TOP_PADDING_PORTRAIT * Resources.getSystem().displayMetrics.density).toInt(), paddingRight, paddingBottom)
                    it.bottomToBottom = -1
                    it.bottomToTop = binding.bottomButtonsBarrier.id
                }
            }
        }

        // Taps on the background or the grid show or hide the call controls.
        binding.root.setOnClickListener {
            toggleControls()
        }

        binding.videoCallRecyclerView.setOnClickListener {
            toggleControls()
        }

        binding.fabPip.setVisibleOrGone(supportPictureInPicture)
        binding.fabPip.setOnClickListener {
            enterPictureInPicture()
        }

        binding.fabDisableCamera.isSelected = videoSelected
        binding.fabDisableCamera.setOnClickListener {
            // With permission granted the camera toggles immediately; otherwise the request flow
            // toggles it once permission is granted.
            if (PermissionUtils.hasPermissions(*PermissionUtils.cameraPermissions())) {
                toggleCamera()
            } else {
                requestCameraPermission()
            }
        }

        binding.fabSwitchCamera.setOnClickListener {
            // Does nothing while no publisher exists.
            videoCallCoordinator.publisher.value?.cycleCamera()
        }

        binding.fabMute.isSelected = audioSelected
        binding.fabMute.setOnClickListener {
            if (PermissionUtils.hasPermissions(*PermissionUtils.microphonePermissions())) {
                toggleMicrophone()
            } else {
                requestMicrophonePermission()
            }
        }

        binding.fabHangUp.setOnClickListener {
            showHangUpDialog()
        }

        binding.fabPaxList.setOnClickListener {
            showPaxList()
        }

        // Two rows scrolling sideways; together with the PagerSnapHelper the grid moves one page
        // at a time.
        binding.videoCallRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.HORIZONTAL, false)

        // Reused on view recreation so the adapters keep their state; only their on-screen flags
        // are reapplied from the fields.
        if (!::activeSpeakerAdapter.isInitialized) {
            activeSpeakerAdapter = ActiveSpeakerAdapter(viewModel)
        }

        activeSpeakerAdapter.speakerOnScreen.set(activeSpeakerOnScreen)

        if (!::videoPageAdapter.isInitialized) {
            videoPageAdapter = VideoPageAdapter(viewModel)
        }

        videoPageAdapter.pageOnScreen.set(videoPageListOnScreen)

        // Isolated view types keep each child adapter's view types separate, and shared stable ids
        // require ids to be unique across both adapters.
        if (!::adapter.isInitialized) {
            val config = ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(true)
                .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
                .build()

            adapter = ConcatAdapter(config, activeSpeakerAdapter, videoPageAdapter)
        }

        binding.videoCallRecyclerView.adapter = adapter

        // Detached again in onDestroyView, as is the dots decoration, so the next view can attach
        // fresh.
        snapHelper.attachToRecyclerView(binding.videoCallRecyclerView)

        binding.videoCallRecyclerView.addItemDecoration(dotsDecorator)

        binding.openEmbed.text = trHelper.translate("video_calls.embedded.button")
        // The button is visible whenever the coordinator has an embed, but it gets a click action
        // only for a non-empty URL. Opening the link also enters picture-in-picture so the call
        // stays visible over it.
        binding.openEmbed.setVisibleOrGone(videoCallCoordinator.hasEmbed)

        if (videoCallCoordinator.hasEmbed) {
            videoCallCoordinator.embedUrl?.takeIf { it.isNotEmpty() }?.let { url ->
                binding.openEmbed.setOnClickListener {
                    LinkHandler.open(url, requireContext())
                    enterPictureInPicture()
                }
            }
        }

        (binding.containerPip.videoContainer.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // Lets the video container take the full weighted width of the small
            // picture-in-picture tile.
            it.horizontalWeight = 1f
        }

        // A 10 sp size with end ellipsis keeps long names on one line in the picture-in-picture
        // window.
        binding.containerPip.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        binding.containerPip.name.ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * Reads the publisher's actual publishAudio rather than audioSelected, so the UI follows the
     * real state. For example, publishAudio true gives enable false, which mutes and deselects the
     * button. Without a publisher nothing changes.
     */
    private fun toggleMicrophone() {
        videoCallCoordinator.publisher.value?.let {
            val enable = !it.publishAudio
            it.setPublishAudio(enable)
            audioSelected = enable
            binding.fabMute.isSelected = enable
            videoCallCoordinator.setAudioSelected(enable)
        }
    }

    /**
     * Same flip for video; the change goes to the coordinator's listeners rather than to
     * setAudioSelected.
     */
    private fun toggleCamera() {
        videoCallCoordinator.publisher.value?.let {
            val enable = !it.publishVideo
            it.setPublishVideo(enable)
            videoSelected = enable
            binding.fabDisableCamera.isSelected = enable
            videoCallCoordinator.listeners.forEach { listener ->
                listener.onVideoChanged(enable)
            }
        }
    }

    /**
     * When the pre-prompt dialog is shown, the system request starts from its Continue button;
     * otherwise it starts directly.
     */
    private fun requestMicrophonePermission() {
        if (showPrePermissionRequestDialog(PermissionUtils.microphonePermissions()).not()) {
            microphonePermissionRequest.launch(PermissionUtils.microphonePermissions())
        }
    }

    private fun requestCameraPermission() {
        if (showPrePermissionRequestDialog(PermissionUtils.cameraPermissions()).not()) {
            cameraPermissionRequest.launch(PermissionUtils.cameraPermissions())
        }
    }

    /**
     * Returns true only if it showed the dialog, which needs PermissionPrompts.shouldShow and at
     * least one missing permission. Any array other than the camera permissions gets the
     * microphone texts and launcher, and Cancel only dismisses.
     */
    private fun showPrePermissionRequestDialog(permissions: Array<String>): Boolean {
        if (PermissionPrompts.shouldShow() && !PermissionUtils.hasPermissions(*permissions)) {
            AlertDialog.Builder(requireContext(), R.style.CustomDialogTheme)
                .setTitle(if (permissions.contentEquals(PermissionUtils.cameraPermissions())) PermissionPrompts.Texts.Camera.message() else PermissionPrompts.Texts.Microphone.message())
                .setPositiveButton(trHelper.translate("general.continue")) { _, _ ->
                    if (permissions.contentEquals(PermissionUtils.cameraPermissions())) {
                        cameraPermissionRequest.launch(PermissionUtils.cameraPermissions())
                    } else {
                        microphonePermissionRequest.launch(PermissionUtils.microphonePermissions())
                    }
                }
                .setNegativeButton(trHelper.translate("general.cancel"), null)
                .setMessage(if (permissions.contentEquals(PermissionUtils.cameraPermissions())) PermissionPrompts.Texts.Camera.rationale() else PermissionPrompts.Texts.Microphone.rationale())
                .create()
                .show()
            return true
        }
        return false
    }

    private fun showKickedOut() {
        // Uses the application context so the toast is not tied to this view before the activity
        // handles the removal.
        Toast.makeText(AppContextHolder.instance.context(), trHelper.translate("video_calls.moderator_removed_you"), Toast.LENGTH_LONG).show()
        (activity as? VideoCallActivity)?.onKickedOut()
    }

    /**
     * Forces audio off whatever its current state; without a publisher the flags and button are
     * left unchanged.
     */
    private fun showMuted() {
        videoCallCoordinator.publisher.value?.let {
            it.setPublishAudio(false)
            audioSelected = false
            binding.fabMute.isSelected = audioSelected
            videoCallCoordinator.setAudioSelected(audioSelected)
        }
    }

    /**
     * Forces audio on, the counterpart of showMuted, reached from the unmute dialog result.
     */
    private fun showUnmuted() {
        videoCallCoordinator.publisher.value?.let {
            it.setPublishAudio(true)
            audioSelected = true
            binding.fabMute.isSelected = audioSelected
            videoCallCoordinator.setAudioSelected(audioSelected)
        }
    }

    /**
     * Events are collected only while the view is at least started; the LiveData observers follow
     * the view lifecycle and stop with it.
     */
    fun subscribe() {
        viewLifecycleOwner.lifecycle.coroutineScope.launchWhenStarted {
            viewModel.events.collect {
                when (it) {
                    VideoCallCoordinator.Event.KICKED_OUT -> showKickedOut()
                    VideoCallCoordinator.Event.MUTED -> showMuted()
                    VideoCallCoordinator.Event.UNMUTE -> showUnmuteDialog()
                }
            }
        }

        viewModel.subscribers.observe(viewLifecycleOwner, ::showSubscribers)

        viewModel.toggleControlsEvents.observe(viewLifecycleOwner) {
            toggleControls()
        }
    }

    /**
     * Reapplies the stored audio and video flags on every update, so a publisher that appears
     * later gets the user's choice. With an embed, the pages get the full list once any remote
     * video exists. Without one, the pages appear only for more than one remote video. For
     * example, one remote stream leaves the pages empty and shows only the active speaker, while
     * three also scroll once to the next page.
     */
    private fun showSubscribers(list: List<StreamState>) {
        videoCallCoordinator.publisher.value?.setPublishVideo(videoSelected)
        videoCallCoordinator.publisher.value?.setPublishAudio(audioSelected)

        val remoteVideoCount = list.count { it.isRemote && !it.isLocal }

        // Runs after the page list diff is committed, so the active-speaker adapter updates after
        // the pages.
        val onListUpdated = {
            activeSpeakerAdapter.submit(list)
        }

        when {
            videoCallCoordinator.hasEmbed -> {
                if (remoteVideoCount == 0) {
                    videoPageAdapter.submitList(emptyList(), onListUpdated)
                } else {
                    videoPageAdapter.submitList(list, onListUpdated)
                }
            }
            remoteVideoCount > 1 -> {
                videoPageAdapter.submitList(list) {
                    onListUpdated.invoke()

                    if (forceScroll.getAndSet(false)) {
                        binding.videoCallRecyclerView.smoothScrollBy(binding.videoCallRecyclerView.width, 0)
                    }
                }
            }
            else -> {
                videoPageAdapter.submitList(emptyList(), onListUpdated)
            }
        }
    }

    private fun toggleControls() {
        // The controls stay hidden in picture-in-picture, so taps are ignored there.
        if (activity?.isInPictureInPictureMode == true) return

        // The hang-up button's visibility is the single source of truth for whether the controls
        // are showing.
        val controlsVisible = binding.fabHangUp.visibility == View.VISIBLE

        val embedTransition = Fade()
            .addTarget(binding.openEmbed)

        val topCorner = Slide(Gravity.TOP)
            .addTarget(binding.fabPaxList)
            .addTarget(binding.fabSwitchCamera)
            .addTarget(binding.fabPip)

        val bottomCorner = Slide(Gravity.BOTTOM)
            .addTarget(binding.fabHangUp)
            .addTarget(binding.fabMute)
            .addTarget(binding.fabDisableCamera)

        // The transition must begin before the visibility changes so the framework animates them,
        // sliding the top and bottom groups together over 250 ms.
        TransitionSet()
            .addTransition(topCorner)
            .addTransition(bottomCorner)
            .addTransition(embedTransition)
            .setDuration(250L)
            .setOrdering(TransitionSet.ORDERING_TOGETHER)
            .let { TransitionManager.beginDelayedTransition(binding.root, it) }

        // Hang-up and mute collapse to gone, while the other buttons become invisible and keep
        // their layout space.
        binding.fabHangUp.setVisibleOrGone(!controlsVisible)
        binding.fabMute.setVisibleOrGone(!controlsVisible)
        binding.fabDisableCamera.setVisibleOrInvisible(!controlsVisible)

        binding.fabPaxList.setVisibleOrInvisible(!controlsVisible)
        binding.fabSwitchCamera.setVisibleOrInvisible(!controlsVisible)
        binding.fabPip.setVisibleOrInvisible(!controlsVisible && supportPictureInPicture)
    }

    private fun showHangUpDialog() {
        findNavController().navigate(R.id.to_dialog_hang_up)
    }

    private fun showUnmuteDialog() {
        val controller = findNavController()

        controller.navigate(R.id.to_dialog_unmute)
    }

    private fun showPaxList() {
        findNavController().navigate(R.id.to_dialog_pax_list)
    }

    private fun enterPictureInPicture() {
        (activity as? VideoCallActivity)?.enterPictureInPicture()
    }

    /**
     * Switches the whole layout between the full call screen and the single picture-in-picture
     * tile.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)

        hideOrShowUI(isInPictureInPictureMode)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Outside picture-in-picture a configuration change rebinds the adapter after the delay so
        // the grid redraws its items.
        if (!isInPictureInPicture) {
            lateBindAdapter()
        }
    }

    /**
     * Entering picture-in-picture hides all controls, shows the tile, detaches the grid adapter
     * and starts rotation. Leaving cancels rotation, puts the active speaker back on screen and
     * rebinds the grid.
     */
    private fun hideOrShowUI(isInPictureInPictureMode: Boolean) {
        val pipTransition = AutoTransition()
            .addTarget(binding.containerPip.root)

        TransitionManager.beginDelayedTransition(binding.root, pipTransition)

        binding.fabHangUp.setVisibleOrGone(!isInPictureInPictureMode)
        binding.fabMute.setVisibleOrGone(!isInPictureInPictureMode)
        binding.fabDisableCamera.setVisibleOrGone(!isInPictureInPictureMode)

        binding.fabPaxList.setVisibleOrGone(!isInPictureInPictureMode)
        binding.fabSwitchCamera.setVisibleOrGone(!isInPictureInPictureMode)
        binding.fabPip.setVisibleOrGone(!isInPictureInPictureMode && supportPictureInPicture)

        binding.openEmbed.setVisibleOrGone(!isInPictureInPictureMode && videoCallCoordinator.hasEmbed)

        binding.containerPip.root.setVisibleOrGone(isInPictureInPictureMode)

        if (isInPictureInPictureMode) {
            binding.videoCallRecyclerView.adapter = null
            updatePipView()
        } else {
            job?.cancel()

            activeSpeakerAdapter.speakerOnScreen.set(true)

            lateBindAdapter()
        }
    }

    /**
     * Waits 300 ms, then reattaches the adapter and replays the current subscriber list. The
     * coroutine runs in the view lifecycle scope, so it is cancelled together with the view.
     */
    private fun lateBindAdapter() {
        recyclerViewJob?.cancel()
        recyclerViewJob = viewLifecycleOwner.lifecycle.coroutineScope.launch {
            delay(300L)

            binding.videoCallRecyclerView.adapter = adapter

            viewModel.subscribers.value?.let(::showSubscribers)
        }
    }

    /**
     * Each pass binds one stream, waits, then calls itself, which cancels the finished job and
     * launches the next pass. The choice is re-evaluated every tick, so the tile follows whichever
     * stream is currently active.
     */
    private fun updatePipView() {
        job?.cancel()
        job = viewLifecycleOwner.lifecycle.coroutineScope.launch {
            val stream = viewModel.subscribers.value ?: emptyList()

            // Priority is a stream whose id is active in its call, then any remote, then local,
            // then the first entry. The local stream is chosen only when no remote one is present.
            val streamToBind = stream.firstOrNull { !it.isLocal && it.call.activeIds.contains(it.id) }
                ?: stream.firstOrNull { it.isRemote }
                ?: stream.firstOrNull { it.isLocal }
                ?: stream.firstOrNull()

            streamToBind?.let {
                bindPipView(it)
            }

            delay(3000L) // Change view every 3 seconds

            updatePipView()
        }
    }

    /**
     * Moves the chosen stream's view into the tile, labels remote streams by display name and the
     * local one as you, and mirrors its video and audio state.
     */
    private fun bindPipView(state: StreamState) {
        val bindingContainer = binding.containerPip
        val videoContainer = bindingContainer.videoContainer

        StreamState.attachToGroup(state, videoContainer)

        bindingContainer.name.text = if (state.isRemote) state.displayName else you
        bindingContainer.shortName.text = state.shortName

        videoStreamChanged(bindingContainer.shortName, state.hasVideo)
        audioStreamChanged(bindingContainer.name, state.hasAudio)
    }

    private fun videoStreamChanged(view: View, videoActive: Boolean) {
        // The short name covers the tile only while video is off; invisible keeps its space.
        view.setVisibleOrInvisible(!videoActive)
    }

    private fun audioStreamChanged(view: TextView, audioEnabled: Boolean) {
        // Resource id 0 clears the start drawable, so the mic-off icon shows only when audio is
        // disabled.
        val icon = if (audioEnabled) 0 else R.drawable.ic_mic_off_mini
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Re-arms the one-time scroll so the next view scrolls once again.
        forceScroll.set(true)

        // Clears every reference from the views to the adapters, helpers and this fragment;
        // _binding is nulled last because the lines before it still use binding.
        snapHelper.attachToRecyclerView(null)

        binding.videoCallRecyclerView.removeItemDecoration(dotsDecorator)
        binding.videoCallRecyclerView.adapter = null
        binding.root.setOnClickListener(null)
        binding.fabDisableCamera.setOnClickListener(null)
        binding.fabSwitchCamera.setOnClickListener(null)
        binding.fabMute.setOnClickListener(null)
        binding.fabHangUp.setOnClickListener(null)
        binding.fabPaxList.setOnClickListener(null)
        binding.fabPip.setOnClickListener(null)
        binding.openEmbed.setOnClickListener(null)

        _binding = null
    }

    /**
     * Values saved here win over the arguments when onCreate runs again; the on-screen flags are
     * read from the adapters, not from the fields.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString(TOKEN_KEY, token)
        outState.putString(API_KEY, apiKey)
        outState.putString("VideoCallActivity.SESSION_ID_KEY", sessionId)

        outState.putBoolean(AUDIO_SELECTED, audioSelected)
        outState.putBoolean(VIDEO_SELECTED, videoSelected)
        outState.putBoolean(ACTIVE_SPEAKER_ON_SCREEN, activeSpeakerAdapter.speakerOnScreen.get())
        outState.putBoolean(VIDEO_PAGE_ON_SCREEN, videoPageAdapter.pageOnScreen.get())
    }

    /**
     * Receives the unmute dialog's result through the current back stack entry's SavedStateHandle.
     */
    private fun subscribeToFilters() {
        findNavController().currentBackStackEntry?.savedStateHandle?.let { handle ->
            handle.getLiveData<DialogResult>("UNMUTE_ACTION").observe(viewLifecycleOwner) {
                // Values with ignoreUnknownProperties set return early; after handling, the entry
                // is overwritten with withIgnoreUnknown(it), which this observer receives again as
                // a new value.
                if (it.ignoreUnknownProperties) return@observe

                handle["UNMUTE_ACTION"] = DialogResult.withIgnoreUnknown(it)

                // With the microphone permission granted the user is unmuted immediately;
                // otherwise the permission flow ends in toggleMicrophone.
                if (PermissionUtils.hasPermissions(*PermissionUtils.microphonePermissions())) {
                    showUnmuted()
                } else {
                    requestMicrophonePermission()
                }
            }
        }
    }

    /**
     * The bundle keys are shared by the arguments and the saved state; the session id key is a
     * literal repeated in onCreate, onSaveInstanceState and videoCallArgs.
     */
    companion object {
        const val TOKEN_KEY = "VideoCallFragment.TOKEN_KEY"
        const val API_KEY = "VideoCallFragment.API_KEY"
        const val START_WITH_AUDIO = "VideoCallFragment.START_WITH_AUDIO"
        const val START_WITH_VIDEO = "VideoCallFragment.START_WITH_VIDEO"

        private const val ACTIVE_SPEAKER_ON_SCREEN = "VideoCallFragment.ACTIVE_SPEAKER_ON_SCREEN"
        private const val VIDEO_PAGE_ON_SCREEN = "VideoCallFragment.VIDEO_PAX_ON_SCREEN"
        private const val AUDIO_SELECTED = "VideoCallFragment.AUDIO_SELECTED"
        private const val VIDEO_SELECTED = "VideoCallFragment.VIDEO_SELECTED"

        /**
         * Grid top padding values in dp, scaled by display density in setupViews.
         */
        private const val TOP_PADDING_PROGRESS = 24f
        private const val TOP_PADDING_PORTRAIT = 72f

        /**
         * Builds the arguments onCreate reads, plus a fullscreen flag; it sets no START_WITH_*
         * keys, so those flags read as false unless a caller adds them.
         */
        @JvmStatic
        fun videoCallArgs(
            token: String,
            apiKey: String,
            sessionId: String
        ) = bundleOf(
            TOKEN_KEY to token,
            API_KEY to apiKey,
            "VideoCallActivity.SESSION_ID_KEY" to sessionId,
            "fullscreen" to true
        )
    }
}
