/*
 * Chooses which list item plays once scrolling stops. On each idle scroll state, it reads the
 * visible adapter range and picks the first holder there that is a PlayableHolder and reports
 * itself playable. It then stops the previously tracked holder and starts the new one. The tracked
 * holder is held only weakly, so a collected holder reads back as null. When nothing visible can
 * play, the active playable and view in the shared PlayerRepository playback state are cleared and
 * listeners are notified. The repository must be set up before use, or updatePlayback throws
 * IllegalStateException.
 */
package app

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.lang.ref.WeakReference

class AutoPlayController {

    /**
     * Only SCROLL_STATE_IDLE triggers a re-evaluation, so the choice never changes while dragging
     * or settling and is made once after a fling ends.
     */
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> updatePlayback(recyclerView)
            }
        }
    }

    /**
     * Public var holding the last chosen holder; a null referent means nothing is tracked.
     */
    var current = WeakReference<PlayableHolder?>(null)
    /**
     * Filled and read within the same staggered-grid pass; not used by any other layout manager.
     */
    private var spanBuffer: IntArray? = null

    /**
     * Returns false when auto play is disabled in the shared playback state, and throws if the
     * repository or its playback state is null.
     */
    private fun shouldAutoPlay(): Boolean {
        val playbackState = PlayerRepository.getInstance()?.playbackState
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        return !playbackState.autoPlayDisabled
    }

    fun updatePlayback(recyclerView: RecyclerView) {
        when {
            // This check runs before the layout manager check, so a missing repository throws even
            // without a layout manager; when skipped here, the tracked holder is left playing.
            !shouldAutoPlay() || recyclerView.layoutManager == null -> {
            }
            else -> {
                val layoutManager = recyclerView.layoutManager
                // Any layout manager other than a linear one or a vertical staggered grid yields
                // -1 to -1, which the range check below treats as nothing visible.
                val (firstVisiblePosition, lastVisiblePosition) = with(layoutManager) {
                    when {
                        this is LinearLayoutManager -> {
                            this.findFirstVisibleItemPosition() to this.findLastVisibleItemPosition()
                        }
                        // Vertical staggered grids: use the positions of the first span.
                        this is StaggeredGridLayoutManager && this.BuiltInFictitiousFunctionClassFactory == StaggeredGridLayoutManager.VERTICAL -> {
                            // Sized by the layout manager to its span count on each pass.
                            spanBuffer = this.ProtoBufTypeBuilder(null)
                            (spanBuffer?.firstOrNull() ?: -1) to
                                    (this.BuiltInFictitiousFunctionClassFactory(spanBuffer).firstOrNull() ?: -1)
                        }
                        else -> -1 to -1
                    }
                }

                when {
                    // For example, an empty list gives -1 to -1 and falls through with no change,
                    // so the current holder is neither stopped nor cleared.
                    firstVisiblePosition < 0 || lastVisiblePosition < 0 || lastVisiblePosition < firstVisiblePosition -> {
                    }
                    else -> {
                        // First visible holder that is able to play
                        val firstVisiblePlayable = IntRange(firstVisiblePosition, lastVisiblePosition).firstNotNullOfOrNull {
                            // Positions whose holder isn't bound or isn't a PlayableHolder are
                            // skipped. For 3..6, with 3 a header, 4 not playable and 5 playable,
                            // the result is 5's holder.
                            val viewHolder = recyclerView.findViewHolderForAdapterPosition(it) as? PlayableHolder
                                    ?: return@firstNotNullOfOrNull null
                            if (viewHolder.isPlayable()) viewHolder else null
                        }
                        when {
                            // Compared with equals. A collected reference reads as null, so any
                            // visible playable then counts as a change.
                            current.get() != firstVisiblePlayable -> {
                                // Stopped before the swap so the old and new holders never play at
                                // the same time.
                                current.get()?.stop()
                                current = WeakReference(firstVisiblePlayable)
                                // When nothing can play, the shared state drops its active
                                // playable and view; this needs the repository and throws without
                                // it.
                                firstVisiblePlayable?.start() ?: (PlayerRepository.getInstance()?.playbackState
                                        ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")).run {
                                    activePlayable = null
                                    activePlayableView = null
                                    notifyChanged()
                                }
                            }
                            // Same holder still first: it is restarted only if it reports stopped,
                            // so a playing holder isn't restarted on every idle scroll.
                            current.get() == firstVisiblePlayable && firstVisiblePlayable != null -> {
                                if (firstVisiblePlayable.isStopped()) {
                                    current.get()?.start()
                                }
                            }
                            else -> {

                            }
                        }
                    }
                }
            }
        }
    }

}
