package o

import android.content.Context
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's one player and what it plays: loads a URL, reports loading, playback, volume, text
 * tracks and errors to its [listeners], and selects or turns off captions. The player is made on
 * first use and made again after [release].
 */
class PlayerController(private val context: Context) {

    @JvmField
    val listeners: MutableList<PlayerListener> = CopyOnWriteArrayList()

    /** The URL last loaded; the screens clear it when they reset the player. */
    var currentUrl: String? = null
    var currentMediaItem: MediaItem? = null
    /** A prepared source to play instead of the URL's own, and a side-loaded subtitle source. */
    var mediaSource: MediaSource? = null
    var subtitleSource: MediaSource? = null

    /** The text tracks of the current media, in the player's order. */
    var captions: List<SubtitleTrack> = emptyList()
        private set
    private var textTracks: List<Pair<Tracks.Group, Int>> = emptyList()
    val hasSubtitles: Boolean get() = captions.isNotEmpty()

    private var started = false
    private var videoPlayer: VideoPlayer? = null

    val player: VideoPlayer
        get() = videoPlayer ?: VideoPlayer(ExoPlayer.Builder(context).build()).also {
            it.addListener(playerEvents)
            videoPlayer = it
            listeners.forEach { listener -> listener.onPlayerChanged() }
        }

    /** True for media with audio and no video. */
    val isAudioOnly: Boolean
        get() = videoPlayer?.currentTracks?.let {
            it.containsType(C.TRACK_TYPE_AUDIO) && !it.containsType(C.TRACK_TYPE_VIDEO)
        } ?: false

    /** Plays [url]; the media already loaded from it goes on where it is. */
    fun load(url: String) {
        val player = player
        if (url != currentUrl || currentMediaItem == null || player.mediaItemCount == 0) {
            val item = MediaItem.fromUri(Uri.parse(url))
            currentUrl = url
            currentMediaItem = item
            started = false
            val source = mediaSource
            if (source != null) player.exoPlayer.setMediaSource(source) else player.setMediaItem(item)
            player.prepare()
        }
        player.playWhenReady = true
    }

    /** Set by screens that stop the shared player; the next [prepare] clears it. */
    var released = false
    /** Request headers (cookies) of the stream last prepared. */
    var headers: Map<String, String>? = null

    /** Whether [uri] is the media loaded now. */
    fun isPlaying(uri: Uri): Boolean = !released && currentUrl != null && Uri.parse(currentUrl) == uri && player.mediaItemCount > 0

    /** Plays a live stream [url] with its request [headers]; [subtitles] is a side-loaded track's url. */
    fun prepare(url: String, subtitles: String?, headers: Map<String, String>?) {
        this.headers = headers
        released = false
        currentMediaItem = null
        load(url)
    }

    /** Stops playback and drops the loaded media. */
    fun reset() {
        videoPlayer?.apply {
            stop()
            clearMediaItems()
        }
        started = false
        updateTracks(Tracks.EMPTY)
    }

    fun release() {
        videoPlayer?.apply {
            removeListener(playerEvents)
            release()
        }
        videoPlayer = null
        currentUrl = null
        currentMediaItem = null
        started = false
        captions = emptyList()
        textTracks = emptyList()
    }

    /** Whether a player view still shows this player. */
    fun isActive(): Boolean = listeners.any { it is PlayerView }

    /** Mutes (volume 0) or unmutes (volume 1); listeners hear of it through the volume change. */
    fun setMuted(muted: Boolean) {
        player.volume = if (muted) 0f else 1f
    }

    /** Shows the given text track. */
    fun selectTextTrack(track: SubtitleTrack) {
        val (group, index) = textTracks.getOrNull(track.index) ?: return
        player.trackSelectionParameters =
            player.trackSelectionParameters.buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, index))
                .build()
    }

    fun selectSubtitle(track: SubtitleTrack) = selectTextTrack(track)

    private fun updateTracks(tracks: Tracks) {
        val found = mutableListOf<Pair<Tracks.Group, Int>>()
        tracks.groups.filter { it.type == C.TRACK_TYPE_TEXT }.forEach { group ->
            for (i in 0 until group.length) if (group.isTrackSupported(i)) found += group to i
        }
        val list = found.mapIndexed { index, (group, i) ->
            val format = group.getTrackFormat(i)
            SubtitleTrack(index, format.label, format.language, group.isTrackSelected(i))
        }
        val changed = list != captions
        textTracks = found
        captions = list
        if (changed) listeners.forEach { it.onSubtitlesTracksInfoChanged(list) }
    }

    /** Tells the listeners' statistics what the player did: "start" or "error". */
    private fun report(action: String, error: PlaybackException?) {
        val player = videoPlayer ?: return
        val format = player.exoPlayer.videoFormat ?: player.exoPlayer.audioFormat
        val httpStatus = (error?.cause as? HttpDataSource.InvalidResponseCodeException)?.responseCode ?: 0
        listeners.forEach {
            it.sendStatistics(
                action, if (error == null) "playback" else "error", currentUrl, format?.sampleMimeType,
                error?.errorCodeName, error?.message ?: "", httpStatus, format?.bitrate ?: 0,
                player.totalBufferedDuration.toInt(), format?.averageBitrate?.toLong() ?: 0L,
                format?.peakBitrate?.toString() ?: ""
            )
        }
    }

    private val playerEvents = object : Player.Listener {
        override fun onIsLoadingChanged(isLoading: Boolean) {
            listeners.forEach { it.onLoadingChanged(isLoading) }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_READY) listeners.forEach { it.onReady() }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            listeners.forEach { it.onPlayingChanged(isPlaying) }
            if (isPlaying && !started) {
                started = true
                listeners.forEach { it.onPlaybackStarted() }
                report("start", null)
            }
        }

        override fun onVolumeChanged(volume: Float) {
            listeners.forEach { it.onMutedStateChanged(volume == 0f) }
        }

        override fun onTracksChanged(tracks: Tracks) {
            updateTracks(tracks)
            listeners.forEach { it.onPlayerChanged() }
        }

        override fun onPlayerError(error: PlaybackException) {
            report("error", error)
        }
    }

    companion object {
        /** Whether the app's player can play [url] (else it opens outside). */
        @JvmStatic
        fun canPlay(url: String?): Boolean = app.PlayerManager.canPlayNatively(url)
    }
}
