/*
 * Shows the agenda filter screen, working on copies of the FilterCategory list passed in under
 * FILTERS_CATEGORY_ARG. Each list-mode category becomes a block of switches with no header, and
 * each tags-mode category becomes a labelled block of tag chips that collapses when it grows too
 * tall. Every toggle changes the option's isSelected directly and then decides whether Clear All
 * is visible. Apply writes filterCategories into the current back stack entry's savedStateHandle
 * and pops this screen. Clear All resets the options and the views, writes the list at once and
 * stays on the screen. The layout listeners of the tag blocks are removed in onDestroy.
 */
package com.prirero.android.fragments.agenda

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.navigation.fragment.NavHostFragment
import com.fasterxml.jackson.databind.node.NullNode
import com.google.android.flexbox.FlexboxLayout
import com.prirero.android.R
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import common.TagView
import common.ViewResizer
import common.ServiceLocator.getContrastModeHelper
import common.ServiceLocator.getTranslator
import common.logRender

open class AgendaFiltersFragment : CoreFragment() {

    private var clearAll: TextView? = null
    private var applyFiltersButton: Button? = null
    private var layout: LinearLayout? = null
    private var filterCategoryHolder: BaseFilterCategoryViewHolder<out ViewGroup>? = null
    private val filterCategoryHolders = arrayListOf<BaseFilterCategoryViewHolder<out ViewGroup>>()

    private var filterCategories: ArrayList<FilterCategory> = arrayListOf()

    private val contrastModeHelper = getContrastModeHelper()
    /**
     * Only showOrHideClearAll writes this flag, and it recomputes it from every option each time.
     */
    private var isAnyFilterSelected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hasToolbar = true
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        logRender()

        // layout must be assigned before initFilters and clearAll run, because both dereference it
        // with !!.
        val rootLayout = inflateFragmentView(inflater, parent, R.layout.agenda_filters_fragment) as ViewGroup
        layout = rootLayout.findViewById(R.id.filtersList)

        // The order matters: initListeners dereferences the views that initViews assigns, and
        // showOrHideClearAll reads the categories that initFilters loads.
        initViews(rootLayout)
        initListeners()
        initFilters()
        showOrHideClearAll()

        logRender()

