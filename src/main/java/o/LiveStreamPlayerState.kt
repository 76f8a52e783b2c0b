/*
 * Holds the live stream player's full-screen and picture-in-picture flags as Compose state, so
 * reads of them recompose when they change.
 */
package o

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/** The live stream player's window state: full screen and picture-in-picture. */
class LiveStreamPlayerState {
    val isFullScreen: MutableState<Boolean> = mutableStateOf(false)
    val isInPictureInPicture: MutableState<Boolean> = mutableStateOf(false)
}

/**
 * remember keeps one instance across recompositions, so both flags persist until this call leaves
 * the composition.
 */
@Composable
fun rememberLiveStreamPlayerState(): LiveStreamPlayerState = remember { LiveStreamPlayerState() }
