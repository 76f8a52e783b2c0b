/*
 * Shows one agenda day as a paged list, scrolls once to the session running now (or the one just
 * before the next session today), and swaps in an empty state when loading fails. A view model
 * built from the parent AgendaProvider, this day's first page and the offline flag supplies a
 * paging flow, and subscribe feeds that flow into the adapter. A second collector watches load
 * states to drive the progress bar, the one-time scroll and the list/empty-state switch. Three
 * broadcast actions and the content update manager's flow trigger refreshes. onViewCreated must
 * assign firstPage before subscribe first touches viewModel.
 */
package com.prirero.android.fragments.agenda

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.R
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.databinding.FragmentAgendaListBinding
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import o.AgendaLoadStateAdapter
import common.AppContextHolder
import common.ServiceLocator
import common.DrawableUtils
import common.ErrorReporter
import o.ImageLoader
import androidx.core.widget.ImageViewCompat
import o.makeGone
import o.setVisibleOrGone
import o.show
import org.joda.time.LocalDate

// Paged list of the sessions of a single agenda day.
class AgendaDayFragment : CoreFragment(R.layout.fragment_agenda_list) {
    /**
     * Stays -1 until onViewCreated reads it from saved state or arguments.
     */
    private var agendaDayIndex: Int = -1
    private var isInOfflineMode = true
    private val contrastModeHelper = ServiceLocator.createContrastModeHelper()

    /**
     * The factory reads this when viewModel is first accessed, so reading viewModel before
     * onViewCreated assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var firstPage: Map<String, Any>

    /**
     * The factory runs lazily, on first access only. It casts the parent fragment to
     * AgendaProvider, so any other parent throws ClassCastException.
     */
    private val viewModel: AgendaDayViewModel by viewModels(
        factoryProducer = {
            AgendaDayViewModel.Factory(
                requireParentFragment() as AgendaProvider,
                firstPage,
                isInOfflineMode
            )
        }
    )

    /**
     * The adapters belong to the fragment instance, not the view, so a recreated view reattaches
     * the same adapter and its loaded pages.
     */
    internal lateinit var pagingAdapter: AgendaDayRecyclerAdapter
    private lateinit var concatAdapter: ConcatAdapter
    private var _binding: FragmentAgendaListBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; outside that window the !! throws.
     */
    internal val binding get() = _binding!!

    /**
     * Becomes true on the first completed refresh. It is never reset, so the auto-scroll happens
     * once per fragment instance, even across view recreation.
     */
    internal val listScrolled = AtomicBoolean(false)

    override fun getViewName(): String? = "agenda/calendar"

    override fun setTitle() {
        /*NOOP*/
    }

