/*
 * Builds the row in code: a vertical LinearLayout holding a horizontal line of avatar, stacked
 * name and description, and the overflow anchor, with a divider beneath. Sizes are given in dp and
 * converted with the display density. The description and the overflow anchor start hidden and
 * appear only once their setter runs; nothing here hides them again.
 */
package o

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper

/**
 * A participant's row on the conversation details screen (ConversationDetailsHolder): avatar, name
 * with an optional description below, an overflow anchor for the row's menu, and a divider.
 */
class CustomRow(context: Context) : LinearLayout(context) {

    /**
     * Multiplies dp values into pixels; at density 2.0 the 12dp padding becomes 24px and the 40dp
     * avatar 80px.
     */
    private val density = resources.displayMetrics.density
    val avatarView = ImageView(context)
    private val name = TextView(context)
    private val description = TextView(context).apply { visibility = View.GONE }
    val overflowAnchor = TextView(context).apply { text = "\u22ee"; visibility = View.GONE }
    private val divider = View(context).apply { setBackgroundColor(0x1F000000) }

    init {
        orientation = VERTICAL
        val line = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            val padding = (12 * density).toInt()
            setPadding(padding, padding / 2, padding, padding / 2)
        }
        val texts = LinearLayout(context).apply {
            orientation = VERTICAL
            addView(name)
            addView(description)
        }
        val avatarSize = (40 * density).toInt()
        line.addView(avatarView, LayoutParams(avatarSize, avatarSize).apply { marginEnd = (12 * density).toInt() })
        // Zero width with weight 1 lets the texts take all the space the avatar and anchor leave.
        line.addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        line.addView(overflowAnchor)
        addView(line)
        // Height is one raw pixel, not scaled by density.
        addView(divider, LayoutParams(LayoutParams.MATCH_PARENT, 1))
    }

    fun setName(text: String?) {
        name.text = text
    }

    fun setDescription(text: String?) {
        description.text = text
        // Shown even for a null or empty text.
        description.visibility = View.VISIBLE
    }

    fun setDividerVisibility(visible: Boolean) {
        divider.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shows the overflow anchor; a tap on it opens [menu]. */
    fun setOverflowMenu(menu: PopupMenu) {
        overflowAnchor.visibility = View.VISIBLE
        // Each call replaces the click listener, so only the latest menu opens.
        overflowAnchor.setOnClickListener { menu.show() }
    }

    /** Colours the texts for the app's contrast mode; the default appearance keeps the theme's. */
    fun applyContrast(helper: ContrastModeHelper) {
        if (helper.appearance == ContrastModeHelper.Appearance.Default) return
        name.setTextColor(helper.colorOrDefault(ContrastModeColor.Foreground1))
        description.setTextColor(helper.colorOrDefault(ContrastModeColor.Foreground2))
        overflowAnchor.setTextColor(helper.colorOrDefault(ContrastModeColor.Foreground2))
    }
}
