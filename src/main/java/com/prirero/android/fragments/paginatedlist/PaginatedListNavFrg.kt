/*
 * Shows a paged list described by a navigation document, with optional search and filter menu
 * entries, and runs the document's navigation events when a row is tapped. The view model, built
 * from that document, holds the search query, filter state and paging data. The fragment writes
 * search text and filter resets into it, and collects its flows to feed the adapter, the loading
 * bar and the swipe-refresh spinner. The adapter's refresh load state decides whether the list or
 * the no-data panel is shown. The binding exists only between onViewCreated and onDestroyView, so
 * anything that touches it is tied to the view lifecycle.
 */
package com.prirero.android.fragments.paginatedlist

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.R
import com.prirero.android.databinding.FragmentPaginatedListNavBinding
import com.prirero.android.fragments.paginatedlist.filters.RemoteFiltersFragment
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import shared.PaginatedListAdapter
import shared.PaginatedListViewModel
import shared.hideKeyboardFromActivity
import shared.makeGone
import shared.setVisibleOrGone
import shared.show

class PaginatedListNavFrg : NavFrg<DecoratedNavDoc>(R.layout.fragment_paginated_list_nav) {

    /**
     * Created on first access through a factory that takes navDoc, so navDoc must be readable by
     * the time the menu or the view is first set up.
     */
    private val viewModel: PaginatedListViewModel by viewModels {
        PaginatedListViewModel.Factory(navDoc)
    }

    private var searchView: SearchView? = null

    @get:VisibleForTesting
    internal val paginatedListAdapter: PaginatedListAdapter by lazy {
        PaginatedListAdapter(navDoc).apply {
            rowClickListener = object : PaginatedListAdapter.RowClickListener {
                override fun onRowClick(info: BaseRowInfo?) {
                    if (info != null) {
                        executeEvents((navDoc as DecoratedNavDoc).navEventSpecs, info.rawData)
                    }
                }
            }
        }
    }