    /**
     * Each of the three actions refreshes the adapter, but rowsUpdated does so only when the
     * intent carries a "data" extra. Intents without an action, or with any other action, are
     * ignored.
     */
    private val updateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action: String = intent.action ?: return
            @Suppress("UNCHECKED_CAST")
            val payload = intent.getSerializableExtra("data") as HashMap<String, Any>?
            when (action) {
                "queryUpdated" -> {
                    pagingAdapter.refresh()
                }

                "rowsUpdated" -> if (payload != null) {
                    pagingAdapter.refresh()
                }

                "slotUpdated" -> {
                    pagingAdapter.refresh()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Saved state takes precedence over arguments. Arguments exist only when the fragment
        // comes from newInstance, otherwise the !! throws.
        isInOfflineMode = savedInstanceState?.getBoolean(IS_IN_OFFLINE_MODE) ?: arguments!!.getBoolean(IS_IN_OFFLINE_MODE)
        agendaDayIndex = savedInstanceState?.getInt(KEY_AGENDA_DAY_INDEX) ?: arguments!!.getInt(KEY_AGENDA_DAY_INDEX)

        firstPage = (parentFragment as AgendaProvider).getFirstPage(agendaDayIndex)

        _binding = FragmentAgendaListBinding.bind(view)

        // The guard creates the adapter only once per fragment instance, which keeps listScrolled
        // and the loaded data consistent across views.
        if (!::pagingAdapter.isInitialized) {
            // Falls back to an empty title when the parent is not an AgendaProvider or returns no
            // day info.
            val dayTitle = (parentFragment as? AgendaProvider)?.getSimpleDayInfo(agendaDayIndex)?.toString() ?: ""
            pagingAdapter = AgendaDayRecyclerAdapter(isInOfflineMode, dayTitle)
            concatAdapter = pagingAdapter.withLoadStateFooter(AgendaLoadStateAdapter())
        }

        binding.recyclerView.adapter = concatAdapter

        themeViews()

        // The same receiver is registered under three separate filters, one per action.
        ServiceLocator.getApplicationContext().registerReceiver(updateReceiver, IntentFilter("queryUpdated"))
        ServiceLocator.getApplicationContext().registerReceiver(updateReceiver, IntentFilter("rowsUpdated"))
        ServiceLocator.getApplicationContext().registerReceiver(updateReceiver, IntentFilter("slotUpdated"))

        subscribe()
    }

    private fun subscribe() {
        // Shown immediately, because no load state has arrived yet; the load-state collector hides
        // it later.
        binding.progressBar.show()
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            // collectLatest cancels an unfinished submitData when a newer PagingData arrives.
            viewModel.flow.collectLatest {
                pagingAdapter.submitData(it)
            }
        }
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            pagingAdapter.loadStateFlow.collectLatest { loadStates ->
                binding.progressBar.setVisibleOrGone(loadStates.refresh is LoadState.Loading)

                // getAndSet lets only the first NotLoading refresh scroll; later refreshes keep
                // the user's position.
                if (loadStates.refresh is LoadState.NotLoading && listScrolled.getAndSet(true) == false) {
                    val currentSessionId = pagingAdapter.findCurrentOrNextSessionId()
                    // Yields the index of the last row whose id matches, or 0 when nothing
                    // matches, including the "" fallback id. Example: ids [a, b, a] with target a
                    // gives 2.
                    val currentSessionIndex = pagingAdapter.snapshot().items.foldIndexed(0) { index, acc, baseAgendaRowInfo ->
                        if (baseAgendaRowInfo.id == currentSessionId) max(acc, index) else acc
                    }

                    // Only scroll while the fragment is still attached to a context
                    context?.also {
                        binding.recyclerView.scrollToPosition(currentSessionIndex)
                        // Move back a little so the target row isn't flush with the top edge
                        val hackyPaddingMargin = (16 * Resources.getSystem().displayMetrics.density).toInt()
                        binding.recyclerView.scrollBy(0, -hackyPaddingMargin)
                    }
                }

                // Only a refresh error shows the empty state; Loading and NotLoading both show the
                // list.
                if (loadStates.refresh is LoadState.Error) {
                    showNoData()
                } else {
                    hideNoData()
                }
            }
        }

