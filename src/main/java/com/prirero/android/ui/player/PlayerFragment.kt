package com.prirero.android.ui.player

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.prirero.android.R
import com.prirero.android.databinding.FragmentPlayerBinding
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.fragments.dialogs.CaptionsBottomSheetDialogFragment
import com.prirero.android.functions.ResetNavigationFunction
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import common.DeviceInfo
import o.AnalyticsManager
import o.PlayerListener
import o.PlayerViewListener
import o.PlayerRepository
import core.StatisticsReporter
import o.SubtitleTrack
import o.disableTrackType
import o.setVisibleOrGone

/**
 * Player screen that attaches to the shared controller from PlayerRepository in onStart and
 * detaches in onStop. In between, it follows the controller's mute and subtitle-track changes
 * through PlayerListener. When the user really leaves (not a configuration change), it restores
 * the original mute state and may release the player.
 */
class PlayerFragment : CoreFragment(R.layout.fragment_player), PlayerListener, StatisticsReporter {
    /**
     * Records whether the shared player was muted when this fragment was first created. It is kept
     * across recreation through the saved state and written back to the controller in onStop.
     */
    private var initialMutedValue = false
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentPlayerBinding? = null
    private var uri: String? = null
    private var videoId: String? = null
    /**
     * Installed on the player view in initViews and cleared in onStop and onDestroyView; it
     * handles taps on the subtitles button.
     */
    private val playerViewListener = object : PlayerViewListener {
        override fun onSubtitlesClicked() {
            // With exactly one track, a tap toggles subtitles directly. With zero or several
            // tracks, a tap opens the bottom sheet, which for zero tracks is given an empty list.
            if (captions.size == 1 && showSubtitles) {
                val controller = PlayerRepository.instance?.playerController
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                // Turns subtitles off by disabling the text track type
                val player = controller.player
                player.setTrackSelectionParameters(
                    player.getTrackSelectionParameters().buildUpon().disableTrackType(3).build()
                )
                showSubtitles = false
                binding.playerView.setShowSubtitles(showSubtitles)
            } else if (captions.size == 1 && !showSubtitles) {
                // firstOrNull keeps this safe if captions changed between the size check and this
                // line; showSubtitles still becomes true.
                captions.firstOrNull()?.let {
                    val controller = PlayerRepository.instance?.playerController
                        ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                    controller.selectSubtitle(it)
                }
                showSubtitles = true
                binding.playerView.setShowSubtitles(showSubtitles)
            } else {
                // In the first callback, tapping the track that is already selected turns
                // subtitles off, and tapping any other track selects it. The second callback
                // always turns subtitles off.
                CaptionsBottomSheetDialogFragment(captions, {
                    if (it.selected) {
                        val controller = PlayerRepository.instance?.playerController
                            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                        val player = controller.player
                        player.setTrackSelectionParameters(
                            player.getTrackSelectionParameters().buildUpon().disableTrackType(3).build()
                        )
                        showSubtitles = false
                    } else {
                        val controller = PlayerRepository.instance?.playerController
                            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                        controller.selectSubtitle(it)
                        showSubtitles = true
                    }
                    binding.playerView.setShowSubtitles(showSubtitles)
                }, {
                    val controller = PlayerRepository.instance?.playerController
                        ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                    val player = controller.player
                    player.setTrackSelectionParameters(
                        player.getTrackSelectionParameters().buildUpon().disableTrackType(3).build()
                    )
                    showSubtitles = false
                    binding.playerView.setShowSubtitles(showSubtitles)
                }).show(activity!!.supportFragmentManager, "ModalBottomSheet")
            }
        }
    }
    private var snackbar: BaseTransientBottomBar<*>? = null
    /**
     * Starts empty, is copied from the controller in initViews, and is then replaced whenever the
     * track list changes.
     */
    private var captions = emptyList<SubtitleTrack>()
    /**
     * Tracks only what this screen last set; it starts false whatever the player's current
     * text-track selection is.
     */
    private var showSubtitles = false
    private var showSoundControls = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The elvis branch runs only when there is no saved state, so a fresh screen samples the
        // live volume. A restored screen keeps the first value even if the user muted in between.
        initialMutedValue = savedInstanceState?.getBoolean(INITIAL_MUTED_KEY)
            ?: ((PlayerRepository.instance?.playerController
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method."))
                .player.volume == 0F)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentPlayerBinding.bind(view)

        // Saved state wins over fragment arguments, so the uri survives recreation even if the
        // arguments change.
        uri = if (savedInstanceState?.getString(URI_KEY) != null) {
            savedInstanceState.getString(URI_KEY)
        } else {
            arguments?.getString(URI_KEY)
        }

        // Same precedence as uri: the saved id if present, otherwise the argument.
        videoId = savedInstanceState?.getString(VIDEO_ID_KEY).let { id ->
            if (id != null && savedInstanceState != null)
                id else arguments?.getString(VIDEO_ID_KEY)
        }

        // When a saved bundle exists, getBoolean yields false for a missing key, so the argument
        // is consulted only when there is no saved state.
        showSoundControls = savedInstanceState?.getBoolean(SOUND_KEY) ?: arguments?.getBoolean(SOUND_KEY) ?: false
        // Hidden until initViews decides which sound control to show.
        binding.playerView.soundButton?.visibility = View.GONE
    }