    // Pauses image loading while the list is being dragged and resumes it once scrolling stops
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // Other states, such as settling after a fling, leave Glide as it is, so requests
            // paused by a drag stay paused until the list is idle.
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    Glide.with(requireContext()).resumeRequests()
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    Glide.with(requireContext()).pauseRequests()
                }
            }
        }
    }

    private var _binding: FragmentPaginatedListNavBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView.
     */
    @VisibleForTesting private val binding get() = _binding!!

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // If inflation yields no menu, setup stops here, and search, filters and menu theming are
        // all skipped.
        val inflatedMenu =
            inflateMenu(R.menu.list_nav_options) ?: return
        initSearchMenu(inflatedMenu)
        // The filter item is looked up in the menu passed in, while search uses the menu that
        // inflateMenu returned.
        initFiltersMenu(menu)
        Themer.applyMenuTheme(menu, ContrastModeColor.Primary)
    }

    private fun initSearchMenu(menu: Menu) {
        val searchMenuItem = menu.findItem(R.id.menu_search)
        if (!shouldDisplaySearch()) {
            searchMenuItem?.isVisible = false
            return
        }
        // searchView stays null if the action view is not a SearchView; the no-results button's
        // query reset then does nothing.
        searchView = searchMenuItem.actionView as? SearchView
        searchView?.let { searchView ->
            Themer.applySearchViewTheme(searchView, ContrastModeColor.Primary)
            // A query kept by the view model is restored after recreation. Submitting it calls
            // onQueryTextSubmit, which stores the same value again and hides the keyboard;
            // clearFocus keeps the expanded field from taking focus.
            if (viewModel.searchQuery.value.isNotEmpty()) {
                searchView.setQuery(viewModel.searchQuery.value, true)
                searchView.isIconified = false
                searchView.clearFocus()
            }
            searchView.setOnQueryTextFocusChangeListener { _, isFocused ->
                // Collapses the search when it loses focus without a search string
                if (!isFocused && searchView.query.isEmpty()) {
                    searchView.onActionViewCollapsed()
                }
            }
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Every keystroke updates the view model query; returning true marks the event as
                // handled.
                override fun onQueryTextChange(newText: String): Boolean {
                    viewModel.setSearchQuery(newText)
                    return true
                }

                override fun onQueryTextSubmit(query: String): Boolean {
                    viewModel.setSearchQuery(query)
                    activity.hideKeyboardFromActivity()
                    searchView.clearFocus()
                    return true
                }
            })
        }
    }

    private fun initFiltersMenu(menu: Menu) {
        val filtersMenuItem = menu.findItem(R.id.menu_filtering_trigger)

        addFiltersMenu(filtersMenuItem)
    }

    private fun addFiltersMenu(filtersMenuItem: MenuItem?) {
        filtersMenuItem ?: return
        if (!shouldAddFilterMenu()) {
            filtersMenuItem.isVisible = false
            return
        }

        // The icon counts as selected only if some filter value is neither null nor empty; for
        // example {a: null, b: ""} gives the unselected icon.
        val filtersApplied = viewModel.filterState.value.filters.any { !it.value.isNullOrEmpty() }

        val icon =
            if (filtersApplied) R.drawable.ic_filter_selected
            else R.drawable.ic_filter_unselected

        filtersMenuItem.setIcon(icon)

        Themer.applyMenuItemTheme(filtersMenuItem, ContrastModeColor.Primary)
        filtersMenuItem.setOnMenuItemClickListener {
            showFilterFragment()
            // Returning `true` tells the system that this case is fully handled, so no further
            // ones need to process it
            return@setOnMenuItemClickListener true
        }
    }

    /**
     * The menu needs a non-empty list under the "filters" key and a non-null document id; a
     * non-list value under "filters" counts as absent.
     */
    private fun shouldAddFilterMenu(): Boolean =
        !((navDoc as DecoratedNavDoc).remoteDsFilters?.get("filters") as? List<*>).isNullOrEmpty() && navDoc.id != null

    private fun shouldDisplaySearch(): Boolean {
        val remoteDsFilters = (navDoc as DecoratedNavDoc).remoteDsFilters ?: return false
        // A missing "search" entry, or one that is not a Boolean, turns search off.
        return remoteDsFilters["search"] as? Boolean ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentPaginatedListNavBinding.bind(view)
        themeUIForContrastMode(binding)

        binding.refreshLayout.setOnRefreshListener {
            // The spinner state is emitted before the invalidate request. tryEmit does not suspend
            // and returns false if the flow cannot take the value.
            viewModel.refreshingState.tryEmit(true); viewModel.invalidateRequests.tryEmit(Unit)
        }
        binding.list.apply {
            adapter = paginatedListAdapter
            addOnScrollListener(scrollListener)
            // Grid mode uses two columns; otherwise the list is a single vertical column.
            layoutManager =
                if (navDoc.useGridLayout()) GridLayoutManager(
                    context,
                    2,
                    RecyclerView.VERTICAL,
                    false
                ) else LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        // Refresh events reach adapter.refresh only while the view is resumed; collection is
        // suspended at other times.
        viewLifecycleOwner.lifecycle.coroutineScope.launchWhenResumed {
            viewModel.refreshEvents.collect { invalidateDataSource() }
        }

        viewLifecycleOwner.lifecycle.coroutineScope.launchWhenResumed {
            viewModel.isRefreshing.collect {
                binding.refreshLayout.isRefreshing = it
            }
        }

        // Unlike the other collectors this uses plain launch, so it runs as long as the view
        // lifecycle scope lives. A state with null pagingData still updates the progress bar but
        // keeps the adapter's current content.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewModel.uiState.collect { state ->
                setVisibleOrGone(binding.loadingProgressBar, state.isLoading)
                val pagingData = state.pagingData ?: return@collect
                paginatedListAdapter.submitData(pagingData)
            }
        }

        viewLifecycleOwner.lifecycle.coroutineScope.launchWhenResumed {
            // Only the refresh load state is watched, and distinctUntilChanged drops repeats of
            // the same state.
            paginatedListAdapter.loadStateFlow.map { it.refresh }.distinctUntilChanged().collectLatest { loadState ->
                handleLoadState(loadState)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter and scroll listener live longer than the view, so they are detached here,
        // along with the button listener that captures the binding, before the binding is
        // released.
        binding.list.adapter = null
        binding.list.removeOnScrollListener(scrollListener)
        binding.noDataLayout.noDataButton.setOnClickListener(null)
        _binding = null
    }

    /**
     * The button is hidden on every state change and shown again by setNoDataView only for errors
     * that offer an action. An error that is not a PaginatedListError leaves the panel shown with
     * the text it last had.
     */
    private fun handleLoadState(loadState: LoadState) {
        val isError = loadState is LoadState.Error
        setVisibleOrGone(binding.list, !isError)
        setVisibleOrGone(binding.noDataLayout.noDataCL, isError)
        setVisibleOrGone(binding.noDataLayout.noDataImg, isError)
        setVisibleOrGone(binding.noDataLayout.noDataTitle, isError)
        setVisibleOrGone(binding.noDataLayout.noDataDescription, isError)
        makeGone(binding.noDataLayout.noDataButton)
        if (!isError) {
            return
        }

        when (val error = (loadState as LoadState.Error).error) {
            is PaginatedListError -> setNoDataView(binding, error)
        }
    }

    private fun setNoDataView(binding: FragmentPaginatedListNavBinding, error: PaginatedListError) {
        val title: String
        val subtitle: String
        val button: String

        // The three branches must each assign all three values; a new PaginatedListError subtype
        // needs its own branch here and in the click handler.
        when(error) {
            PaginatedListError.NoResultsForFilters -> {
                title = trHelper.translate("list_nav.noresults.title")
                subtitle = trHelper.translate("list_nav.noresults.subtitle")
                button = trHelper.translate("list_nav.noresults.button")
            }
            PaginatedListError.NoResultsForSearchQuery -> {
                title = trHelper.translate("list_nav.nosearchresults.title")
                subtitle = trHelper.translate("list_nav.nosearchresults.subtitle")
                button = trHelper.translate("list_nav.nosearchresults.button")
            }
            PaginatedListError.NoData -> {
                title = trHelper.translate("list_nav.nocontents.title")
                subtitle = trHelper.translate("list_nav.nocontents.subtitle")
                button = ""
            }
        }

        // NoData offers no action, so its button stays hidden and gets empty text.
        if (error !is PaginatedListError.NoData) {
            show(binding.noDataLayout.noDataButton)
        }
        binding.noDataLayout.noDataTitle.text = title
        binding.noDataLayout.noDataDescription.text = subtitle
        binding.noDataLayout.noDataButton.text = button

        // Replaced on each error. Clearing the query with setQuery("", false) triggers
        // onQueryTextChange, which resets the view model query without submitting.
        binding.noDataLayout.noDataButton.setOnClickListener {
            when (error) {
                PaginatedListError.NoResultsForFilters -> {
                    viewModel.filterSelection.selectedFilters.update { emptyMap() }
                }
                PaginatedListError.NoResultsForSearchQuery -> {
                    searchView?.setQuery("", false)
                    searchView?.clearFocus()
                }
                PaginatedListError.NoData -> {}
            }
        }
    }

    private fun showFilterFragment() {
        // The filter screen receives arguments built from the same navigation document.
        val args = RemoteFiltersFragment.makeArguments(navDoc)

        NavHostFragment.findNavController(this).navigate(
            R.id.to_fragment_remote_filter,
            args
        )
    }

    private fun invalidateDataSource() {
        // Tells the adapter to reload the list from its first page.
        paginatedListAdapter.refresh()
    }

    private fun themeUIForContrastMode(binding: FragmentPaginatedListNavBinding) {
        val appearance = contrastModeHelper.appearance
        // With the default appearance the layout's own styling is left unchanged.
        if (appearance != ContrastModeHelper.Appearance.Default) {
            Themer.applyViewTheme(binding.list, NullNode.instance, ContrastModeColor.Background4)
            Themer.applyTextTheme(
                null,
                binding.noDataLayout.noDataTitle,
                NullNode.instance,
                ContrastModeColor.Foreground1
            )
            Themer.applyTextTheme(
                null,
                binding.noDataLayout.noDataDescription,
                NullNode.instance,
                ContrastModeColor.Foreground2
            )
            Themer.applyLayoutTheme(
                null,
                binding.noDataLayout.noDataCL,
                NullNode.instance,
                ContrastModeColor.Background4
            )
        }
    }

    /**
     * Opts this fragment into the host's options menu, which leads to onCreateOptionsMenu being
     * called.
     */
    override fun providesOptionsMenu(): Boolean = true

    companion object {
        /**
         * Static wrapper for Java callers around navDocArgs.
         */
        @JvmStatic
        fun bundleFromNavDoc(navDoc: NavDoc): Bundle = navDocArgs(navDoc)

        /**
         * Puts the document under the key "nav_doc".
         */
        fun navDocArgs(navDoc: NavDoc) = bundleOf(
            "nav_doc" to navDoc
        )
    }
}
