package shared

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.prirero.android.R

/**
 * A meeting block's row of participants: avatar images or initials, and after the fourth image a
 * "+n" count of the ones that did not fit.
 */
class ParticipantsRowView(context: Context) : LinearLayout(context) {

    /** Avatars shown as images so far. */
    var avatarCount = 0

    /** The id of the last avatar added to the row. */
    var lastAvatarId = View.NO_ID

    private var overflowView: TextView? = null

    val rowContext: Context get() = context

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /** A 30 dp square with a 2 dp gap before it. */
    fun avatarLayoutParams(): LayoutParams {
        val density = resources.displayMetrics.density
        return LayoutParams((30 * density).toInt(), (30 * density).toInt()).apply {
            marginStart = (2 * density).toInt()
        }
    }

    /** Adds a round badge with the participant's initials. */
    fun setInitials(initials: String) {
        val badge = badge(initials)
        lastAvatarId = badge.id
        addView(badge)
    }

    /** Shows how many image avatars beyond the first four did not fit. */
    fun showOverflowCount() {
        val count = "+${avatarCount - 4}"
        overflowView?.let { it.text = count } ?: badge(count).also {
            overflowView = it
            addView(it)
        }
    }

    private fun badge(text: String) = TextView(context).apply {
        id = View.generateViewId()
        this.text = text
        gravity = Gravity.CENTER
        setTextColor(Color.BLACK)
        setBackgroundResource(R.drawable.circle)
        layoutParams = avatarLayoutParams()
    }
}
