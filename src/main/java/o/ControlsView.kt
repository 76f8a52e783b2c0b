package o

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.prirero.android.R
import androidx.media3.ui.PlayerView
/**
 * The media3 player view that draws the video, subtitles and playback controls of a [PlayerView],
 * with the app's mute, subtitles and fullscreen buttons over it.
 */
class ControlsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerView(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.player_view_buttons, this)
    }
}
