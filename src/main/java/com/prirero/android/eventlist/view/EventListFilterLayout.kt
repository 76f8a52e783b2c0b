/*
 * Builds a row of tappable text filters, one per FilterType, and keeps one of them selected. Each
 * constructor calls setUp, which creates the buttons styled from the current theme, hides the
 * TESTING one and selects ALL. A click reads the FilterType stored in the tapped view's tag and
 * updates selectedFilter. It then re-applies the selected flag to every button through
 * updateSelection and notifies the optional FilterListener. Selected and unselected looks come
 * only from state_selected, which both the text colour list and the background drawable switch on.
 */
package com.prirero.android.eventlist.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.prirero.android.R
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.EventTheme
import androidx.core.view.ViewCompat
import common.ServiceLocator
class EventListFilterLayout : LinearLayout {

    /**
     * Called only when the user taps a different button, so the ALL selection made during
     * construction is never reported.
     */
    interface FilterListener {
        fun onFilterSelected(filter: FilterType)
    }

    private var listener: FilterListener? = null

    enum class FilterType {
        ALL, TESTING, ONGOING, FUTURE, PAST
    }

    /**
     * Includes the hidden TESTING button, so updateSelection still updates it; it is null until
     * addFilterButtons runs.
     */
    private var filterViews: ArrayList<TextView>? = null

    private var selectedFilter: FilterType? = null

    private var filterClickListener = FilterClickListener()

    fun setListener(listener: FilterListener?) {
        this.listener = listener
    }

    constructor(context: Context) : super(context) {
        setUp()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setUp()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setUp()
    }

    private fun setUp() {
        filterClickListener = FilterClickListener()
        addFilterButtons(ThemeHelper.getInstance().currentTheme)

        // findViewWithTag matches by equals against each button's FilterType tag, so this finds
        // the TESTING button.
        findViewWithTag<View>(FilterType.TESTING)?.visibility = View.GONE

        selectedFilter = FilterType.ALL
        // Must come after addFilterButtons because updateSelection dereferences filterViews with
        // !!.
        updateSelection()

        gravity = Gravity.CENTER_VERTICAL
        // Converts 16 dp to pixels with the system density and truncates, e.g. density 2.75 gives
        // 44 px, used only as left padding.
        val dp16 = (Resources.getSystem().displayMetrics.density * 16f).toInt()

        setPadding(dp16, 0, 0, 0)
        selectedFilter = FilterType.ALL
    }

    private fun addFilterButtons(theme: EventTheme) {
        filterViews = ArrayList()

        addFilterButton(FilterType.ALL, "eventslist.filters.all", theme)
        addFilterButton(FilterType.TESTING, "eventslist.filters.testing", theme)
        addFilterButton(FilterType.ONGOING, "eventslist.filters.ongoing", theme)
        addFilterButton(FilterType.FUTURE, "eventslist.filters.future", theme)
        addFilterButton(FilterType.PAST, "eventslist.filters.past", theme)
    }

    private fun addFilterButton(filter: FilterType, text: String, theme: EventTheme) {
        val filterButton = TextView(context)

        filterButton.isAllCaps = false
        val buttonText: String = ServiceLocator.getTranslator().translate(text)
        filterButton.text = buttonText
        filterButton.contentDescription = buttonText
        filterButton.tag = filter
        filterButton.setOnClickListener(filterClickListener)

        // The first matching state set wins: selected buttons use the theme's button title font
        // colour (white if unparsable), and the empty array matches everything else and gives
        // gray_mid.
        filterButton.setTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_selected), IntArray(0)
                ), intArrayOf(
                    ThemeHelper.getInstance().parseColorOrDefault(
                        theme.activationScreens.path("button").path("title").path("font_color")
                        .asText(),
                        Color.WHITE
                    ), ContextCompat.getColor(context, R.color.gray_mid)
                )
            )
        )

        val background = StateListDrawable()

        // The unselected background is the platform selectableItemBackground; the typed array is
        // recycled once the drawable is read.
        @SuppressLint("ResourceType") val attributes = intArrayOf(android.R.attr.selectableItemBackground)
        val typedArray = context.obtainStyledAttributes(attributes)
        val defaultBackground = typedArray.getDrawable(0)
        typedArray.recycle()

        val backgroundColor = ThemeHelper.getInstance().parseColorOrDefault(
            theme.activationScreens.path("button").path("background_color").asText(),
            ContextCompat.getColor(context, R.color.app_primary_color)
        )
        val selectedBackgroundButton =
            context.resources.getDrawable(R.drawable.background_event_list_filter_button_selected)

        // SRC_ATOP paints the theme colour, or app_primary_color as a fallback, over the
        // drawable's opaque pixels, keeping its shape.
        selectedBackgroundButton.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP)

        // The selected state must be added before WILD_CARD, since WILD_CARD matches every state
        // and would otherwise always win.
        background.addState(intArrayOf(android.R.attr.state_selected), selectedBackgroundButton)
        background.addState(StateSet.WILD_CARD, defaultBackground)
        background.setExitFadeDuration(200)
        filterButton.background = background
        filterButton.elevation = 0f
        ViewCompat.setTranslationZ(filterButton, 0f)
        filterButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)

        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // A 10 dp right margin, e.g. 20 px at density 2.0, follows every button, the last one
        // included.
        val segmentedPadding = (Resources.getSystem().displayMetrics.density * 10f).toInt()
        layoutParams.rightMargin = segmentedPadding

        filterButton.layoutParams = layoutParams

        addView(filterButton)
        filterViews!!.add(filterButton)
    }

    private fun updateSelection() {
        for (filterView in filterViews!!) {
            filterView.isSelected = (filterView.tag == selectedFilter)
        }
    }

    private inner class FilterClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // The cast holds because this listener is attached only to buttons whose tag is a
            // FilterType.
            val filter = v.tag as FilterType

            // Re-tapping the current filter is ignored, so the listener never hears the same
            // selection twice in a row.
            if (selectedFilter === filter)
                return

            selectedFilter = filter
            updateSelection()
            if (listener != null) {
                listener!!.onFilterSelected(filter)
            }
        }
    }
}