    override fun onMutedStateChanged(muted: Boolean) {
        super.onMutedStateChanged(muted)
        // Keeps the fragment's mute button in step with mute changes made anywhere on the shared
        // controller.
        binding.buttonMutePlayer.isSelected = muted
    }

    /**
     * Runs on every onStart and is undone by onStop, so each start reloads the uri when present
     * and registers this fragment as a listener again.
     */
    private fun initViews() = with(binding) {
        val controller = PlayerRepository.instance?.playerController
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        uri?.let { controller.load(it) }
        controller.listeners.add(this@PlayerFragment)
        playerView.setController(controller)
        playerView.setListener(playerViewListener)
        // Initial visibility comes from the controller; later changes arrive through
        // onSubtitlesTracksInfoChanged.
        playerView.subtitlesButton?.visibility = if (controller.hasSubtitles) View.VISIBLE else View.GONE
        captions = controller.captions
        binding.playerView.setShowControls(true)
        binding.toolbar.setNavigationOnClickListener {
            val navController = NavHostFragment.findNavController(this@PlayerFragment)
            // navigateUp returns false when there is nothing to pop, for example on a root
            // destination. The navigation is then reset instead of leaving the user stuck.
            if (!navController.navigateUp()) {
                ResetNavigationFunction().execute(this@PlayerFragment)
            }
        }
        val isVolumeZero = (controller.player.volume == 0F)
        binding.buttonMutePlayer.setVisibleOrGone(showSoundControls)
        // The mute button shows selected when the volume is exactly 0.
        binding.buttonMutePlayer.isSelected = isVolumeZero
        binding.buttonMutePlayer.setOnClickListener {
            togglePlayerSound()
        }
        // The player's own sound button is hidden when the fragment shows its mute button
        binding.playerView.soundButton?.visibility = if (showSoundControls) View.GONE else View.VISIBLE
    }

    /**
     * Volume 0.5 means sound is on, so setMuted(true) is called. Volume 0 calls setMuted(false).
     */
    private fun togglePlayerSound() = with(
        PlayerRepository.instance?.playerController
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
    ) {
        val isSoundOn = (player.volume != 0F)
        setMuted(isSoundOn)
    }

