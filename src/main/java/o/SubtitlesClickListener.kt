package o

import android.view.View

/** The subtitles button of a [PlayerView]: tells the view's listener. */
class SubtitlesClickListener(private val playerView: PlayerView) : View.OnClickListener {
    override fun onClick(v: View) {
        PlayerView.notifySubtitlesClicked(playerView)
    }
}
