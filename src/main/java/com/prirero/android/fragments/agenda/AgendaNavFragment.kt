package com.prirero.android.fragments.agenda

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import com.prirero.android.R
import com.prirero.android.databinding.FragmentAgendaNavBinding
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.DataSource
import com.prirero.android.models.agenda.CalendarInfo
import com.prirero.android.models.agenda.DayInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import common.AppContextHolder
import common.ErrorReporter
import core.NetworkStatus
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import o.DayCalendarView
import org.joda.time.LocalDate

/**
 * The agenda_nav screen (NavDirectionsType.AgendaNav), laid out by fragment_agenda_nav: a strip of
 * the agenda's days over a pager of day pages (AgendaDayFragment), its children, for which it is
 * the AgendaProvider. The days come from the agenda's calendar ("agenda/calendar", the day pages'
 * view name, with the doc's data source params); a day page loads its sessions from the doc's data
 * source, page by page. Without a connection the pages read the event's offline agenda. Filters
 * handed back by the filters screen (AgendaFiltersFragment) narrow the pages and show the chip.
 */
class AgendaNavFragment : NavFragment<NavDoc, Any>(R.layout.fragment_agenda_nav), AgendaProvider {

    private var calendar: CalendarInfo? = null
    private var filters: List<FilterCategory>? = null
    private val isInOfflineMode by lazy { !NetworkStatus.isOnline() }
    private var binding: FragmentAgendaNavBinding? = null
    private var pageListener: ViewPager.OnPageChangeListener? = null

    override fun getAgendaNavDoc(): NavDoc = navDoc

    override fun getFirstPage(dayIndex: Int): Map<String, Any> = calendar?.days?.getOrNull(dayIndex)?.firstPage ?: emptyMap()

    override fun getSimpleDayInfo(dayIndex: Int): String? = calendar?.days?.getOrNull(dayIndex)?.label

    /** The agenda's layout has no search field. */
    override fun getSearchText(): String? = null

    override fun getFilters(): List<FilterCategory>? = filters

    /** What a day without sessions shows; the calendar's, or nothing to show. */
    override val emptyStateData: CalendarInfo.EmptyState?
        get() = calendar?.emptyState ?: CalendarInfo.EmptyState()

    /** Whether the chip of the applied filters shows over the day pages. */
    fun isFilterChipVisible(): Boolean = binding?.appliedFiltersChip?.visibility == View.VISIBLE

    /** Loads the agenda's calendar (the stored one when the node can't be reached). */
    suspend fun loadCalendar(): CalendarInfo? {
        val source = ObjectMapperFactory.getObjectMapper().convertValue(
            mapOf("source_type" to "js", "js_path" to CALENDAR_PATH, "params" to navDoc.dataSource.params),
            DataSource::class.java
        )
        calendar = try {
            SourceLoader(source, navDoc.id).load<CalendarInfo>(isHome = false).firstOrNull()
        } catch (e: Exception) {
            ErrorReporter.report(e)
            null
        }
        return calendar
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentAgendaNavBinding.bind(view.findViewById(R.id.swipeRefreshLayout)!!)
        this.binding = binding
        binding.appliedFiltersChip.visibility = View.GONE
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = false
            showDays()
        }
        showDays()

        // The filters screen hands the applied filters back through this screen's back stack entry.
        NavHostFragment.findNavController(this).currentBackStackEntry?.savedStateHandle
            ?.getLiveData<ArrayList<FilterCategory>>(AgendaFiltersFragment.FILTERS_CATEGORY_ARG)
            ?.observe(viewLifecycleOwner) { applyFilters(it) }
    }

    private fun showDays() {
        val binding = binding ?: return
        binding.loadingProgressBar.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            val days = loadCalendar()?.days.orEmpty()
            binding.loadingProgressBar.visibility = View.GONE
            binding.noDataDescription.visibility = if (days.isEmpty()) View.VISIBLE else View.GONE
            binding.sessionsPager.adapter = DayPagesAdapter(days.size)
            showDayStrip(binding, days)
        }
    }

    /** The strip of days above the pages: a tap shows the day's page, a swipe selects its day. */
    private fun showDayStrip(binding: FragmentAgendaNavBinding, days: List<CalendarInfo.Day>) {
        val strip = DayCalendarView(requireContext())
        binding.flCalendar.removeAllViews()
        binding.flCalendar.addView(strip)
        strip.setDays(days.map { day ->
            val date = day.date?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
            DayInfo(date?.dayOfMonth ?: 0, date?.dayOfWeek()?.asShortText ?: "", day.label ?: "")
        })
        strip.selectedPosition = binding.sessionsPager.currentItem
        strip.setListener { position -> binding.sessionsPager.currentItem = position }
        pageListener?.let { binding.sessionsPager.removeOnPageChangeListener(it) }
        val listener = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                strip.selectedPosition = position
                strip.adapter?.notifyDataSetChanged()
                strip.scrollToSelectedDay()
            }
        }
        pageListener = listener
        binding.sessionsPager.addOnPageChangeListener(listener)
    }

    /** Keeps the filters for the next pages, shows the chip while any option is selected and reloads the pages. */
    internal fun applyFilters(applied: List<FilterCategory>) {
        filters = applied
        val selected = applied.flatMap { it.options.orEmpty() }.filter { it.isSelected }.mapNotNull { it.label }
        binding?.appliedFiltersChip?.let { chip ->
            chip.text = selected.joinToString(", ")
            chip.visibility = if (selected.isEmpty()) View.GONE else View.VISIBLE
        }
        // The day pages refresh on this broadcast.
        AppContextHolder.context.sendBroadcast(Intent("queryUpdated"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        pageListener = null
    }

    /** One day page a day of the calendar. */
    private inner class DayPagesAdapter(private val count: Int) :
        FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = count

        override fun getItem(position: Int) = AgendaDayFragment.newInstance(position, isInOfflineMode)

        override fun getPageTitle(position: Int): CharSequence? = getSimpleDayInfo(position)
    }

    companion object {
        /** Where the agenda's days are asked for: the day pages' view name. */
        const val CALENDAR_PATH = "agenda/calendar"
    }
}
