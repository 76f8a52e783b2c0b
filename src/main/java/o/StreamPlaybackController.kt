/*
 * Wraps a player handle that plays DASH, HLS or progressive URLs through an OkHttp client whose
 * cookie jar can be overridden by cookies parsed from request headers. load builds a media source
 * for a new URL and rebuilds the player after clear, while callbacks installed in createPlayer
 * forward frame, playing, metadata and subtitle events to the registered PlaybackCallback set. A
 * coroutine loop started by updateLoad reports statistics using buffering counts and stall times
 * held in atomics, which the player callbacks reset or advance. clear cancels that loop, releases
 * the player and zeroes the shared state, so playback needs another load afterwards.
 */
package o

import android.content.Context
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.BehindLiveWindowException
import androidx.media3.exoplayer.source.ClippingMediaSource
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

class StreamPlaybackController(
    context: Context,
    private val scope: CoroutineScope?,
    client: OkHttpClient,
) {
    companion object {
        @JvmStatic
        fun isMediaUrl(url: String?): Boolean {
            // Only the parsed URI path is checked, so a query after .m3u8 does not hide the
            // extension; a null URL or one without a path returns false.
            val path = url?.let { Uri.parse(it) }?.path ?: return false
            return path.endsWith(".mpd") ||
                path.endsWith(".m3u8") ||
                path.endsWith(".mp4")
        }

        /**
         * The player callbacks and stallSeconds compare against the same state 2 that this checks.
         */
        @JvmStatic
        fun isBuffering(player: PlayerHandle): Boolean = player.playbackState == 2

        /** Format id of the HLS variant whose playlist is currently loaded. */
        @JvmStatic
        fun variantFormatId(manifest: Any?): String? {
            if (manifest !is HlsManifestInfo) return null
            // Parsed Uri objects are compared, so the first variant whose URL equals the loaded
            // playlist's base URI supplies the id; no match yields null.
            val uri = Uri.parse(manifest.mediaPlaylist.baseUri)
            return manifest.mainPlaylist.variants.firstOrNull { uri == it.url }?.format?.id
        }

        /**
         * loadLoop uses this to name the playlist in statistics; a non-HLS manifest gives null,
         * which it turns into an empty string.
         */
        @JvmStatic
        fun manifestUrl(manifest: Any?): String? =
            if (manifest is HlsManifestInfo) manifest.mediaPlaylist.baseUri else null
    }

    /**
     * Set by clear, which releases the player, so the next load of a different URL builds a fresh
     * one.
     */
    private var readyToLoad = false
    private val appContext: Context = context
    /**
     * Replaced in load after clear, so a reference taken earlier points at the released player.
     */
    var player: PlayerHandle = createPlayer(context, null, null)
    /**
     * Set after an HTTP playback error so the next stallSeconds call counts stall time even when
     * the player is no longer in state 2.
     */
    private var pendingReset = false
    /**
     * When non-null, the request cookie jar sends these instead of the client's stored cookies;
     * buildMediaSource fills it from headers and reset clears it.
     */
    var cookies: List<Cookie>? = null
    private val sessionKey: String = ReferencePool.get(context, "StreamApp")
    private val dataSourceFactory: NetworkSource.OkHttpCallFactory
    private val httpFactory: UpstreamSource.SourceFactory

    private var currentSource: MergedSource? = null
    var hasSubtitles: Boolean = false
    var sources: List<PlaybackCallbackItem> = emptyList()

    /**
     * Iterated inside player callbacks and in loadLoop, so it must not be changed by a listener
     * while one of those loops runs.
     */
    val listeners = mutableSetOf<PlaybackCallback>()

    private var loadJob: Job? = null
    /**
     * These are shared by the player callbacks and the reporting coroutine: bufferCount counts
     * entries into state 2 since the last report, watchStartMs marks when the current stall began
     * (0 when none), and watchElapsedMs adds up completed stall time.
     */
    private val bufferCount = AtomicInteger(0)
    private val watchStartMs = AtomicLong(0)
    private val watchElapsedMs = AtomicLong(0)
    /**
     * Each statistics report carries the current value; newSession and the first load regenerate
     * it.
     */
    private val sessionId = AtomicReference(UUID.randomUUID().toString())
    var hasError = false
    var currentUrl: String? = null
    private var headRequest: ManifestHead? = null
    /**
     * Becomes true after the first report; until then onPlayWhenReadyChanged opens no new session
     * and every load forces an immediate report.
     */
    private var initialized = false

    init {
        // Copy of the given client that shares its cookie store for saving but overrides what each
        // request loads.
        dataSourceFactory = NetworkSource.OkHttpCallFactory(
            client.newBuilder()
                .cookieJar(
                    object : CookieJar {
                        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                            // Responses always save into the original client's jar, even while the
                            // override list is in use.
                            client.cookieJar.saveFromResponse(url, cookies)
                        }

                        // When cookies were built from request headers, they replace the client
                        // jar's cookies for every request until reset() clears them; each goes
                        // only to its own domain.
                        override fun loadForRequest(url: HttpUrl): List<Cookie> {
                            // Example: a cookie for example.com reaches example.com and, unless
                            // host-only, api.example.com, but not badexample.com because of the
                            // leading dot.
                            return cookies?.filter { url.host == it.domain || !it.hostOnly && url.host.endsWith(".${it.domain}") } ?: client.cookieJar.loadForRequest(url)
                        }
                    },
                )
                .build(),
        ).apply {
            userAgent = sessionKey
        }
        // Every media source from buildMediaSource loads through this wrapper around the OkHttp
        // factory.
        httpFactory = UpstreamSource.SourceFactory(context, dataSourceFactory)
    }

    private fun createPlayer(context: Context, w: Int?, h: Int?): PlayerHandle {
        val builder = PlayerHandle.Builder(context)
        // The flag on the fresh builder guards against building twice from one builder.
        if (builder.buildCalled) {
            throw IllegalStateException()
        }
        builder.buildCalled = true
        val newPlayer: PlayerHandle = PlayerHandleImpl(builder)
        newPlayer.addListener(
            object : PlayerApi.PlayerListener {
                override fun onRenderedFirstFrame() {
                    super.onRenderedFirstFrame()
                    for (listener in listeners) {
                        listener.onFirstFrame()
                    }
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    super.onIsPlayingChanged(isPlaying)

                    for (listener in listeners) {
                        listener.onPlayingChanged(isPlaying)
                    }
                }

                override fun onPlayWhenReadyChanged(
                    playWhenReady: Boolean,
                    reason: Int,
                ) {
                    super.onPlayWhenReadyChanged(playWhenReady, reason)
                    // Starting playback after the first report restarts the counters, counting one
                    // buffer if the player is already buffering, and opens a new session.
                    if (playWhenReady && initialized) {
                        bufferCount.set(if (isBuffering(newPlayer)) 1 else 0)
                        watchStartMs.set(System.currentTimeMillis())
                        watchElapsedMs.set(0)
                        newSession()
                    }
                }

                override fun onPlaybackStateChanged(state: Int) {
                    super.onPlaybackStateChanged(state)
                    // Entering state 2 counts one buffering event and marks its start; state 3
                    // adds the stall's length to the total and clears the mark. Example: buffering
                    // at 10000 ms and ready at 12500 ms, with 1000 already stored, gives 3500.
                    if (state == 2) {
                        bufferCount.incrementAndGet()
                        watchStartMs.set(System.currentTimeMillis())
                    } else if (state == 3) {
                        watchElapsedMs.set(
                            System.currentTimeMillis() - watchStartMs.getAndSet(0) +
                                watchElapsedMs.get(),
                        )
                    }
                }

                override fun onPositionDiscontinuity(
                    oldPosition: PlayerApi.Position,
                    newPosition: PlayerApi.Position,
                    reason: Int,
                ) {
                    super.onPositionDiscontinuity(oldPosition, newPosition, reason)
                    // Reason 1 counts only when playback is wanted and the state is 2 or 3; reason
                    // 4 always restarts the counters and the session.
                    val isAutomatic = 4 == reason
                    val isSeek = 1 == reason
                    val isPlayingNow = isBuffering(newPlayer) || newPlayer.playbackState == 3
                    if (isSeek && newPlayer.playWhenReady && isPlayingNow || isAutomatic) {
                        bufferCount.set(0)
                        watchStartMs.set(System.currentTimeMillis())
                        watchElapsedMs.set(0)
                        newSession()
                    }
                }

                override fun onEvents(
                    player: PlayerApi,
                    events: PlayerApi.Events,
                ) {
                    super.onEvents(player, events)
                    // When flags 11 and 4 arrive in the same batch, the counters restart with one
                    // buffering event but no new session is opened.
                    if (events.flags.states.get(11) &&
                        events.flags.states.get(4)
                    ) {
                        bufferCount.set(1)
                        watchStartMs.set(System.currentTimeMillis())
                        watchElapsedMs.set(0)
                    }
                }

                override fun onMetadata(metadata: Metadata) {
                    super.onMetadata(metadata)
                    try {
                        for (i in 0 until metadata.length()) {
                            val meta = metadata[i]
                            if (meta is TextInformationFrame) {
                                // Only the first value of each text frame is parsed as JSON, and
                                // only maps with the matching tag_id reach listeners.
                                val data = MetadataMapper.mapper().readValue(meta.values.first(), MetadataMapType())
                                if ("prirero_metadata" == data["tag_id"]) {
                                    for (listener in listeners) {
                                        listener.onTagMetadata(data)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // unreadable metadata stops processing of the remaining entries
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    // A behind-live-window cause is answered with play; an HTTP cause forces an
                    // immediate report, prepares the player again and sets pendingReset for the
                    // next stallSeconds call. Other causes get no handling here.
                    val isBehindLiveWindow = error.cause is BehindLiveWindowException
                    val isHttpError = error.cause is HttpDataSource.HttpDataSourceException

                    if (isBehindLiveWindow) {
                        newPlayer.play()
                    } else if (isHttpError) {
                        updateLoad(force = true)
                        newPlayer.prepare()
                        pendingReset = true
                    }
                }

                override fun onCues(utData: TrackList) {
                    super.onCues(utData)

                    // Keeps type-3 groups that have a supported track and a language or name on
                    // the first track; each item is keyed by the group's hashCode, which
                    // removeListener matches later.
                    val subtitleTracks = utData.groups.filter {
                        3 == it.group.type && it.supported > 0 &&
                            (it.group.tracks[0].language != null || it.group.tracks[0].name != null)
                    }.map {
                        PlaybackCallbackItem(
                            it.group.hashCode(),
                            it.group.tracks[0].language,
                            it.group.tracks[0].name,
                            it.selected.any { selected -> selected },
                        )
                    }
                    this@StreamPlaybackController.hasSubtitles = subtitleTracks.isNotEmpty()
                    sources = subtitleTracks

                    for (listener in listeners) {
                        listener.onSubtitlesTracksInfoChanged(subtitleTracks)
                    }
                }
            },
        )
        // Video size is capped only when both dimensions are given; a single one is ignored.
        if (w != null && h != null) {
            newPlayer.selectTrack(newPlayer.trackSelectionParameters.buildUpon().setMaxVideoSize(w, h).build())
        }
        return newPlayer
    }

    private fun newSession() {
        // Reports at once under the new id, because reportStats skips the 30-second wait, and
        // cancels any pending iteration.
        sessionId.set(UUID.randomUUID().toString())
        updateLoad(true, false)
    }

    /**
     * true sets volume 0 and false sets 1; listeners receive the same flag.
     */
    fun setPlaying(isMuted: Boolean) {
        player.setVolume(if (isMuted) 0f else 1f)
        for (listener in listeners) {
            listener.onMutedStateChanged(isMuted)
        }
    }

    fun setVolumeDefault(isUnMuted: Boolean) {
        player.setMode(1)
    }

    fun load(url: String, startFromMicros: Long? = null, headers: Map<String, Any>? = null, w: Int? = null, h: Int? = null) {
        // The first load opens a session and forces a report before any source is attached.
        if (!initialized) {
            sessionId.set(UUID.randomUUID().toString())
            updateLoad(true, true)
        }

        // Loading the same URL again only sets playWhenReady; a different URL attaches new
        // analytics and media sources.
        if (currentUrl != url) {
            if (readyToLoad) {
                player = createPlayer(appContext, w, h)
                readyToLoad = false
            }
            val mergedSource = MergedSource { _, _ -> }
            player.setSource(mergedSource)
            // The new analytics source is attached before the previous one is removed; on the
            // first load an event log is attached instead.
            if (currentSource == null) player.setSource(PlaybackEventLog()) else player.removeSource(currentSource!!)
            currentSource = mergedSource
            currentUrl = url
            val source = Uri.parse(url)
            var mediaSource = buildMediaSource(source, headers)
            // The clip runs from startFromMicros to the end, so 5000000 starts five seconds in.
            if (null != startFromMicros) {
                mediaSource = ClippingMediaSource(mediaSource, startFromMicros, C.TIME_END_OF_SOURCE)
            }

            player.apply {
                playWhenReady = true
                prepareSource(mediaSource)
                play()
            }
        } else {
            player.playWhenReady = true
        }
    }

    /**
     * Applies a track override to the group whose hashCode matches an item from onCues; if no
     * current group matches, nothing changes.
     */
    fun removeListener(item: PlaybackCallbackItem) {
        player.currentTracks.groups.firstOrNull {
            item.hashCode == it.group.hashCode()
        }?.let {
            player.selectTrack(player.trackSelectionParameters.buildUpon().setOverride(TrackOverride(it.group)).build())
        }
    }

    fun pause() {
        player.playWhenReady = false
    }

    fun resume() {
        player.playWhenReady = true
    }

    fun isBusy() = player.isLoading || player.isPlaying

    /**
     * Clearing currentUrl lets a following load of the same URL rebuild the player and source;
     * after clear alone such a load only sets playWhenReady.
     */
    fun reset() {
        currentUrl = null
        cookies = null
        clear()
    }

    /**
     * Cancels reporting, detaches the analytics source, releases the player and zeroes the
     * counters.
     */
    fun clear() {
        loadJob?.cancel()
        if (null != currentSource) {
            player.removeSource(currentSource!!)
        }
        currentSource = null
        hasError = false
        readyToLoad = true
        hasSubtitles = false
        sources = emptyList()
        headRequest = null
        player.release()
        bufferCount.set(0)
        watchStartMs.set(0)
        watchElapsedMs.set(0)
        initialized = false
        pendingReset = false
    }

    private fun buildMediaSource(source: Uri, headers: Map<String, Any>?): PlayableSource {
        // Each header becomes a name=value cookie for the media URL. Null or empty headers leave
        // cookies unchanged, while headers that all fail to parse set it to null, so the client
        // jar is used again.
        headers?.takeIf { it.isNotEmpty() }?.let {
            cookies = it.mapNotNull { (k, v) ->
                Cookie.parse(source.toString().toHttpUrl(), "$k=$v")
            }.takeIf(List<Cookie>::isNotEmpty)
        }

        // The inferred type picks the source: 0 for DASH, 2 for HLS, 4 for progressive, and any
        // other value throws.
        val type = ReferencePool.inferType(source)
        return when (type) {
            0 -> {
                DashMediaSource.Factory(httpFactory)
                    .createMediaSource(MediaEntry.fromUri(source))
            }

            2 -> {
                HlsMediaSource.Factory(httpFactory)
                    .apply {
                        // WebVTT subtitles are extracted without timestamp adjustment
                        extractorFactory = ExtractorProvider { uri, format, muxedFormats, timestampAdjuster, responseHeaders, input, playerId ->
                            HlsExtractors.defaultFactory.createExtractor(
                                uri,
                                format,
                                muxedFormats,
                                if (format.containerMimeType == "text/vtt") TimestampShift(Long.MAX_VALUE) else timestampAdjuster,
                                responseHeaders,
                                input,
                                playerId,
                            )
                        }
                    }
                    .createMediaSource(MediaEntry.fromUri(source))
            }

            4 -> {
                ProgressiveSource.Builder(httpFactory)
                    .createMediaSource(MediaEntry.fromUri(source))
            }

            else -> {
                throw IllegalStateException("Unsupported type: $type")
            }
        }
    }

    private fun updateLoad(reportStats: Boolean = false, force: Boolean = false) {
        // Each call cancels the previous job, so only one loop runs; with a null scope none
        // starts.
        loadJob?.cancel()
        loadJob = scope?.launch {
            loadLoop(reportStats, force)
        }
    }

    private suspend fun loadLoop(reportStats: Boolean, force: Boolean) {
        // Only the default call made at the end of each iteration waits 30 seconds; newSession,
        // the first load and HTTP errors report at once.
        if (!reportStats && !force) {
            delay(30000)
        }

        // With no forced call and the player not ended, the report is skipped when there is no
        // unfinished work or playback isn't wanted, and the counters restart with one buffering
        // event.
        if (!player.isEnded && !force && (!player.hasUnfinishedWork() || !player.playWhenReady)) {
            bufferCount.set(1)
            watchStartMs.set(System.currentTimeMillis())
            watchElapsedMs.set(0)
        } else {
            // The id comes from the current head or else the HLS variant. The extension is the
            // text after the last dot of the playlist URL's last segment, so index.m3u8 gives
            // m3u8; an empty URL falls back to the head's mimeKey.
            val head = player.currentHead?.id ?: variantFormatId(player.currentUrl) ?: ""
            val currentUrl = manifestUrl(player.currentUrl) ?: ""
            val ext = Uri.parse(currentUrl).lastPathSegment?.split(".")?.lastOrNull()
                ?: player.currentHead?.mimeKey
                ?: ""
            // Video and audio codecs are joined with a comma, as in avc1.64001f,mp4a.40.2.
            var name = player.currentHead?.codecs ?: ""
            val audioHead = player.audioHead
            if (audioHead != null) {
                name = "$name,${audioHead.codecs}"
            }
            val bitrate = player.currentHead?.bitrate ?: 0

            // Height comes first, so a 1920-wide, 1080-high video gives 1080x1920.
            val res = player.currentHead?.let { "${it.height}x${it.width}" } ?: ""
            // The count and stall time are taken once, before the loop, so every listener gets the
            // same values for this window.
            val count = bufferCount.getAndSet(0)
            val time = stallSeconds(count)
            initialized = true

            for (item in listeners) {
                // While loading or playing, watch time is the index-3 duration merged from the
                // finished stats and each live tracker; otherwise it is playedMs. Both are cut to
                // whole seconds.
                val totalWatchTime = if (isBusy()) {
                    val stats = currentSource
                    val playingMs = if (stats != null) {
                        val all = arrayOfNulls<PlaybackSummary>(stats.trackers.size + 1)
                        all[0] = stats.finishedStats
                        var index = 1
                        for (tracker in stats.trackers.values) {
                            all[index] = tracker.build(false)
                            index++
                        }
                        PlaybackSummary.merge(*all).stateDurationsMs[3]
                    } else {
                        0L
                    }
                    playingMs / 1000
                } else {
                    player.playedMs / 1000
                }
                // this.currentUrl is the loaded URL, while the local currentUrl is the manifest
                // playlist URL.
                item.sendStatistics(sessionId.get(), ext, this.currentUrl, head, name, res, bitrate, count, time, totalWatchTime, currentUrl)
            }
        }
        // The loop reschedules itself until clear cancels the job or the scope ends.
        updateLoad()
    }

    /** Buffering time in whole seconds since the last report, at least 1 if buffering was counted. */
    private fun stallSeconds(count: Int): Int {
        // Outside state 2 with no pending error, any running stall mark is dropped and only
        // completed stall time counts. Otherwise the running stall is added up to now and its mark
        // moves to now, so the next window continues from there.
        if (!pendingReset && player.playbackState != 2) {
            watchStartMs.set(0)
            bufferCount.set(0)
        } else {
            pendingReset = false
            watchElapsedMs.addAndGet(System.currentTimeMillis() - watchStartMs.get())
            watchStartMs.set(System.currentTimeMillis())
        }
        val seconds = (watchElapsedMs.getAndSet(0) / 1000).toInt()
        // Example: a 700 ms stall with one buffering event is 0 whole seconds and is reported as
        // 1, while 2600 ms gives 2.
        return if (seconds == 0 && count > 0) 1 else seconds
    }
}
