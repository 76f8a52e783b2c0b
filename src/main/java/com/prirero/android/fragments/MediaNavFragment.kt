/*
 * Shows a media player screen for a navigation document: it turns the document's media reference
 * into a playable URL, attaches a shared player controller from PlayerRepository to the player
 * view, and handles subtitles and playback statistics. With autoplay, onResume starts playback.
 * Otherwise onResume keeps the controller's current media only when its URL already covers the
 * same path, and the play icon starts playback on tap. The captions list and the showSubtitles
 * flag are shared by startPlayer, the player listener and the subtitles button handler. The
 * listener on the shared controller is removed in onDestroyView before the binding is cleared.
 */
package com.prirero.android.fragments

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.R
import com.prirero.android.databinding.FragmentMediaNavBinding
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.fragments.dialogs.CaptionsBottomSheetDialogFragment
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.MediaNavDoc
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import common.DeviceInfo
import common.ReflectionCache
import common.ServiceLocator
import o.AnalyticsManager
import o.PlayerListener
import o.PlayerRepository
import o.PlayerViewListener
import o.SubtitleTrack
import o.makeGone
import o.setTextTrackMode
import o.setVisibleOrGone
import java.lang.reflect.Method

class MediaNavFragment : NavFrg<MediaNavDoc>(R.layout.fragment_media_nav) {

    private var _binding: FragmentMediaNavBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    internal val binding get() = _binding!!

