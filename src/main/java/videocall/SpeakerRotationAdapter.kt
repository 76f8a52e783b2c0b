/*
 * Renders a single RecyclerView row that shows an active-speaker view: a top tile for the first
 * remote participant and a main tile picked from the participant list. updateSpeakers replaces the
 * list and re-binds item 0. bind then picks a layout from solo-call mode, whether anyone is
 * speaking, or the list size. With three or more participants and nobody speaking, it starts a
 * coroutine that picks the main tile again every 3 seconds. Each level listener subscribed while
 * binding is recorded, and unbind releases all of them; bind, each rotation step and view detach
 * call unbind first. A scroll listener keeps firstVisible current, and binding only fills the
 * tiles while that flag is true.
 */
package videocall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.R
import com.prirero.android.databinding.RowVideoCallActiveSpeakerBinding
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SpeakerRotationAdapter(
    private val host: ConversationHost,
    private val layout: SpeakerLayout = SpeakerDefaults.speakerLayout,
    private val resolver: StringResolver = SpeakerDefaults.stringResolver,
    private val scope: CoroutineScope = SpeakerDefaults.defaultScope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own list: updateSpeakers copies the elements in, so the caller's list object
     * is not kept.
     */
    private val speakers = mutableListOf<CallParticipant>()
    private val youLabel = resolver.getString("conversation_nav.details.you")

    /**
     * mainSpeaker is written whenever a main tile is chosen, while pinnedSpeaker is set only when
     * rotation chose a speaking participant and is reset to null otherwise.
     */
    private var mainSpeaker: CallParticipant? = null
    private var pinnedSpeaker: CallParticipant? = null
    /**
     * The first non-local participant, recomputed on each update; when it is null, the tiles that
     * would show it are left unbound.
     */
    private var firstRemote: CallParticipant? = null
    /**
     * The current rotation coroutine, cancelled by rebinding and by both detach hooks.
     */
    private var bindJob: Job? = null
    /**
     * True while item 0 is fully visible; set by the idle scroll check, forced true for two or
     * fewer participants, and set false on detach from the RecyclerView.
     */
    val firstVisible = AtomicBoolean(true)

    /**
     * Stable ids work here because there is only ever one item, and getItemId returns the same
     * constant for it.
     */
    init { setHasStableIds(true) }

    fun updateSpeakers(list: List<CallParticipant>) {
        speakers.run {
            clear()
            addAll(list)
        }

        firstRemote = speakers.firstOrNull { !it.isLocal }

        // With at most two participants nothing rotates, so the row is drawn whatever the last
        // scroll check reported.
        if (speakers.size <= 2) {
            firstVisible.set(true)
        }
        // Triggers onBindViewHolder for the single row, which re-runs bind with the new list.
        notifyItemChanged(0)
    }

    override fun getItemId(position: Int): Long = -758367951L

    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is sized to the parent's current width and padded height so it fills one page;
        // before the parent is measured, these sizes are zero.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_video_call_active_speaker, parent, false)
        view.apply {
            layoutParams.width = parent.width
            layoutParams.height = parent.height - parent.paddingTop - parent.paddingBottom
        }
        return SpeakerViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SpeakerViewHolder).bind()
    }

    inner class SpeakerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding: RowVideoCallActiveSpeakerBinding = RowVideoCallActiveSpeakerBinding.bind(view)

        /**
         * Alpha only toggles visibility, so any nonzero alpha shows topActive. Mic-off also hides
         * it, whatever alpha arrives.
         */
        private val topListener = object : SpeakerLayout.Listener {
            override fun onAlphaChanged(alpha: Float) {
                binding.topActive.applyAlpha(alpha)
            }

            override fun onShortNameHiddenChanged(hidden: Boolean) {
                binding.topShortName.setViewHidden(hidden)
            }
            override fun onMicStateChanged(micOn: Boolean) {
                if (!micOn) {
                    binding.topActive.applyAlpha(0F)
                }
                binding.topName.setMicIcon(micOn)
            }
        }

        // The level sources this row's listeners are subscribed on; unbind unsubscribes them all.
        private val subscriptions = mutableListOf<Pair<CallParticipant, SpeakerLayout.Listener>>()

        /**
         * The main tile ignores alpha and reacts only to short-name and mic changes.
         */
        private val mainListener = object : SpeakerLayout.Listener {
            override fun onAlphaChanged(alpha: Float) {
            }

            override fun onShortNameHiddenChanged(hidden: Boolean) {
                binding.mainShortName.setViewHidden(hidden)
            }
            override fun onMicStateChanged(micOn: Boolean) {
                binding.mainName.setMicIcon(micOn)
            }
        }

        /**
         * Example: with three participants and nobody speaking in a non-solo call, every earlier
         * case fails and rotate takes over. With [local, remote] and nobody speaking, the remote
         * goes to the top tile and the local one to the main tile.
         */
        fun bind() {
            unbind()
            itemView.setOnClickListener { clearHost() }
            val visible = firstVisible.get()
            if (visible) {
                // Cancelling first keeps an older rotation loop from binding over the new layout.
                bindJob?.cancel()
                unbind()
                itemView.setOnClickListener { clearHost() }
                // The top tile is shown in solo mode or when there is more than one participant.
                binding.wrapTopContainer.setVisibleOrGone(layout.isSoloCall || speakers.size > 1)
                binding.embeddedLabel.setVisibleOrGone(layout.isSoloCall)
                binding.mainContainer.setVisibleOrGone(!layout.isSoloCall)
                binding.mainShortName.setVisibleOrGone(!layout.isSoloCall)
                binding.mainName.setVisibleOrGone(!layout.isSoloCall)

                val firstSpeaker: CallParticipant? = speakers.firstOrNull { it.isSpeaking() }

                when {
                    layout.isSoloCall -> {
                        firstRemote?.also { bindTop(it) }
                        binding.embeddedLabel.text = resolver.getString("video_calls.embedded.label")
                    }
                    firstSpeaker != null -> {
                        firstRemote?.also { bindTop(it) }
                        mainSpeaker = firstSpeaker
                        bindMain(firstSpeaker)
                    }
                    // The remote, if any, goes into the main tile; a list holding only the local
                    // participant leaves both tiles unbound.
                    speakers.size <= 1 -> {
                        firstRemote?.also { bindMain(it) }
                    }
                    speakers.size == 2 -> {
                        firstRemote?.also { bindTop(it) }
                        // first throws NoSuchElementException when neither of the two participants
                        // is local.
                        mainSpeaker = speakers.first { it.isLocal }
                        bindMain(speakers.first { it.isLocal })
                    }
                    else -> rotate()
                }
            }
        }

        /**
         * Each subscription is recorded in subscriptions so that unbind can release it. The mic
         * icon is set here from the current state, because the listener only reports later
         * changes.
         */
        private fun bindTop(wrapper: CallParticipant) {
            wrapper.attachRenderView(binding.topContainer, true)
            binding.topName.text = if (wrapper.isLocal) youLabel else wrapper.displayName
            binding.topShortName.text = wrapper.shortName
            wrapper.levelSource.subscribe(topListener, wrapper.speakerId)
            subscriptions += wrapper to topListener
            binding.topShortName.setVisibleOrInvisible(!wrapper.hasVideo())
            binding.topName.setCompoundDrawablesRelativeWithIntrinsicBounds(if (wrapper.isMicOn()) 0 else R.drawable.ic_mic_off_mini, 0, 0, 0)
        }

        private fun bindMain(wrapper: CallParticipant) {
            wrapper.attachToGroup(binding.mainContainer)
            binding.mainName.text = if (wrapper.isLocal) youLabel else wrapper.displayName
            binding.mainShortName.text = wrapper.shortName
            wrapper.levelSource.subscribe(mainListener, wrapper.speakerId)
            subscriptions += wrapper to mainListener
            binding.mainShortName.setVisibleOrInvisible(!wrapper.hasVideo())
            binding.mainName.setCompoundDrawablesRelativeWithIntrinsicBounds(if (wrapper.isMicOn()) 0 else R.drawable.ic_mic_off_mini, 0, 0, 0)
        }

        /**
         * Clearing the list after unsubscribing means a second unbind releases nothing twice.
         */
        fun unbind() {
            itemView.setOnClickListener(null)
            layout.removeListener(topListener)
            layout.removeListener(mainListener)
            subscriptions.onEach { (wrapper, listener) -> wrapper.levelSource.unsubscribe(listener, wrapper.speakerId) }.clear()
        }

        /**
         * Each step unbinds, rebinds the top tile and launches a job that picks and binds the main
         * tile. That job then waits and calls rotate again, so the loop runs until bindJob is
         * cancelled or firstVisible turns false.
         */
        private fun rotate() {
            unbind()
            if (firstVisible.get()) {
                itemView.setOnClickListener { clearHost() }
                firstRemote?.also { bindTop(it) }
                // shows the speaking or next subscribed participant for 3 s, then rotates again
                bindJob = scope.launch {

                    // The order is a speaking participant, then the first participant other than
                    // firstRemote whose speakerId is among its level source's subscribers, then
                    // the local participant. Example: with [local A, remote B, remote C], nobody
                    // speaking and C's id subscribed, C becomes the main tile.
                    mainSpeaker = run {
                        speakers.firstOrNull {
                            it.isSpeaking()
                        }?.also {
                            pinnedSpeaker = it
                        } ?: (speakers.firstOrNull {
                            it != firstRemote && it.levelSource.subscribers.contains(it.speakerId)
                        } ?: speakers.first { it.isLocal }).also {
                            pinnedSpeaker = null
                        }
                    }.also { wrapper ->
                        bindMain(wrapper)
                    }

                    // Only the wait runs on the dispatcher, so the next rotate and its view
                    // changes resume in the scope's own context.
                    withContext(dispatcher) {
                        delay(3000L)
                    }

                    rotate()
                }
            }
        }

        /**
         * Used as the row's click action; it resets the host's speaker state to null.
         */
        fun clearHost(): Unit = host.speakerState.set(null)

        private fun TextView.setMicIcon(enabled: Boolean) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(if (enabled) 0 else R.drawable.ic_mic_off_mini, 0, 0, 0)
        }
        private fun View.applyAlpha(alpha: Float) {
            setVisibleOrInvisible(alpha != 0f)
        }

        private fun View.setViewHidden(value: Boolean) {
            setVisibleOrInvisible(!value)
        }
    }

    /**
     * Stops rotation and releases every level subscription once the row leaves the window.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        with(holder as SpeakerViewHolder) {
            super.onViewDetachedFromWindow(holder)
            bindJob?.cancel()
            unbind()
        }
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)

    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnScrollListener(scrollListener)
        // Later binds then only reset listeners, until an idle scroll reports item 0 fully visible
        // again.
        firstVisible.set(false)
        bindJob?.cancel()
    }

    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            DebugLog.log("state: $newState")
            // The check runs only once scrolling settles, and only when the layout manager is a
            // GridLayoutManager.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                (recyclerView.layoutManager as? GridLayoutManager)?.also {
                    val firstVis = it.findFirstCompletelyVisibleItemPosition()
                    // A position of 0 means the row is fully on screen. Any other result,
                    // including no fully visible item, clears the flag.
                    firstVisible.set(firstVis == 0)
                    DebugLog.log("first: $firstVis")
                    // The holder at that position is rebound only when it is a SpeakerViewHolder,
                    // and any exception from that rebind is dropped.
                    try {
                        (recyclerView.findViewHolderForLayoutPosition(firstVis) as? SpeakerViewHolder)?.bind()
                    } catch (ex: Exception) {
                        // a failed rebind while scrolling is ignored
                    }
                }
            }
        }

    }

}
