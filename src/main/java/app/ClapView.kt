/*
 * A floating clap button that counts taps, animates rising clap icons for each new clap, and sends
 * taps to a repository in batches. A tap goes through onClapClicked, which adds to pendingSends
 * and raises the shown count through setClapCount. setClapCount starts one icon animation for each
 * unit of increase. A coroutine loop, started by bind or start and cancelled by stop, sends
 * pendingSends every ten seconds. Incoming signals also go through setClapCount, so a remote total
 * lower than the local one never moves the count down. A budget of 20 taps per minute disables the
 * button until a posted handler restores it.
 */
package app

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.button.MaterialButton
import com.prirero.android.R
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.utils.ObjectMapperFactory
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat
import common.ErrorReporter.logError
import o.animateAlpha
import o.animateScaleX
import o.animateScaleY
import o.animateY

class ClapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The shown total. setClapCount only ever raises it, while loadClaps sets it directly.
     */
    private val clapCount = AtomicInteger()
    private var job: Job? = null
    /**
     * Taps not yet sent. sendPendingReactions takes this value and zeroes it in one atomic step.
     */
    private val pendingSends = AtomicInteger()
    private val clapButton: MaterialButton
    var postId: String? = null
        private set


    /**
     * Icons are square, 30dp wide, using the system display density rather than the view's
     * context.
     */
    private val iconSize = (Resources.getSystem().displayMetrics.density * 30f).toInt()
    private val lanes = 3
    /**
     * Counts icons whose animation has started. An icon still waiting out its startDelay is not
     * counted yet.
     */
    private val activeAnimations = AtomicInteger()

    private val maxActive: Int = 18
    /**
     * Only increases have any effect. For example, from 5 to 8 this spawns 3 icons and stores 8,
     * while 5 or lower is ignored. spawnClaps runs before the set, so its lane choice starts from
     * the old count.
     */
    private fun setClapCount(newCount: Int) {
        if (newCount > clapCount.get()) {
            spawnClaps(newCount - clapCount.get())
            clapCount.set(newCount)
        }
    }

    private var resetHandler: Handler? = null
    var isBusy: Boolean = false
    /**
     * Taps left in the current one-minute window.
     */
    private val throttleBudget = AtomicInteger(20)

    private fun onClapClicked() {
        // Restores the clap budget one minute after the first clap of a burst
        if (resetHandler == null) {
            // Only the first tap of a window posts the reset, and clearing resetHandler lets the
            // next tap start a new window. Without a looper on the calling thread, no reset is
            // posted.
            resetHandler = Looper.myLooper()?.let { Handler(it) }?.apply {
                postDelayed(
                    {
                        resetHandler = null
                        throttleBudget.set(20)
                        clapButton.isEnabled = true
                    },
                    60000L
                )
            }
        }
        pendingSends.incrementAndGet()
        clapCount.get().let { setClapCount(it + 1) }
        // The 20th tap of a window brings the budget to zero and disables the button until the
        // reset runs.
        if (throttleBudget.decrementAndGet() == 0) {
            clapButton.isEnabled = false
            Toast.makeText(context, Services.reactionsI18["reactions.throttling.claps"], Toast.LENGTH_LONG).show()
        }
    }

    private fun spawnClaps(count: Int) {
        // While hidden, no icons are drawn, but setClapCount still stores the new total.
        if (visibility != View.VISIBLE) {
            return
        }
        // Lanes cycle through 1, 2 and 3. laneIdx is incremented before use and wrapped
        // afterwards. For example, from an old count of 4 it starts at 1, so the first icon takes
        // lane 2.
        var laneIdx = clapCount.get() % lanes
        repeat(count) { i ->
            if (activeAnimations.get() >= maxActive) {
                // Skips only this icon; later iterations are still checked.
                return@repeat
            }
            // Before layout measuredWidth is 0, so every lane collapses to the same x.
            val containerW = this.measuredWidth
            val h = iconSize
            val icon = ImageView(context).apply {
                id = View.generateViewId()
            }
            addView(icon)

            icon.setImageResource(R.drawable.ic_clap)
            icon.layoutParams = LayoutParams(h, h)
            val laneW = containerW / lanes
            // Counts lanes leftward from the right edge, less the button's right margin, plus half
            // an icon. For example, with width 300, margin 0 and an icon of 90, lane 2 gives 300 -
            // 200 + 45 = 145.
            icon.x = (containerW -
                    ((clapButton.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0) -
                    laneW * ++laneIdx + h / 2).toFloat()

            // Places the icon one icon height above the button, shifted up by the button's bottom
            // margin.
            icon.y =
                clapButton.y - h.toFloat() -
                        ((clapButton.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
            icon.scaleX = 0f
            icon.scaleY = 0f

            // Staggers icons in one batch by 300ms each.
            val delay = 300L * i

            // The icon grows to 1.25 over 250ms, settles to 1 over 50ms, then shrinks, fades and
            // moves over 1200ms, for 1500ms in all after the delay.
            val set =
                AnimatorSet().apply {
                    playSequentially(
                        AnimatorSet().apply {
                            playTogether(
                                icon.animateScaleX(0f, 1.25f),
                                icon.animateScaleY(0f, 1.25f),
                            )
                            duration = 250L
                        },
                        AnimatorSet().apply {
                            playTogether(
                                icon.animateScaleX(1.25f, 1f),
                                icon.animateScaleY(1.25f, 1f),
                            )
                            duration = 50L
                        },
                        AnimatorSet().apply {
                            playTogether(
                                icon.animateScaleX(1.0f, 0.0f),
                                icon.animateScaleY(1.0f, 0.0f),
                                icon.animateY(
                                    icon.y,
                                    icon.y * 3.0f,
                                ),
                                icon.animateAlpha(1.0f, 0.0f)
                            )
                            duration = 1200L
                        },
                    )
                    startDelay = delay
                    addListener(
                        object : AnimatorListenerAdapter() {
                            override fun onAnimationStart(animation: Animator) {
                                super.onAnimationStart(animation)
                                activeAnimations.incrementAndGet()
                            }

                            // Each icon is removed when its animation ends, which frees a slot
                            // under maxActive.
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                icon.visibility = View.GONE
                                removeView(icon)
                                activeAnimations.decrementAndGet()
                            }
                        }
                    )
                }

            set.start()
            laneIdx %= lanes
        }
    }

    /**
     * Passes each received payload to handleSignal after the base class handles it.
     */
    private inner class SignalSubscription(topic: String, channel: String) :
        SignalChannel.Subscription(topic, channel) {

        override fun onSignalReceived(data: Map<String, Any?>) {
            super.onSignalReceived(data)
            handleSignal(data)
        }
    }

    init {
        val d = Resources.getSystem().displayMetrics.density
        val dp48 = (d * 48f).toInt()

        val inflated =
            LayoutInflater.from(context)
                .inflate(R.layout.view_clapping_button, null, false) as MaterialButton
        clapButton = inflated
        clapButton.apply {
            id = View.generateViewId()
            layoutParams = LayoutParams(dp48, dp48, Gravity.BOTTOM or Gravity.END)
            // The enabled state is listed first because the first matching state wins, and the
            // empty set matches every other state, including disabled.
            val states =
                arrayOf(
                    intArrayOf(android.R.attr.state_enabled),
                    intArrayOf(),
                )
            val colors =
                intArrayOf(
                    ContextCompat.getColor(context, R.color.lightGray),
                    ContextCompat.getColor(context, R.color.light_gray_half),
                )
            backgroundTintList = ColorStateList(states, colors)
            contentDescription = "clapping"
        }
        addView(clapButton)

        clapButton.setOnClickListener { onClapClicked() }
    }

    /**
     * Keeps the button's visibility in step with the container.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        clapButton.visibility = visibility
    }

    var signalListener: SignalListener? = null
    var subscription: SignalChannel.Subscription? = null

    /**
     * Stores the id and starts the send loop unless one is already running.
     */
    fun bind(postId: String) {
        this.postId = postId

        if (job == null) scheduleSend()
    }

    // Sends the pending claps every 10 seconds
    private fun scheduleSend() {
        // Each run waits, sends, then launches the next run and replaces job, so stop cancels
        // whichever run is current.
        job =
            Services.scope.launch {
                delay(10000L)
                sendPendingReactions()
                scheduleSend()
            }
    }

    private suspend fun sendPendingReactions() {
        // Nothing is sent without an id or when no taps are pending.
        val id = postId ?: return
        if (pendingSends.get() == 0) return

        // The taken count is not put back if the call fails. Taps made during the call are kept
        // for the next round.
        Services.repository.sendClaps(id, pendingSends.getAndSet(0))

    }

    /** The live stream whose claps this view shows and sends. */
    fun setLiveStreamId(liveStreamId: String) {
        postId = liveStreamId
    }

    /** Starts sending the claps every 10 seconds; once only. */
    fun start() {
        if (job == null) scheduleSend()
    }

    fun stop() {
        job?.cancel()
        job = null
    }

    /**
     * Sends pending taps at once, apart from the timed loop.
     */
    suspend fun flushReactions() {
        sendPendingReactions()
    }

    /**
     * Stores the fetched total directly, so no icons are spawned and the count can go down. Any
     * result other than Success is ignored.
     */
    suspend fun loadClaps() {
        val id = postId ?: return

        when (val result = Services.repository.fetchReactions(id)) {
            is NetworkResult.Success -> {
                try {
                    clapCount.set(result.data.claps)
                } catch (e: Exception) {
                    e.logError()
                }
            }
            else -> {}
        }
    }

    private fun handleSignal(data: Map<String, Any?>) {

            logError("handle signal: $data")
        Services.scope.launch {
            try {
                val mapper: ObjectMapper = ObjectMapperFactory.objectMapper()
                // Jackson maps the payload onto Interaction. Missing claps become 0, which
                // setClapCount ignores.
                val interaction: Interaction? = mapper.convertValue(data, object : TypeReference<Interaction>() {})
                if (interaction != null) {
                    setClapCount(interaction.reactions?.claps ?: 0)
                }
            } catch (e: Exception) {
                e.logError()
            }
        }
    }

    private fun applyClapsSignal(signal: Map<String, Any?>?) {
        try {
            val count =
                (signal?.get("claps") as? Map<*, *>)?.get("totalCount")?.let { when (it) {
                    is Int -> it
                    else -> null
                } }
            count?.let { setClapCount(it) }
        } catch (e: Exception) {
            e.logError()
        }
    }

    /**
     * Forwards each signal to applyClapsSignal after the default handling.
     */
    private inner class SignalForwarder : SignalListener {
        override fun onSignal(signal: Map<String, Any?>?) {
            super.onSignal(signal)
            applyClapsSignal(signal)
        }
    }

    companion object
}