        // Collection pauses while the fragment is not resumed. mapNotNull drops updates with an
        // empty uuid list, so only non-empty updates refresh. launchIn(this) ties the collector to
        // this resumed-scoped coroutine.
        viewLifecycleOwner.lifecycle.coroutineScope.launchWhenResumed {
            ServiceLocator.getContentUpdateManager().contentUpdatesFlow
                .mapNotNull { contentUUIDs -> contentUUIDs.uuids.firstOrNull() }
                .onEach {
                    pagingAdapter.refresh()
                }.launchIn(this)
        }
    }

    /**
     * Timestamps are treated as epoch seconds. Rows missing either timestamp are excluded before
     * both searches.
     */
    internal fun AgendaDayRecyclerAdapter.findCurrentOrNextSessionId(): String {
        val snapshot = snapshot().items
        val now = System.currentTimeMillis() / 1000
        val sessionsToday = snapshot.filter {
            it.startTimestamp != null && it.endTimestamp != null
        }
        // The last session that is running right now
        val currentSession = sessionsToday.lastOrNull {
            it.endTimestamp!!.toLong().let { endTime -> now <= endTime }
                    && it.startTimestamp!!.toLong().let { startTime -> startTime <= now }
        }

        if (currentSession != null)
            return currentSession.id

        // Otherwise the row before the first session starting later today
        val today = LocalDate((now * 1000))
        var nextSessionIndex = sessionsToday.indexOfFirst { baseAgendaRowInfo ->
            LocalDate(baseAgendaRowInfo.startTimestamp!!.toLong() * 1000).dayOfYear == today.dayOfYear
                    && baseAgendaRowInfo.startTimestamp!!.toLong() > now
        }

        // An empty id matches no row, so the scroll then goes to position 0.
        if (nextSessionIndex < 0)
            return ""

        // Steps back one row in the filtered list. If the first later-today session is at index 3,
        // the id at index 2 is returned; index 0 stays 0.
        nextSessionIndex = max(0, nextSessionIndex - 1)

        return sessionsToday[nextSessionIndex].id
    }

    override fun onResume() {
        super.onResume()

        (parentFragment as? AgendaNavFragment)?.let {
            // Pads 80 dp when the filter chip is visible, otherwise 8 dp, converted to pixels.
            // Padding changes only under an AgendaNavFragment parent.
            val bottomPadding = ((if (it.isFilterChipVisible()) 80 else 8) * Resources.getSystem().displayMetrics.density).toInt()
            binding.recyclerView.setPadding(0, 0, 0, bottomPadding)
        }
    }

    private fun themeViews() {
        val directives: JsonNode = navThemeDirectives
        binding.noDataDescription.setTypeface(Typeface.DEFAULT, Typeface.BOLD)

        Themer.themeView("list", binding.recyclerView, directives, ContrastModeColor.Background3)
        Themer.themeProgressBar("navigation_bar", binding.progressBar, directives)
    }

    internal fun showNoData() {
        // Returns silently without a parent. The !! throws if the provider has no empty-state
        // data.
        val parent = parentFragment as AgendaProvider? ?: return
        val emptyStateData = parent.emptyStateData!!
        val icon = emptyStateData.icon
        if (icon != null) {
            val eventUrl = try {
                // Icons containing "://" or starting with '/' are used as-is; others are appended
                // to the event's nodeUrl. An empty icon makes icon[0] throw, which is reported,
                // and the method returns before the label and list are updated.
                if (icon.contains("://") || icon[0] == '/') {
                    icon
                } else {
                    ServiceLocator.getAppSettings().prireRoEvent.nodeUrl + '/' + icon
                }
            } catch (e: Exception) {
                ErrorReporter.report(e)
                return
            }
            ImageLoader.loadImageWithCallback(
                eventUrl,
                binding.noDataImage,
                object : ImageLoader.ImageCallback() {
                    override fun onLoadingFailed(exception: Exception?) {
                        binding.noDataImage.makeGone()
                    }

                    // In non-default contrast appearances, the icon is tinted with Foreground2.
                    override fun onLoadingComplete(d: Drawable?) {
                        binding.noDataImage.show()
                        binding.noDataImage.setImageBitmap(DrawableUtils.toBitmap(d))

                        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default)
                            ImageViewCompat.setImageTintList(
                                binding.noDataImage,
                                ColorStateList.valueOf(contrastModeHelper.getColor(ContrastModeColor.Foreground2))
                            )
                    }
                }
            )
        } else {
            binding.noDataImage.makeGone()
        }

        val label = emptyStateData.label

        // The description appears only for a non-empty label, passed through the translator's
        // parse.
        if (label != null && label.isNotEmpty()) {
            Themer.themeText(
                null,
                binding.noDataDescription,
                NullNode.instance,
                ContrastModeColor.Foreground1
            )
            binding.noDataDescription.show()
            binding.noDataDescription.text = ServiceLocator.getTranslator().parse(parent.emptyStateData!!.label)
        } else {
            binding.noDataDescription.makeGone()
        }
        // The list is hidden whether or not an icon or label was shown.
        binding.recyclerView.makeGone()
    }

    /**
     * Reverses showNoData: the list comes back and both empty-state views are hidden.
     */
    internal fun hideNoData() {
        binding.recyclerView.show()
        binding.noDataImage.makeGone()
        binding.noDataDescription.makeGone()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both values are saved so onViewCreated can prefer them over arguments after recreation.
        outState.putInt(KEY_AGENDA_DAY_INDEX, agendaDayIndex)
        outState.putBoolean(IS_IN_OFFLINE_MODE, isInOfflineMode)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ServiceLocator.getApplicationContext().unregisterReceiver(updateReceiver)
        // Detaching the adapter lets the RecyclerView release its views while the fragment keeps
        // the adapter for the next view.
        binding.recyclerView.adapter = null
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(AppContextHolder.context)
            .unregisterReceiver(updateReceiver)
    }

    companion object {
        @JvmStatic
        fun newInstance(dayIndex: Int, isInOfflineMode: Boolean): AgendaDayFragment {
            return AgendaDayFragment().apply {
                arguments = bundleOf(
                    KEY_AGENDA_DAY_INDEX to dayIndex,
                    "with_toolbar" to false,
                    IS_IN_OFFLINE_MODE to isInOfflineMode
                )
            }
        }

        /**
         * These keys are shared by the creation arguments and the saved instance state.
         */
        const val KEY_AGENDA_DAY_INDEX = "AgendaDayFragment#AgendaDayIndex"
        const val IS_IN_OFFLINE_MODE = "AgendaDayFragment#IS_IN_OFFLINE_MODE"
    }
}