        return rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getTranslator().translate(I18N_FILTER_TITLE))

        styleUIForContrastMode()
    }

    private fun initViews(rootLayout: View) {
        clearAll = rootLayout.findViewById<TextView>(R.id.agenda_filters_clear_all)!!.apply {
            text = getTranslator().translate(I18N_FILTER_CLEAR_ALL)
        }
        applyFiltersButton = rootLayout.findViewById<Button>(R.id.agenda_filters_apply)!!.apply {
            text = getTranslator().translate(I18N_FILTER_APPLY)
        }
        // Tints the Apply button with the theme's navigation_bar background_color, with
        // Color.WHITE passed to resolveColor as the fallback.
        with(applyFiltersButton!!) {
            setTextColor(ThemeHelper.getInstance().defaultTextColor)
            val themeHelper = ThemeHelper.getInstance()
            backgroundTintList = ColorStateList.valueOf(
                    themeHelper.resolveColor(
                            themeHelper.settings.default.path("navigation_bar").path("background_color").asText(),
                            Color.WHITE
                    )
            )
        }
    }

    private fun initListeners() {
        // Publishes the cleared selection right away but keeps the screen open, unlike Apply.
        clearAll!!.setOnClickListener {
            clearAll()
            updateAgendaFilters()
            hideClearAllButton()
        }
        // Publishes the current selection first and then pops, so the write happens before this
        // back stack entry goes away.
        applyFiltersButton!!.setOnClickListener {
            updateAgendaFilters()
            closeFragment()
        }
    }

    /**
     * Resets both the model and the views that are already on screen, so the rows do not need to
     * be rebuilt.
     */
    private fun clearAll() {
        if (filterCategories.isNotEmpty()) {
            filterCategories.forEach {
                it.options?.forEach { option ->
                    option.isSelected = false
                }
            }

            val filtersListLayout = layout!!
            var i = 0
            val max = filtersListLayout.childCount
            while (i < max) {
                val childAt = filtersListLayout.getChildAt(i)
                // Separator lines have no R.id.options child, so this returns null and they are
                // skipped.
                val optionsLayout = childAt.findViewById<ViewGroup>(R.id.options)
                if (optionsLayout != null) {
                    var j = 0
                    val optionsLayoutChildCount = optionsLayout.childCount
                    while (j < optionsLayoutChildCount) {
                        val optionsLayoutChildView = optionsLayout.getChildAt(j)
                        // The switches in list rows are Checkable; unchecking one fires its change
                        // listener, which also updates the option and Clear All. Tag chips take
                        // the else branch.
                        if (optionsLayoutChildView is Checkable) {
                            (optionsLayoutChildView as Checkable).isChecked = false
                        } else {
                            optionsLayoutChildView.isSelected = false
                        }
                        j++
                    }
                }

                i++
            }
        }
    }

    /**
     * Builds the rows in this order: all list rows, one separator, then each tags row followed by
     * its own separator. For example, two list categories and one tags category give list, list,
     * line, tags, line.
     */
    private fun initFilters() {
        getFiltersData()
        layout!!.removeAllViews()
        addListModeFilters()
        addHorizontalLine()
        addTagsModeFilters()
    }

    private fun getFiltersData() {
        // Cleared first so that a second onCreateView does not add the categories twice.
        filterCategories.clear()
        if (arguments != null && arguments!!.getSerializable(FILTERS_CATEGORY_ARG) != null) {
            // Each category is added through copy(); filterCategories is the list this screen
            // edits and publishes.
            val filtersCategoryArg = arguments!!.getSerializable(FILTERS_CATEGORY_ARG) as ArrayList<FilterCategory>?
            filtersCategoryArg?.forEach {
                filterCategories.add(it.copy())
            }
        }
    }

    private fun addListModeFilters() {
        val layoutInflater = LayoutInflater.from(context)
        val listFilters = filterCategories.filter { it.mode == FilterCategory.FilterCategoryMode.List }
        listFilters.forEach {
            // Categories whose options are null or empty get no row.
            if (it.options != null && it.options!!.isNotEmpty()) {
                // Reassigned for every category, so after the loops it refers to the last row
                // built. Tag rows are also kept in filterCategoryHolders so onDestroy detaches each.
                filterCategoryHolder = ListFilterCategoryViewHolder(
                        layoutInflater.inflate(R.layout.row_agenda_filter_category_list, layout, false)
                )
                // List rows hide their header, so the category label is not shown. The title
                // colour is still set below.
                filterCategoryHolder!!.headerLayout.visibility = View.GONE
                filterCategoryHolder!!.addOptions(it.options!!)
                if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                    filterCategoryHolder!!.title.setTextColor(
                            contrastModeHelper.resolveColor(ContrastModeColor.Foreground1, Color.WHITE)
                    )
                }
                layout!!.addView(filterCategoryHolder!!.itemView)
            }
        }
    }

    private fun addTagsModeFilters() {
        val layoutInflater = LayoutInflater.from(context)
        val tagsFilters = filterCategories.filter { it.mode == FilterCategory.FilterCategoryMode.Tags }
        tagsFilters.forEach {
            if (it.options != null && it.options!!.isNotEmpty()) {
                filterCategoryHolder = TagsFilterCategoryViewHolder(
                        layoutInflater.inflate(R.layout.row_agenda_filter_category_tags, layout, false)
                )
                // Tags rows show the header, which carries the category label and the show-more
                // label.
                filterCategoryHolder!!.headerLayout.visibility = View.VISIBLE
                filterCategoryHolder!!.title.text = it.label
                filterCategoryHolders.add(filterCategoryHolder!!)
                filterCategoryHolder!!.addOptions(it.options!!)
                if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                    filterCategoryHolder!!.title.setTextColor(
                            contrastModeHelper.resolveColor(ContrastModeColor.Foreground1, Color.WHITE)
                    )
                }
                layout!!.addView(filterCategoryHolder!!.itemView)
                addHorizontalLine()
            }
        }
    }

    private fun addHorizontalLine() {
        val layoutInflater = LayoutInflater.from(context)
        layout!!.addView(
                layoutInflater.inflate(R.layout.horizontal_line, layout, false)
        )
    }

    /**
     * Listeners are detached in onDestroy, not onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeListeners()
    }

    /**
     * A tags holder may be both in the list and in filterCategoryHolder. Its second
     * removeListeners call does nothing, because the first call clears the stored listener.
     */
    private fun removeListeners() {
        filterCategoryHolders.forEach { it.removeListeners() }
        filterCategoryHolders.clear()
        if (filterCategoryHolder != null) {
            filterCategoryHolder!!.removeListeners()
            filterCategoryHolder = null
        }
    }

    private fun styleUIForContrastMode() {
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            // The default appearance keeps the background set in the layout; other contrast modes
            // replace it with Background3.
            Themer.applyBackground(view!!.findViewById(R.id.agendaFiltersSV)!!, NullNode.instance, ContrastModeColor.Background3)
        }
    }

    private fun updateAgendaFilters() {
        val agendaFragmentNavController = NavHostFragment.findNavController(this)
        // If there is no current entry, nothing is published.
        val agendaFragmentBackStackEntry = agendaFragmentNavController.currentBackStackEntry ?: return
        // Stores the filterCategories list object itself, under the same key used to read the
        // arguments.
        agendaFragmentBackStackEntry.savedStateHandle.set(FILTERS_CATEGORY_ARG, filterCategories)
    }

    private fun showOrHideClearAll() {
        // Options that are null count as empty. any stops at the first selected option.
        val options = filterCategories.asSequence().flatMap { it.options.orEmpty().asSequence() }

        isAnyFilterSelected = options.any { it.isSelected }

        if (isAnyFilterSelected) showClearAllButton() else hideClearAllButton()
    }

    private fun showClearAllButton() {
        clearAll!!.visibility = View.VISIBLE
    }

    private fun hideClearAllButton() {
        // INVISIBLE rather than GONE, so the button keeps its space and the layout does not shift
        // when it toggles.
        clearAll!!.visibility = View.INVISIBLE
    }

    private fun closeFragment() {
        NavHostFragment.findNavController(this).popBackStack()
    }

    /**
     * itemView must contain the title, options and headerLayout ids; otherwise the !! lookups
     * throw during construction.
     */
    abstract class BaseFilterCategoryViewHolder<VG : ViewGroup>(itemView: View) {

        var itemView: View = itemView
        var title: TextView = itemView.findViewById<TextView>(R.id.title)!!
        var optionsLayout: VG = itemView.findViewById<VG>(R.id.options)!!
        var headerLayout: RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.headerLayout)!!

        abstract fun removeListeners()

        abstract fun addOptions(options: List<FilterCategory.FilterOption>)
    }

    /**
     * An inner class, so it can reach the fragment's context, layout, contrastModeHelper and
     * showOrHideClearAll.
     */
    inner class ListFilterCategoryViewHolder(itemView: View) : BaseFilterCategoryViewHolder<LinearLayout>(itemView) {

        private val switchThumbColors: ColorStateList
        private val switchTrackColors: ColorStateList

        init {
            // The thumb is white when the switch is unchecked (the negated state_checked) and the
            // primary colour when it is checked.
            switchThumbColors = ColorStateList(
                    arrayOf(
                            intArrayOf(-android.R.attr.state_checked),
                            intArrayOf(android.R.attr.state_checked)
                    ),
                    intArrayOf(
                            Color.WHITE,
                            Themer.getPrimaryColor().toInt()
                    )
            )
            resources
            // The track is grey when unchecked. When checked it is the primary colour with alpha
            // 138 out of 255, about 54% opaque.
            switchTrackColors = ColorStateList(
                    arrayOf(
                            intArrayOf(-android.R.attr.state_checked),
                            intArrayOf(android.R.attr.state_checked)
                    ),
                    intArrayOf(
                            0xFF9B9B9B.toInt(),
                            ColorUtils.setAlphaComponent(Themer.getPrimaryColor().toInt(), 138)
                    )
            )
        }

        override fun addOptions(options: List<FilterCategory.FilterOption>) {
            val layoutInflater = LayoutInflater.from(context)
            options.forEach { option ->
                (layoutInflater.inflate(R.layout.row_agenda_filter_item, layout, false) as SwitchCompat).apply {
                    setThumbTintList(switchThumbColors)
                    setTrackTintList(switchTrackColors)
                    text = option.label
                    if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                        setTextColor(
                                contrastModeHelper.resolveColor(ContrastModeColor.Foreground1, Color.WHITE)
                        )
                    }
                    contentDescription = option.label
                    isChecked = option.isSelected
                    // Also runs when clearAll unchecks the switch in code, so the model and Clear
                    // All stay in step there too.
                    setOnCheckedChangeListener { _, checked ->
                        isChecked = checked
                        option.isSelected = checked
                        showOrHideClearAll()
                    }

                    optionsLayout.addView(this)
                }
            }
        }

        /**
         * Switch rows register no view-tree listeners, so there is nothing to detach.
         */
        override fun removeListeners() {

        }
    }

    /**
     * Tag chips sit in a FlexboxLayout. When it first lays out taller than the threshold, it is
     * clamped to the threshold and a show-more label is shown; tapping the label expands it back
     * to the height recorded before clamping.
     */
    inner class TagsFilterCategoryViewHolder : BaseFilterCategoryViewHolder<FlexboxLayout> {

        private var heightExpandedInPixel: Int = 0
        private var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
        private var shouldExpand = false

        private val VIEW_HEIGHT_THRESHOLD_DP = 75
        /**
         * 75 dp converted with the system display density; for example, a density of 2.0 gives 150
         * px.
         */
        private var heightThresholdInPixel = (VIEW_HEIGHT_THRESHOLD_DP * Resources.getSystem().displayMetrics.density).toInt()

        private lateinit var showMoreLabel: TextView

        /**
         * initViews must run first, because initListeners uses the lateinit showMoreLabel.
         */
        constructor(itemView: View) : super(itemView) {
            initViews(itemView)
            initListeners()
        }

        private fun initViews(rootView: View?) {
            showMoreLabel = rootView!!.findViewById<TextView>(R.id.showMoreTextView)!!.apply {
                text = getTranslator().translate(I18N_FILTER_SHOW_ALL)
            }

            showMoreLabel.setTextColor(
                    if (getContrastModeHelper().appearance == ContrastModeHelper.Appearance.Default) Color.BLACK else
                        getContrastModeHelper().resolveColor(ContrastModeColor.Foreground1)
            )
        }

        private fun initListeners() {
            // A global layout listener runs on every layout pass, so the check sees the real
            // height after the chips have wrapped.
            onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { collapseTagViewEventually() }
            optionsLayout.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)

            // shouldExpand stops later layout passes from collapsing the block again once it is
            // expanded.
            showMoreLabel.setOnClickListener {
                shouldExpand = true
                ViewResizer.expand(optionsLayout, heightExpandedInPixel)
                hideExpandLabel()
            }
        }

        private fun showExpandLabel() {
            showMoreLabel.visibility = View.VISIBLE
        }

        private fun hideExpandLabel() {
            showMoreLabel.visibility = View.GONE
        }

        /**
         * The field is cleared before removal, so repeated calls do nothing.
         */
        override fun removeListeners() {
            if (onGlobalLayoutListener != null) {
                val listenerToBeRemoved = onGlobalLayoutListener
                onGlobalLayoutListener = null
                optionsLayout.viewTreeObserver.removeOnGlobalLayoutListener(listenerToBeRemoved)
            }
        }

        /**
         * Clamps on the first pass whose height exceeds the threshold. For example, at a threshold
         * of 150 px and a height of 400 px, 400 is saved and the height becomes 150. Later passes
         * measure exactly 150, which is not greater than the threshold, so the clamp is not
         * repeated.
         */
        private fun collapseTagViewEventually() {
            if (optionsLayout.height > heightThresholdInPixel && !shouldExpand) {
                heightExpandedInPixel = optionsLayout.height
                showExpandLabel()
                updateTagViewContainerHeight(heightThresholdInPixel)
            }
        }

        /**
         * Replaces the layout params entirely, which is why the margins (16 dp at the sides, 4 dp
         * on top, 0 at the bottom) are set again here.
         */
        private fun updateTagViewContainerHeight(newHeight: Int) {

            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, newHeight)
            val display = Resources.getSystem().displayMetrics
            val sixteenDPtoPixel = (16 * display.density).toInt()
            val fourDPtoPixel = (4 * display.density).toInt()
            val zeroDPtoPixel = (0 * display.density).toInt()
            params.setMargins(sixteenDPtoPixel, fourDPtoPixel, sixteenDPtoPixel, zeroDPtoPixel)
            optionsLayout.layoutParams = params
        }

        override fun addOptions(options: List<FilterCategory.FilterOption>) {
            // A 6 dp gap to the right of and below each chip.
            val tagMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f,
                    context!!.resources.displayMetrics).toInt()

            val defaultTextColor = ContextCompat.getColor(context!!, R.color.gray_profile)
            // Unselected text uses gray_profile, unless a contrast mode supplies Foreground1.
            val currentThemeTextColor = if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default)
                contrastModeHelper.resolveColor(ContrastModeColor.Foreground1, defaultTextColor) else defaultTextColor

            options.forEach { option ->
                val params = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 0, tagMargin, tagMargin)
                }
                ThemeHelper.getInstance().run {
                    TagView(context!!).apply {
                        layoutParams = params
                        text = option.label
                        setDefaultTextColor(currentThemeTextColor)
                        // The selected text and chip colours come from the option, falling back to
                        // gray_profile and the primary colour.
                        setSelectedTextColor(resolveColor(option.fontColor, defaultTextColor))
                        setColor(resolveColor(option.backgroundColor, Themer.getPrimaryColor().toInt()))
                        setTagSelected(option.isSelected)
                        // Flips the option's selection and the chip's visual state together, then
                        // updates Clear All.
                        setOnClickListener {
                            option.isSelected = !option.isSelected
                            setTagSelected(option.isSelected)

                            showOrHideClearAll()
                        }
                        optionsLayout.addView(this)
                    }

                }
            }

        }
    }

    companion object {
        /**
         * The same key is used for the incoming arguments and for the savedStateHandle result.
         */
        const val FILTERS_CATEGORY_ARG = "FiltersCategory"
        const val FILTERS_LIST_ID_ARG = "FiltersListId"

        private const val I18N_FILTER_TITLE = "agenda_nav.filters.title"
        private const val I18N_FILTER_CLEAR_ALL = "agenda_nav.filters.clear_all"
        private const val I18N_FILTER_APPLY = "agenda_nav.filters.apply_filters"
        private const val I18N_FILTER_SHOW_ALL = "agenda_nav.filters.show_all"
    }
}
