/*
 * Shows call participants as tiles in a RecyclerView grid, each tile half the parent's width and
 * about half its padded height. onBindViewHolder only stores the participant on its holder. The
 * holder fills its views, attaches video and registers with the presenter only while
 * bindingEnabled is set. bindVisibleItems sets that flag after each idle scroll and then rebinds
 * the visible holders. Detaching or recycling a holder strips its video views and presenter
 * listener, and attaching to a RecyclerView installs the span lookup and scroll listener that
 * detaching removes again.
 */
package o

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.R
import com.prirero.android.databinding.RowVideoCallSingleBinding
import java.util.concurrent.atomic.AtomicBoolean

class VideoCallAdapter(
    private val participants: ParticipantList,
    private val presenter: ParticipantPresenter = AppServices.participantPresenter()
) : ListAdapter<CallParticipant, RecyclerView.ViewHolder>(ParticipantDiff()) {
    /**
     * Read once when the adapter is built, and shown instead of the display name for the self
     * participant.
     */
    private val youLabel = AppServices.strings().getString("conversation_nav.details.you")
    private var recyclerView: RecyclerView? = null
    /**
     * Every holder bind checks this gate. It stays false until an idle scroll leaves the first
     * completely visible item past position zero, and it is reset to false on detach from the
     * RecyclerView.
     */
    @JvmField
    val bindingEnabled = AtomicBoolean(false)
    init {
        // Lets RecyclerView match views to participants by the ids from getItemId.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // The id comes from the hash of the participant key, so it follows the key rather than the
        // list position.
        return getItem(position).key.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val participantHolder = holder as ParticipantViewHolder
        val item = getItem(position)
        // The item is stored even while binding is disabled, so a later bindVisibleItems pass can
        // bind it directly from the holder.
        participantHolder.item = item
        participantHolder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(
            R.layout.row_video_call_single,
            parent,
            false
        )
        val width = parent.width
        // Two tiles fit side by side, using the parent width at the moment the holder is created.
        view.layoutParams.width = width/2
        val holder = ParticipantViewHolder(view)
        val containerParams = holder.binding.videoContainer.layoutParams
        val layoutParams = if (containerParams is VideoLayout.VideoLayoutParams)
            containerParams
        else
            null
        // Half the parent's inner height minus one density-independent pixel, truncated. With
        // height 1000, paddings of 20 and 20 and density 2.75, that is 960 / 2 - 2 = 478 pixels.
        // It is set only when the container uses VideoLayout params.
        layoutParams?.tileHeight = (parent.height - parent.paddingBottom - parent.paddingTop) / 2 -
                (Resources.getSystem().displayMetrics.density * 1f).toInt()
        return holder
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as ParticipantViewHolder
        super.onViewDetachedFromWindow(viewHolder)
        // Clearing the container and the listener stops a tile that has left the window from
        // holding video or receiving presenter callbacks. onViewRecycled repeats the same cleanup.
        viewHolder.binding.videoContainer.removeAllViews()
        presenter.removeListener(viewHolder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as ParticipantViewHolder
        super.onViewRecycled(viewHolder)
        viewHolder.binding.videoContainer.removeAllViews()
        presenter.removeListener(viewHolder)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            AppLog.log("state: $newState")
            // Binding happens only once scrolling stops, not on every scroll frame.
            if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                bindVisibleItems()
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        (recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup = spanLookup
        this.recyclerView?.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        (recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup = null
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = null
        // A later attach starts with binding off until the next idle scroll.
        bindingEnabled.set(false)
    }

    private val spanLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return when {
                // Position 0 takes two spans. Any other position takes two when it is the last
                // item and the one before it sits at a multiple of four. With 6 items, position 5
                // checks 4: 4 % 4 == 0 and 6 - 5 == 1, so it spans two.
                position == 0 -> 2
                else -> if (isSingleTrailingItem( position - 1)) 2 else 1
            }
        }
    }

    // True when [position] is a multiple of four and the item after it is the last one
    private fun isSingleTrailingItem(position: Int): Boolean {
        return itemCount != 0 &&
                position % 4 == 0 &&
                itemCount - (position + 1) == 1
    }

    class ParticipantDiff : DiffUtil.ItemCallback<CallParticipant>() {
        override fun areItemsTheSame(
            oldItem: CallParticipant,
            newItem: CallParticipant
        ): Boolean {
            // Identity is plain equality, while contentKey alone decides whether an item needs
            // rebinding.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: CallParticipant,
            newItem: CallParticipant
        ): Boolean {
            return oldItem.contentKey == newItem.contentKey
        }
    }

    private inner class ParticipantViewHolder(view: View): RecyclerView.ViewHolder(view),
        ParticipantPresenter.Listener {
        val binding = RowVideoCallSingleBinding.bind(view)
        var item: CallParticipant? = null

        fun bind() {
            if (bindingEnabled.get()) {
                // Tapping any tile clears the participant selection.
                itemView.setOnClickListener { participants.selection.select(null) }
                item?.let { participant ->
                    presenter.addListener(this)
                    binding.name.text = if (participant.isSelf)
                        youLabel
                    else
                        participant.displayName
                    CallParticipant.attachToGroup(participant, binding.videoContainer)
                    participant.stateStore.observe(this, participant.currentState)
                    bindState(participant)
                }
            }
        }

        private fun bindState(participant: CallParticipant) {
            val iconId = if (participant.isMicOn) {
                0
            } else {
                // A muted microphone shows the mic-off icon and also hides the activity indicator
                // by reporting level zero.
                onLevelChanged(0f)
                R.drawable.ic_mic_off_mini
            }
            binding.name.setCompoundDrawablesRelativeWithIntrinsicBounds(iconId, 0,0, 0)
            val videoOn = participant.isVideoOn
            // The short name is shown while video is off and hidden while it is on.
            binding.shortName.setVisibleOrInvisible(!videoOn)
            binding.shortName.text = participant.shortName
        }

        override fun onLevelChanged(level: Float) {
            // Any nonzero level shows the activity indicator.
            binding.active.setVisibleOrInvisible(level != 0f)
        }

        override fun onVideoChanged(videoOn: Boolean) {
            binding.shortName.setVisibleOrInvisible(!videoOn)
        }

        /**
         * Repeats the microphone part of bindState for live updates from the presenter.
         */
        override fun onMicChanged(micOn: Boolean) {
            val iconId = if (micOn) {
                0
            } else {
                onLevelChanged(0f)
                R.drawable.ic_mic_off_mini
            }
            binding.name.setCompoundDrawablesRelativeWithIntrinsicBounds(iconId, 0,0, 0)
        }
    }

    /**
     * Binds the visible items; binding stays disabled while the first item is the
     * first completely visible one.
     */
    private fun bindVisibleItems() {
        recyclerView?.layoutManager?.let { layoutManager ->
            (layoutManager as? GridLayoutManager?)?.let { gridLayoutManager ->
                var firstVisibleItemPosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition()
                val lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition()
                AppLog.log("first: $firstVisibleItemPosition, last: $lastVisibleItemPosition")
                // findFirstCompletelyVisibleItemPosition gives -1 when no item is fully shown, so
                // both -1 and 0 keep binding off.
                bindingEnabled.set(firstVisibleItemPosition > 0)
                if (bindingEnabled.get()) {
                    AppLog.log("binding")
                    // Each position from the first fully visible to the last visible is rebound. A
                    // position without a holder gives null and is passed over, and an exception at
                    // one position only skips that position.
                    while (firstVisibleItemPosition <= lastVisibleItemPosition) {
                        try {
                            val holder =
                                recyclerView?.findViewHolderForAdapterPosition(firstVisibleItemPosition)
                            val eventHolder = holder as? ParticipantViewHolder
                            eventHolder?.bind()
                        } catch (e: Exception) {
                        }
                        firstVisibleItemPosition++
                    }
                }
            }
        }
    }
}