    override fun onStart() {
        super.onStart()
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Free rotation while playing; onPause forces portrait again for the screens that follow.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onPause() {
        super.onPause()
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onStop() {
        super.onStop()
        // Detaches listener and controller from the view first, so callbacks into the binding stop
        // before the player is touched.
        binding.playerView.controller?.listeners?.remove(this)
        binding.playerView.setListener(null)
        binding.playerView.setController(null)
        // During rotation the player is left untouched so playback continues into the recreated
        // fragment. On a real exit the mute state present at creation is restored.
        if (activity?.isChangingConfigurations == false) {
            val pc = PlayerRepository.instance?.playerController
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
            pc.setMuted(initialMutedValue)
            if (!pc.isActive()) {
                // Sources are cleared before release only when the controller reports it is not
                // active.
                pc.mediaSource = null
                pc.subtitleSource = null
                pc.release()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only non-null values are written; on restore, a missing key falls back to the arguments.
        uri?.let {
            outState.putString(URI_KEY, uri)
        }
        videoId?.let {
            outState.putString(VIDEO_ID_KEY, videoId)
        }
        outState.putBoolean(SOUND_KEY, showSoundControls)
        // Saved so a recreated fragment restores the original mute state, not the state at
        // recreation.
        outState.putBoolean(INITIAL_MUTED_KEY, initialMutedValue)
    }

    override fun onSubtitlesTracksInfoChanged(textTracks: List<SubtitleTrack>) {
        super.onSubtitlesTracksInfoChanged(textTracks)
        with(binding.playerView) {
            // Follows the live track list, so the button appears or disappears as tracks are
            // discovered.
            subtitlesButton?.visibility = if (textTracks.isNotEmpty()) View.VISIBLE else View.GONE
            captions = textTracks
        }
    }

    /**
     * Builds and sends a LiveStreamEvent only when a videoId is known. Buffer count, buffer
     * duration and current position fill the streamBufferSize, streamBufferPercentile and
     * streamBufferDuration fields in that order.
     */
    override fun sendStatistics(
        sessionId: String,
        playlistId: String?,
        uri: String?,
        type: String?,
        codec: String?,
        resolution: String,
        bitrate: Int,
        bufferCount: Int,
        bufferDuration: Int,
        currentPosition: Long,
        playlistUri: String,
    ) {
        videoId?.let {
            val event = LiveStreamEvent(
                videoId = it,
                contentType = "video",
                sessionId = sessionId,
                playerEvent = LiveStreamEvent.PlayerEvent(
                    source = LiveStreamEvent.PlayerEvent.Source(
                        uri = uri,
                        type = type,
                    ),
                    streamBufferSize = bufferCount,
                    streamBufferPercentile = bufferDuration,
                    streamBufferDuration = currentPosition,
                ),
                networkInfo = LiveStreamEvent.NetworkInfo(
                    networkType = DeviceInfo.networkType(),
                ),
                playlistUris = listOf(playlistUri),
                bitrate = bitrate,
                videoCodec = codec,
                videoResolution = resolution,
            )
            val analytics = AnalyticsManager.get()
            // The event is captured only if the analytics manager reports it as trackable.
            if (AnalyticsManager.isTrackable(event)) {
                analytics.capture(event)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        snackbar?.dismiss()
        snackbar = null
        // Resets the player view's own sound button, which initViews may have hidden, before the
        // binding is dropped.
        binding.playerView.soundButton?.visibility = View.VISIBLE
        binding.toolbar.setNavigationOnClickListener(null)
        binding.playerView.setListener(null)
        binding.buttonMutePlayer.setOnClickListener(null)
        // Cleared last, because the lines above still read the binding.
        _binding = null
    }

    companion object {
        /**
         * Keys shared by the argument bundle and the saved-state bundle.
         */
        const val URI_KEY = "com.prirero.android.ui.player.uri"
        const val VIDEO_ID_KEY = "com.prirero.android.ui.player.videoId"
        const val SOUND_KEY = "com.prirero.android.ui.player.sound"
        private const val INITIAL_MUTED_KEY = "com.prirero.android.ui.player.initialMuted"
        /**
         * Overload for callers that do not need sound controls; it builds the bundle with the mute
         * button hidden.
         */
        @JvmStatic
        fun playerArgs(uri: String, videoId: String?) = createArgs(uri, videoId)

        @JvmStatic
        fun playerArgs(uri: String, videoId: String?, showSoundControls: Boolean) =
            createArgsWithSound(uri, videoId, showSoundControls)

        /**
         * Defaults showSound to false.
         */
        fun createArgs(uri: String, videoId: String?): Bundle = createArgsWithSound(uri, videoId, false)

        @JvmStatic
        fun createArgsWithSound(uri: String, videoId: String?, showSound: Boolean): Bundle {
            // Also carries the "with_toolbar" and "fullscreen" flags, which this fragment does not
            // read itself. videoId may be null, and onViewCreated then reads it back as null.
            return bundleOf(
                URI_KEY to uri,
                VIDEO_ID_KEY to videoId,
                SOUND_KEY to showSound,
                "with_toolbar" to false,
                "fullscreen" to true,
            )
        }
    }
}