    /**
     * A URL that already has one of the listed schemes is returned unchanged. Otherwise the value
     * must split into exactly two non-empty segments, service id then path; for example
     * "abc/index.m3u8" gives ["abc", "index.m3u8"]. A null value, one segment or three segments
     * all yield "".
     */
    private fun getMediaUrl(): String {
        val mediaUrl = navDoc.mediaUrl

        if (mediaUrl != null && (mediaUrl.startsWith("http://") || mediaUrl.startsWith("https://")
                    || mediaUrl.startsWith("content://") || mediaUrl.startsWith("file://")
                    || mediaUrl.startsWith("asset://"))
        ) {
            // Already a full URL
            return mediaUrl
        }

        // Dropping empty segments lets "/abc//index.m3u8/" still count as two pieces.
        val pieces = mediaUrl?.split("/")?.filter { it.isNotEmpty() }
        pieces?.let {
            if (it.size == 2) {
                val mediaServiceId = it[0]
                val actualPath = it[1]

                // Both URL builders take the node URL and eid of the current session event.
                val eventInfo = ServiceLocator.getSessionInfo().event

                // The URL builders are resolved reflectively and cached by id
                if (actualPath == "index.m3u8") {
                    // For an "index.m3u8" path the builder gets node URL, eid and service id; the
                    // path itself is not passed.
                    val nodeUrl = eventInfo.nodeUrl
                    val eid = eventInfo.eid
                    val url = try {
                        // The method is looked up only on the first call and stored under this
                        // key; invoking it with a null receiver means it is static.
                        var method = ReflectionCache.methodCache[49116258]
                        if (method == null) {
                            method = (ReflectionCache.findClass(
                                (36026 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
                                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 32,
                                Drawable.resolveOpacity(0, 0) + 1889
                            ) as Class<*>).getMethod(
                                "effectTypeIsVoIP",
                                String::class.java, String::class.java, String::class.java
                            )
                            ReflectionCache.methodCache[49116258] = method
                        }
                        (method as Method).invoke(null, nodeUrl, eid, mediaServiceId)
                    } catch (e: Throwable) {
                        // A reflective call wraps the builder's own exception, so its cause is
                        // rethrown to surface the real error; a failure with no cause, such as a
                        // missing method, is rethrown as is.
                        throw e.cause ?: e
                    }
                    // A non-String or null result fails this cast.
                    return url as String
                } else {
                    // Any other path uses the four-argument builder, which also receives the path
                    // segment.
                    val nodeUrl = eventInfo.nodeUrl
                    val eid = eventInfo.eid
                    val url = try {
                        var method = ReflectionCache.methodCache[873057629]
                        if (method == null) {
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val complexToFloat1 = TypedValue.complexToFloat(0)
                            method = (ReflectionCache.findClass(
                                ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 36026).toChar(),
                                (if (complexToFloat1 > 0.0f) 1 else if (complexToFloat1 == 0.0f) 0 else -1) + 32,
                                1888 - TextUtils.indexOf("", '0')
                            ) as Class<*>).getMethod(
                                "BuiltInFictitiousFunctionClassFactory",
                                String::class.java, String::class.java, String::class.java, String::class.java
                            )
                            ReflectionCache.methodCache[873057629] = method
                        }
                        (method as Method).invoke(null, nodeUrl, eid, mediaServiceId, actualPath)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    return url as String
                }
            } else {
                // Reached when the reference has more or fewer than two segments.
                return ""
            }
        }

        // Reached only when mediaUrl is null, because then pieces is null and the let block is
        // skipped.
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the picture-in-picture activity set each time the fragment is created.
        ServiceLocator.getActivityRegistry().register(PictureInPictureActivities.values())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding has to exist before setupViews, because every step there goes through it.
        _binding = FragmentMediaNavBinding.bind(view)
        setupViews()
    }

    private fun setupViews() {
        themeViews()
        // The settings button is nullable; when it is absent, the call is skipped.
        binding.playerView.settingsButton?.visibility = View.GONE
        binding.playerView.setListener(playerViewListener)

        // The play icon shows only when autoplay is off, and tapping it is the only way playback
        // starts then.
        binding.iconPlay.setVisibleOrGone(!navDoc.isAutoPlay)
        binding.iconPlay.setOnClickListener {
            startPlayer()
        }

        binding.mediaTitle.text = navDoc.mediaTitle
    }

    private fun themeViews() {
        val themeDirectives = navThemeDirectives
        Themer.applyTheme(
            "view", view, themeDirectives, ContrastModeColor.Primary
        )
        Themer.applyTextTheme(
            "title", binding.mediaTitle, themeDirectives, ContrastModeColor.Primary
        )
    }

    override fun onResume() {
        super.onResume()
        // With autoplay, playback starts on every resume. Otherwise the controller is kept or
        // reset depending on its current URL.
        if (navDoc.isAutoPlay) {
            startPlayer()
        } else {
            val controller = PlayerRepository.getInstance()?.controller
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
            val uri = Uri.parse(getMediaUrl())
            var shouldResetController = true

            controller.currentUrl?.let {
                val currentUri = Uri.parse(it)
                if (currentUri.scheme == uri.scheme && currentUri.authority == uri.authority) {
                    if (currentUri.pathSegments.size >= uri.pathSegments.size) {
                        var isMatch = true

                        for (i in uri.pathSegments.indices) {
                            if (currentUri.pathSegments[i] != uri.pathSegments[i]) {
                                isMatch = false
                                break
                            }
                        }

                        // A different scheme or authority, or a current path shorter than the new
                        // one, leaves the flag true.
                        shouldResetController = !isMatch
                    }
                }
            }

            // If the media url differs from the controller's current one, reset the controller
            if (shouldResetController) {
                // URL and media item are cleared along with reset, so a later comparison or load
                // starts from nothing.
                controller.currentUrl = null
                controller.currentMediaItem = null
                controller.reset()
            }
        }
    }

    /**
     * Filled by startPlayer and replaced by onSubtitlesTracksInfoChanged whenever the track list
     * changes.
     */
    private var captions: List<SubtitleTrack> = emptyList()

    private val playerViewListener = object : PlayerViewListener {
        override fun onSubtitlesButtonClicked() {
            // With exactly one track the button toggles. If subtitles are shown, text mode 3 is
            // applied to the track selection; if not, the single track is selected. Zero or
            // several tracks open the bottom sheet instead.
            if (captions.size == 1 && showSubtitles) {
                (PlayerRepository.getInstance()?.controller
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")).apply {
                    player.trackSelectionParameters = player.trackSelectionParameters.buildUpon().setTextTrackMode(3).build()
                }
                showSubtitles = false
                binding.playerView.setShowSubtitles(showSubtitles)
            } else if (captions.size == 1 && !showSubtitles) {
                captions.firstOrNull()?.let {
                    (PlayerRepository.getInstance()?.controller
                        ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")).apply {
                        selectTextTrack(it)
                    }
                }
                showSubtitles = true
                binding.playerView.setShowSubtitles(showSubtitles)
            } else {
                // The first callback receives the tapped track: an already selected track turns
                // subtitles off, any other track is selected. The second callback turns subtitles
                // off. activity!! throws if the fragment is detached.
                CaptionsBottomSheetDialogFragment(
                    captions,
                    {
                        if (it.selected) {
                            (PlayerRepository.getInstance()?.controller
                                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")).apply {
                                player.trackSelectionParameters = player.trackSelectionParameters.buildUpon().setTextTrackMode(3).build()
                            }
                            showSubtitles = false
                        } else {
                            (PlayerRepository.getInstance()?.controller
                                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")).apply {
                                selectTextTrack(it)
                            }
                            showSubtitles = true
                        }
                        binding.playerView.setShowSubtitles(showSubtitles)
                    },
                    {
                        (PlayerRepository.getInstance()?.controller
                            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")).apply {
                            player.trackSelectionParameters = player.trackSelectionParameters.buildUpon().setTextTrackMode(3).build()
                        }
                        showSubtitles = false
                        binding.playerView.setShowSubtitles(showSubtitles)
                    }
                ).show(activity!!.supportFragmentManager, "ModalBottomSheet")
            }
        }
    }

    /**
     * Records whether subtitles are on. It starts false and startPlayer does not reset it.
     */
    var showSubtitles = false
    private fun startPlayer() {
        val controller = PlayerRepository.getInstance()?.controller
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        // The listener is added here and removed in onDestroyView.
        controller.listeners.add(playerListener)
        // Load runs before hasSubtitles and captions are read, so they reflect the controller
        // right after loading. Later changes arrive through onSubtitlesTracksInfoChanged.
        controller.load(getMediaUrl())
        binding.playerView.setController(controller)

        val hasSubtitles = controller.hasSubtitles
        binding.playerView.subtitlesButton?.visibility = if (hasSubtitles) View.VISIBLE else View.GONE
        captions = controller.captions
    }

    override fun onStop() {
        super.onStop()
        // During a configuration change the controller keeps its media. A null activity makes the
        // comparison false, so no reset happens then either.
        if (activity?.isChangingConfigurations == false) {
            (PlayerRepository.getInstance()?.controller
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")).apply {
                currentUrl = null
                currentMediaItem = null
                reset()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (PlayerRepository.getInstance()?.controller
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")).apply {
            // Removed before the binding is cleared, because the listener's callbacks use the
            // binding.
            listeners.remove(playerListener)
        }

        binding.playerView.setListener(null)
        binding.playerView.setController(null)
        _binding = null
    }

    private val playerListener: PlayerListener = object : PlayerListener {
        override fun sendStatistics(
            action: String,
            eventType: String?,
            currentResourceUrl: String?,
            format: String?,
            reason: String?,
            error: String,
            httpStatus: Int,
            bitrate: Int,
            bufferLength: Int,
            llaAverageBitrate: Long,
            llaLastBandwidth: String
        ) {
            // Statistics are dropped when the document has no videoId.
            val id = navDoc.videoId ?: return
            val connectionType = DeviceInfo.getConnectionType()

            val event = LiveStreamEvent(
                id,
                "video",
                LiveStreamEvent.PlayerEvent(
                    LiveStreamEvent.PlayerEvent.Source(
                        currentResourceUrl,
                        format
                    ),
                    bitrate,
                    bufferLength,
                    llaAverageBitrate
                ),
                LiveStreamEvent.NetworkInfo(
                    connectionType
                ),
                action,
                httpStatus,
                reason,
                error,
                listOf(llaLastBandwidth)
            )
            AnalyticsManager.getInstance().apply {
                // The event is tracked only when AnalyticsManager.shouldSend accepts it.
                if (AnalyticsManager.shouldSend(event)) track(event)
            }
        }

        override fun onPlaybackStarted() {
            super.onPlaybackStarted()
            // Once playback starts, both the spinner and the play icon are hidden.
            binding.loadingProgressBar.makeGone()
            binding.iconPlay.makeGone()
        }

        override fun onSubtitlesTracksInfoChanged(list: List<SubtitleTrack>) {
            super.onSubtitlesTracksInfoChanged(list)
            // Button visibility and the captions list follow the latest track list; an empty list
            // hides the button.
            binding.playerView.subtitlesButton?.visibility =
                if (list.isNotEmpty()) View.VISIBLE else View.GONE
            captions = list
        }

        override fun onLoadingChanged(isLoading: Boolean) {
            super.onLoadingChanged(isLoading)
            binding.loadingProgressBar.setVisibleOrGone(isLoading)
        }
    }

    /**
     * Reload triggers are ignored on this screen.
     */
    override fun onReloadTriggered() {}
}
