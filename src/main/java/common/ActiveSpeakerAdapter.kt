/*
 * Drives the video call's single active-speaker page. submit stores the latest stream list and
 * rebinds that page. The bind picks the main stream: a remote stream whose id is in its call's
 * activeIds, else the first remote stream, else the local one. The local stream fills the small
 * top slot only when it is not already the main one. A tap on the page posts Unit to
 * viewModel.toggleControlsEvents.
 */
package common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.RowVideoCallActiveSpeakerBinding
import java.util.concurrent.atomic.AtomicBoolean
import o.setVisibleOrGone
import o.setVisibleOrInvisible

/** The call's first page: the speaker now talking (else the first stream) large, this device small on top. */
class ActiveSpeakerAdapter(
    private val viewModel: VideoCallViewModel,
) : RecyclerView.Adapter<ActiveSpeakerAdapter.Holder>() {

    class Holder(val binding: RowVideoCallActiveSpeakerBinding) : RecyclerView.ViewHolder(binding.root)

    /** Whether the page is the one on screen. */
    val speakerOnScreen = AtomicBoolean(true)

    /**
     * Starts empty. On a bind before the first submit, the main views are left as inflated and the
     * top slot is hidden.
     */
    private var streams: List<StreamState> = emptyList()

    init {
        /**
         * The page's constant id lets notifyDataSetChanged rebind the existing holder instead of
         * treating the page as a new item.
         */
        setHasStableIds(true)
    }

    fun submit(list: List<StreamState>) {
        streams = list
        // There is no diffing: each submit rebinds the whole page.
        notifyDataSetChanged()
    }

    /**
     * Always one page, whatever the number of streams.
     */
    override fun getItemCount(): Int = 1

    override fun getItemId(position: Int): Long = Long.MIN_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(RowVideoCallActiveSpeakerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val local = streams.firstOrNull { it.isLocal }
        // Given [local L, remote A, remote B] with B's id in activeIds, main is B and top is L.
        // With no active id, main is A. With only L, main is L and the top slot is hidden.
        val main = streams.firstOrNull { it.isRemote && it.call.activeIds.contains(it.id) }
            ?: streams.firstOrNull { it.isRemote }
            ?: local
        with(holder.binding) {
            root.setOnClickListener { viewModel.toggleControlsEvents.value = Unit }
            main?.let {
                StreamState.attachToGroup(it, mainContainer)
                mainName.text = it.displayName
                mainShortName.text = it.shortName
                // The short name shows only when there is no video, and invisible keeps its place
                // in the layout.
                mainShortName.setVisibleOrInvisible(!it.hasVideo)
            }
            // The identity check keeps the local stream from being attached to both containers
            // when it is the main one.
            val top = local?.takeIf { it !== main }
            wrapTopContainer.setVisibleOrGone(top != null)
            top?.let {
                StreamState.attachToGroup(it, topContainer)
                topName.text = it.displayName
                topShortName.text = it.shortName
                topShortName.setVisibleOrInvisible(!it.hasVideo)
            }
        }
    }
}
