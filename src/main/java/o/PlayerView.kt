/*
 * Puts a ControlsView inside this layout, finds its child controls by id, and links them to a
 * PlayerController. setController moves two registrations, the cue listener on the player and this
 * view in the controller's listeners, from the old controller to the new one. Mute clicks go to
 * the controller, and the button's selected state changes only when onMutedStateChanged is called
 * back. Visibility changes and the static notify helpers send events to the one
 * PlayerViewListener, and each does nothing if no listener is set.
 */
package o

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.TextView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.Player
import androidx.media3.common.text.Cue
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView.ControllerVisibilityListener
import androidx.media3.ui.SubtitleView
import com.prirero.player.R
import o.PlayerListener
import o.PlayerViewListener

class PlayerView : ConstraintLayout, PlayerListener {
    private var visibilityListener: PlayerViewListener? = null
    @JvmField var controller: PlayerController? = null
    private val controlsView: ControlsView
    private val controlsContainer: ConstraintLayout?
    private val playButton: ImageButton?
    private val pauseButton: ImageButton?
    private val positionView: TextView?
    private val durationView: TextView?
    private val progressView: View?
    private val bufferingView: View?
    @JvmField val fullscreenButton: ImageButton?
    @JvmField val subtitlesButton: ImageButton?
    private val muteButton: ImageButton?
    /** The player's own sound (mute) button, which a screen with a mute button of its own hides. */
    val soundButton: ImageButton? get() = muteButton
    /** The playback controls' settings button. */
    val settingsButton: View? get() = controlsView.findViewById(R.id.exo_settings)
    private val subtitleView: SubtitleView?

    private val cuesListener: Player.Listener = object : Player.Listener {
        override fun onCues(cues: List<Cue>) {
            super.onCues(cues)

            subtitleView?.setCues(cues.map {
                it.buildUpon().setTextAlignment(Layout.Alignment.ALIGN_CENTER).build()
            })
        }
    }

    constructor(context: Context) : this(context, null)
    @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        controlsView = ControlsView(context, attrs, defStyleAttr)
        // The controls fill the whole layout and are pinned to the parent's top and start.
        addView(controlsView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            topToTop = LayoutParams.PARENT_ID
            startToStart = LayoutParams.PARENT_ID
        })
        // Only VISIBLE counts as shown, so both INVISIBLE and GONE are reported as false.
        controlsView.setControllerVisibilityListener(ControllerVisibilityListener { visibility ->
            visibilityListener?.onVisibilityChange(visibility == View.VISIBLE)
        })
        // If the container is not found, every control looked up through it stays null and the
        // later null-safe calls skip it.
        controlsContainer = controlsView.findViewById(R.id.controls_container)
        playButton = controlsContainer?.findViewById(R.id.exo_play)
        pauseButton = controlsContainer?.findViewById(R.id.exo_pause)
        positionView = controlsContainer?.findViewById(R.id.exo_position)
        durationView = controlsContainer?.findViewById(R.id.exo_duration)
        progressView = controlsContainer?.findViewById(R.id.exo_progress)
        bufferingView = controlsContainer?.findViewById(R.id.exo_buffering)
        fullscreenButton = controlsView.findViewById(R.id.controls_fullscreen_button)
        subtitlesButton = controlsView.findViewById(R.id.controls_subtitles_button)
        muteButton = controlsView.findViewById(R.id.exo_mute)
        subtitleView = controlsView.findViewById(R.id.exo_subtitles)

        fullscreenButton?.setOnClickListener(FullscreenClickListener(this))
        subtitlesButton?.setOnClickListener(SubtitlesClickListener(this))
        // The selected state means muted, so a click asks for the opposite of the current state.
        muteButton?.setOnClickListener {
            controller?.setMuted(!it.isSelected)
        }

        // These let the layout itself receive clicks and focus, including in touch mode.
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
    }

    fun setListener(listener: PlayerViewListener?) {
        visibilityListener = listener
    }

    fun setController(value: PlayerController?) {
        // The old player and controller must be detached before the field changes, or the old
        // player keeps sending cues and the old controller keeps calling this view. Passing null
        // only detaches.
        controlsView.player?.removeListener(cuesListener)
        controller?.listeners?.remove(this)

        controller = value

        controlsView.setPlayer(value?.player)
        controlsView.player?.addListener(cuesListener)

        controller?.apply {
            listeners.add(this@PlayerView)
            // A volume of exactly 0f starts the button as selected (muted).
            muteButton?.isSelected = player.volume == 0f
        }
    }

    fun setShowControls(value: Boolean) {
        controlsView.setUseController(value)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // The child controls view is kept at the same visibility as this layout.
        controlsView.visibility = visibility
    }

    override fun onPlayerChanged() {
        super.onPlayerChanged()

        // Removed views are never added back, so a later controller that is not audio-only still
        // has no play, pause, position, progress, duration or buffering views.
        if (controller != null && controller!!.isAudioOnly) {
            controlsContainer?.removeView(playButton)
            controlsContainer?.removeView(pauseButton)
            controlsContainer?.removeView(positionView)
            controlsContainer?.removeView(progressView)
            controlsContainer?.removeView(durationView)
            controlsContainer?.removeView(bufferingView)
        }
    }

    override fun onMutedStateChanged(muted: Boolean) {
        super.onMutedStateChanged(muted)
        muteButton?.isSelected = muted
    }

    fun setResizeModeToZoom() {
        controlsView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
    }

    fun setShowSubtitles(value: Boolean) {
        // GONE, not INVISIBLE, so the hidden subtitle view takes no space. The button icon follows
        // the same flag.
        subtitleView?.visibility = if (value) View.VISIBLE else View.GONE
        subtitlesButton?.setImageResource(
            if (value)
                R.drawable.ic_caption_on
            else
                R.drawable.ic_caption_off)
    }

    override fun onLoadingChanged(loading: Boolean) {
        super.onLoadingChanged(loading)

        // The buffering indicator shows only while loading is true.
        bufferingView?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Static helpers, callable from Java, that reach the private listener from outside. Each does
     * nothing when no listener is set.
     */
    companion object {
        @JvmStatic
        fun notifyShown(view: PlayerView) {
            view.visibilityListener?.onShow()
        }

        @JvmStatic
        fun notifyHidden(view: PlayerView) {
            view.visibilityListener?.onHide()
        }

        @JvmStatic
        fun notifySubtitlesClicked(view: PlayerView) {
            view.visibilityListener?.onSubtitlesButtonClicked()
        }
    }
}
