/*
 * A full-screen ConstraintLayout that counts down to a session's start time and redraws itself
 * every 250 ms on a handler bound to the constructing thread's looper. The constructor builds
 * three centred white text views and chains them vertically. setSession stores the start time (in
 * seconds) and the replay flag. updateCountdown reads both to pick a replay, counting, ended or
 * hidden state, then posts itself again. Attaching to a window clears pending posts and restarts
 * the loop, and detaching clears them.
 */
package o

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import common.TrHelper
import shared.makeGone
import shared.show
import org.joda.time.Days
import org.joda.time.LocalDateTime

internal class CountdownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These translations are resolved once, when the view is constructed.
     */
    private val statusMessage: String = TrHelper.current().translate("live-stream.countdown.status_message")
    private val introMessage: String = TrHelper.current().translate("live-stream.countdown.intro_message")
    private val endedMessage: String = TrHelper.current().translate("live-stream.countdown.countdown_ended")
    private val replayPendingMessage: String = TrHelper.current().translate("live-stream.countdown.replay_pending_message")

    private val introView: TextView
    private val countdownView: TextView
    private val statusView: TextView

    /**
     * This is null when the constructing thread has no Looper; updateCountdown then draws once and
     * never reschedules.
     */
    @JvmField
    internal val handler: Handler?

    @JvmField
    var endTime: Long? = null

    /**
     * When true, the replay message wins over every other state, whatever the time.
     */
    @JvmField
    var showReplayMessage: Boolean = false

    init {
        val myLooper = Looper.myLooper()
        handler = if (myLooper != null) Handler(myLooper) else null

        setBackgroundResource(com.prirero.player.R.color.countdown_timer)
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Each text view gets the layout's attrs and defStyleAttr, so styling given to this view
        // in XML also reaches the children.
        introView = TextView(context, attrs, defStyleAttr).apply {
            id = View.generateViewId()
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(ContextCompat.getColor(context, android.R.color.white))
            layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // 8 dp side margins, converted with the system display density; top and bottom
                // keep their default values.
                setMargins((8f * Resources.getSystem().displayMetrics.density).toInt(),
                    (topMargin),
                    (8f * Resources.getSystem().displayMetrics.density).toInt(),
                    (bottomMargin))
            }
        }

        countdownView = TextView(context, attrs, defStyleAttr).apply {
            id = View.generateViewId()
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(ContextCompat.getColor(context, android.R.color.white))
            layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins((8f * Resources.getSystem().displayMetrics.density).toInt(),
                    (topMargin),
                    (8f * Resources.getSystem().displayMetrics.density).toInt(),
                    (bottomMargin))
            }
        }

        statusView = TextView(context, attrs, defStyleAttr).apply {
            id = View.generateViewId()
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(ContextCompat.getColor(context, android.R.color.white))
            layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins((8f * Resources.getSystem().displayMetrics.density).toInt(),
                    (topMargin),
                    (8f * Resources.getSystem().displayMetrics.density).toInt(),
                    (bottomMargin))
            }
        }

        addView(introView)
        addView(statusView)
        addView(countdownView)

        // Stack status, intro and countdown as one packed vertical chain
        val constraints = ConstraintSet()
        // clone(this) only captures views already added, so the addView calls must come first.
        constraints.clone(this)

        val ids = intArrayOf(statusView.id, introView.id, countdownView.id)
        constraints.getConstraint(ids[0]).layout.verticalChainStyle = ConstraintSet.CHAIN_PACKED

        constraints.connect(ids[0], ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        // Each neighbouring pair is connected in both directions, which ConstraintLayout needs to
        // treat them as one chain.
        for (index in 1 until ids.size) {
            constraints.connect(ids[index], ConstraintSet.TOP, ids[index - 1], ConstraintSet.BOTTOM)
            constraints.connect(ids[index - 1], ConstraintSet.BOTTOM, ids[index], ConstraintSet.TOP)
        }
        constraints.connect(ids[2], ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

        // Adds an 8 dp gap below status and above countdown, so intro sits 8 dp from each.
        constraints.setMargin(statusView.id, ConstraintSet.BOTTOM, (8f * Resources.getSystem().displayMetrics.density).toInt())
        constraints.setMargin(countdownView.id, ConstraintSet.TOP, (8f * Resources.getSystem().displayMetrics.density).toInt())

        constraints.applyTo(this)
    }

    /**
     * Counts down to the session's start; a finished session that is not yet published shows the
     * replay message. The countdown loop starts once, on the first session with a start time.
     */
    fun setSession(session: VirtualSession) {
        // A non-null endTime means updateCountdown already ran and posted its next call, so
        // calling it again would start a second loop.
        val counting = endTime != null
        endTime = session.startTime
        showReplayMessage = session.isFinished && !session.isPublished
        if (!counting) updateCountdown()
    }

    /**
     * Renders the state for endTime and showReplayMessage, then posts itself again 250 ms later.
     */
    fun updateCountdown() {
        endTime?.let {

            val eventEndDate = it * 1000L // seconds to millis
            val currentTime = System.currentTimeMillis()

            when {
                showReplayMessage -> {
                    makeGone(countdownView)
                    makeGone(statusView)
                    introView.text = replayPendingMessage
                    show(introView)
                }
                currentTime < eventEndDate -> {

                    val diff = eventEndDate - currentTime

                    // Example: diff 3,725,000 ms gives 1 h, 2 min and 5 s, shown as "01:02:05".
                    val diffHours = diff / (60 * 60 * 1000)
                    val diffMinutes = diff / (60 * 1000) % 60
                    val diffSeconds = diff / 1000 % 60
                    // Days come from calendar dates in daysUntil, not from diff, so fewer than 24
                    // hours can still show "1 day".
                    val daysDiff = daysUntil(eventEndDate)

                    // One day uses the singular key, more days the plural, and zero falls back to
                    // the hh:mm:ss clock.
                    val message = when {
                        daysDiff == 1 -> {
                            "$daysDiff ${TrHelper.current().translate("live-stream.countdown.day")}"
                        }

                        daysDiff > 1 -> {
                            "$daysDiff ${TrHelper.current().translate(
                                "live-stream.countdown.days")}"
                        }

                        else -> {
                            "%02d:%02d:%02d".format(diffHours, diffMinutes, diffSeconds)
                        }
                    }

                    countdownView.text = message
                    show(countdownView)
                    statusView.text = statusMessage
                    show(statusView)
                    introView.text = introMessage
                    show(introView)
                }
                // Reached once the start time has passed without a replay pending.
                currentTime > eventEndDate && !showReplayMessage -> {
                    makeGone(countdownView)
                    makeGone(statusView)
                    introView.text = endedMessage
                    show(introView)
                }
                else -> {
                    makeGone(countdownView)
                    makeGone(introView)
                    makeGone(statusView)
                }
            }

            // The post happens after every branch, so the loop keeps running after the start time
            // until the view detaches.
            handler?.postDelayed( { updateCountdown() }, 250)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clearing first leaves at most one pending loop after the view is reattached.
        handler?.removeCallbacksAndMessages(null)
        updateCountdown()
    }

    override fun onDetachedFromWindow() {
        // Stops the loop while detached; onAttachedToWindow restarts it.
        handler?.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * Takes midnight at the start of the day after the timestamp (in the default time zone)
         * and returns the whole days from now. Example: now 10:00 on day D, start 09:00 on D+1
         * gives midnight D+2, which is 1 day 14 h, so 1. A start at 23:00 on D gives midnight D+1,
         * which is 14 h, so 0.
         */
        private fun daysUntil(timestamp: Long): Int {
            val endDate = LocalDateTime(timestamp).plusDays(1).withTime(0, 0, 0, 0)
            val currDate = LocalDateTime()
            return Math.abs(Days.daysBetween(endDate, currDate).days)
        }
    }
}
