package o

import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.exoplayer.ExoPlayer

/** The app's player: an ExoPlayer, forwarded to and kept as [exoPlayer]. */
class VideoPlayer(val exoPlayer: ExoPlayer) : ForwardingPlayer(exoPlayer)

/** Turns the tracks of the given type (3: text) off. */
fun TrackSelectionParameters.Builder.setTextTrackMode(trackType: Int): TrackSelectionParameters.Builder =
    setTrackTypeDisabled(trackType, true)

/** Turns the tracks of the given type (3: text) off. */
fun TrackSelectionParameters.Builder.disableTrackType(trackType: Int): TrackSelectionParameters.Builder =
    setTrackTypeDisabled(trackType, true)
