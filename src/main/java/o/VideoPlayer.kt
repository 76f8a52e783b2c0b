package o

import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.exoplayer.ExoPlayer

/**
 * The app's player: an ExoPlayer, with the calls the player screens make on it (the track
 * commands they send and the volume they read).
 */
class VideoPlayer(val exoPlayer: ExoPlayer) : ForwardingPlayer(exoPlayer) {

    /** Gets the subtitle cues the player shows. */
    interface CuesListener : Player.Listener

    /** The player's current track selection, to build a command upon. */
    val commands: TrackSelectionParameters get() = trackSelectionParameters

    /** Applies a track command built from [commands]. */
    fun execute(parameters: TrackSelectionParameters) {
        trackSelectionParameters = parameters
    }

    fun volume(): Float = volume
}

fun Player.addCuesListener(listener: VideoPlayer.CuesListener) = addListener(listener)

fun Player.removeCuesListener(listener: VideoPlayer.CuesListener) = removeListener(listener)

/** Turns the tracks of the given type (3: text) off. */
fun TrackSelectionParameters.Builder.setTextTrackMode(trackType: Int): TrackSelectionParameters.Builder =
    setTrackTypeDisabled(trackType, true)

/** Turns the tracks of the given type (3: text) off. */
fun TrackSelectionParameters.Builder.disableTrackType(trackType: Int): TrackSelectionParameters.Builder =
    setTrackTypeDisabled(trackType, true)
