/*
 * Shows each stream of a video call as a tile in a RecyclerView list, with DiffUtil matching items
 * by stream id. Binding fills a tile with the stream's name and short name, shows the short name
 * only when the stream has no video, and makes a tap on the tile post to the view model's
 * toggleControlsEvents.
 */
package common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.RowVideoCallSingleBinding
import java.util.concurrent.atomic.AtomicBoolean
import o.setVisibleOrInvisible

/** The call's further pages: one tile per stream. */
class VideoPageAdapter(
    private val viewModel: VideoCallViewModel,
) : ListAdapter<StreamState, VideoPageAdapter.Holder>(Diff) {

    class Holder(val binding: RowVideoCallSingleBinding) : RecyclerView.ViewHolder(binding.root)

    /** Whether one of these pages is the one on screen. */
    val pageOnScreen = AtomicBoolean(false)

    init {
        /**
         * Together with getItemId, this lets RecyclerView keep each tile tied to its stream as the
         * list changes.
         */
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long = getItem(position).id.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(RowVideoCallSingleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val state = getItem(position)
        with(holder.binding) {
            root.setOnClickListener { viewModel.toggleControlsEvents.value = Unit }
            StreamState.attachToGroup(state, videoContainer)
            name.text = state.displayName
            shortName.text = state.shortName
            shortName.setVisibleOrInvisible(!state.hasVideo)
        }
    }

    private object Diff : DiffUtil.ItemCallback<StreamState>() {
        override fun areItemsTheSame(oldItem: StreamState, newItem: StreamState) = oldItem.id == newItem.id
        /**
         * A tile is rebound when its stream's video, audio or display name changes.
         */
        override fun areContentsTheSame(oldItem: StreamState, newItem: StreamState) =
            oldItem.hasVideo == newItem.hasVideo && oldItem.hasAudio == newItem.hasAudio && oldItem.displayName == newItem.displayName
    }
}
