/*
 * Shows a list-style nav document in a RecyclerView, with optional search, header tag filters and
 * swipe actions on rows. On view creation the fragment builds a ListNavPresenter, then loads rows
 * from the document's source loader as a Flow turned into LiveData. Each non-empty emission is
 * converted to BaseRowInfo objects, appended to the fragment's own list and to the adapter, and
 * used to build filter choices. Search text from the menu's SearchView is kept in searchQuery,
 * handed to the presenter's scheduleSearch, and survives recreation through the saved state
 * bundle. Reloads from pull-to-refresh or app reload broadcasts go back through the source loader,
 * whose LiveData observer refreshes the list.
 */
package com.prirero.android.fragments

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.core.view.children
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.prirero.android.R
import com.prirero.android.adapters.listviews.FilteringFinishedListener
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver
import com.prirero.android.cardblock.elements.tag.TagView
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import shared.KeyboardHelper
import shared.SwipeActionHelper
import presenters.ListNavPresenter
/**
 * Implements FilteringFinishedListener so a filtering result can switch the view to its no-results
 * state.
 */
class ListNavFragment :
    FilterableNavFragment<DecoratedNavDoc, ListNavPresenter>(),
    FilteringFinishedListener {

    /**
     * Rows appended from the source since this instance was created; addListSourceItems creates it
     * when first needed and only adds to it. onCreateView checks it, together with listLiveData,
     * to choose between a fresh load and reloading the existing loader.
     */
    @JvmField
    var baseRowInfos: MutableList<BaseRowInfo>? = null
    private var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null
    /**
     * Current search text, seeded in onCreate and written by the SearchView listeners; null or
     * empty means no search, which collapses the search view and lets the filter menu item be
     * hidden.
     */
    private var searchQuery: String? = ""
    /**
     * Header tag currently drawn as selected; null until setHeaderFilterSelectionStatus picks one,
     * and the click listeners rely on it being set.
     */
    private var selectedHeaderFilter: TagView? = null
    private var headerFiltersContainer: LinearLayout? = null
    private var headerFilterLayout: LinearLayout? = null
    private var filteredAdapterObserver: RecyclerView.AdapterDataObserver? = null
    /**
     * Attached to the RecyclerView in onCreateView and detached in onDestroyView, so it never
     * holds a view from an earlier lifecycle.
     */
    private val itemTouchHelper = SwipeActionHelper(SwipeActionsCallback(this))
    /**
     * Restores a swiped row: notifying a change at the holder's position redraws it, then the
     * helper clears its own swipe state for that holder.
     */
    internal val resetPosition: (RecyclerView.ViewHolder) -> Unit = { holder ->
        navView!!.getAdapter()!!.notifyItemChanged(holder.absoluteAdapterPosition)
        itemTouchHelper.resetItem(holder)
    }
    /**
     * Shows a short translated network error on the list when the source flow fails; does nothing
     * if the view holder or RecyclerView is gone.
     */
    internal val onASError: () -> Unit = {
        navView?.getListViewHolder()?.recyclerView?.let { recyclerView ->
            Snackbar.make(recyclerView, getTrHelper().translate("general.network_error"), Snackbar.LENGTH_SHORT).show()
        }
    }
    /**
     * True only until the first non-empty emission; getAndSet(false) passes true once as
     * fromMemoryCache and false on every later emission.
     */
    internal val firstLoad = AtomicBoolean(true)
    private lateinit var sourceLoader: SourceLoader
    private lateinit var listLiveData: LiveData<List<Map<String, Any>>>
    /**
     * A non-empty list is converted and appended in a coroutine tied to the view lifecycle; an
     * empty list swaps the list for the no-content state. The refresh spinner stops in both cases,
     * before the launched coroutine has run.
     */
    private val sourceObserver = Observer<List<Map<String, Any>>> { items ->
        if (items.isNotEmpty()) {
            viewLifecycleOwner.lifecycleScope.launch {
                addListSourceItems(BaseRowInfo.constructBaseRowInfoListFromItems(items, getTrHelper()), firstLoad.getAndSet(false))
                hideFilterMenuItemEventually()
                onDsLoadFinished()
            }
        } else {
            navView!!.hideList()
            navView!!.showNoContent()
        }
        navView!!.getListViewHolder().swipeRefreshLayout?.isRefreshing = false
    }

    companion object {
        /**
         * A tag for section X gets the content description "header filter X".
         */
        const val HEADER_FILTER_CONTENT_DESCRIPTION_PREFIX = "header filter "
        /**
         * Maximum search view width in dp; at density 2.0 initSearchView turns it into 400 px.
         */
        private const val MAX_SEARCH_VIEW_WIDTH_DP = 200
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated fragment takes the query from the bundle, not from the document; since the
        // key is written only when non-empty, an empty saved query becomes null here.
        searchQuery = if (savedInstanceState != null) savedInstanceState.getString("search_query") else navDoc.searchTerm
    }

    /**
     * Nothing beyond the superclass setup happens if inflateMenu returns null.
     */
    override fun setNavMenu() {
        super.setNavMenu()
        val menu = inflateMenu(R.menu.list_nav_options)
        if (menu != null) {
            initSearchMenu(menu)
            initFiltersMenu(menu)
            Themer.applyMenuIcons(menu)
        }
    }

    /**
     * Hides the search item when search should not be shown; otherwise titles it and configures
     * its action view. A missing search item ends setup, leaving searchView null.
     */
    private fun initSearchMenu(menu: Menu) {
        val showSearchMenu = shouldDisplaySearch()
        searchMenuItem = menu.findItem(R.id.menu_search)
        if (!showSearchMenu && searchMenuItem != null) {
            searchMenuItem!!.isVisible = false
        }
        if (showSearchMenu) {
            if (searchMenuItem == null) {
                return
            }
            searchMenuItem!!.title = getTrHelper().translate("general.search")
            initSearchView()
        }
    }

    private fun initSearchView() {
        // The action view must be a SearchView; any other view type throws ClassCastException
        // here.
        searchView = MenuItemCompat.getActionView(searchMenuItem) as SearchView
        searchView!!.maxWidth = (Resources.getSystem().displayMetrics.density * MAX_SEARCH_VIEW_WIDTH_DP).toInt()
        Themer.applySearchView(searchView)
        searchView!!.inputType = 131248
        // Listeners are attached before showSearchTextIfNecessary, so restoring a query with
        // submit set to true reaches onQueryTextSubmit and schedules the search.
        addSearchViewListeners()
        addAdapterObserver()
        initSearchQueryEventually()
        showSearchTextIfNecessary()
    }

    private fun initFiltersMenu(menu: Menu) {
        val filtersMenuItem = menu.findItem(R.id.menu_filtering_trigger)
        addFiltersMenu(filtersMenuItem)
    }

    /**
     * Header filters and search are exclusive: tags are offered only when search is not displayed
     * and the document asks for them.
     */
    fun shouldShowHeaderFilters(): Boolean {
        return !shouldDisplaySearch() && navDoc.showHeaderFilter()
    }

    fun hideHeaderFilters() {
        headerFiltersContainer!!.visibility = View.GONE
    }

    fun showHeaderFilters() {
        headerFiltersContainer!!.visibility = View.VISIBLE
    }

    /**
     * Builds one TagView per section, tagged with the section string so displayed views can be
     * matched by tag; each view gets its selection look and click listener, and is added only if
     * no displayed view already carries that tag.
     */
    fun addHeaderFilters(headerFilterSections: LinkedList<String>) {

        val alreadyDisplayedFilters = (headerFilterLayout?.children ?: emptySequence()).map { it.tag }

        for (filterSection in headerFilterSections) {
            val filterView = TagView(requireContext())
            filterView.tag = filterSection
            filterView.text = filterSection
            filterView.contentDescription = HEADER_FILTER_CONTENT_DESCRIPTION_PREFIX + filterSection
            setHeaderFilterSelectionStatus(headerFilterSections, filterView)
            setHeaderFilterListener(filterView)
            if (!alreadyDisplayedFilters.contains(filterSection)) {
                headerFilterLayout?.addView(filterView)
            }
        }
    }

    /**
     * A tag whose text matches the current selection takes over as the selection and reapplies
     * that header filter. Otherwise the translated "filters.all" tag becomes selected only while
     * nothing is selected, and every other tag is drawn unselected.
     */
    private fun setHeaderFilterSelectionStatus(headerFilterSections: LinkedList<String>, filterView: TagView) {
        if (selectedHeaderFilter != null && filterView.text == selectedHeaderFilter!!.text) {
            headerFilterSelected(filterView)
            selectedHeaderFilter = filterView
            navView!!.filterByHeader(selectedHeaderFilter!!.text.toString())
            return
        }

        val trHelper = getTrHelper()

        if (filterView.text == trHelper.translate("filters.all") && selectedHeaderFilter == null) {
            headerFilterSelected(filterView)
            selectedHeaderFilter = filterView
        } else {
            headerFilterUnselected(filterView)
        }

        // Falls back to "filters.all" when the selected section is gone: with sections [All, A]
        // and B selected, the All tag becomes selected and the list is filtered by it.
        if (selectedHeaderFilter != null && !headerFilterSections.contains(selectedHeaderFilter!!.text.toString()) && filterView.text == trHelper.translate("filters.all")) {
            navView!!.filterByHeader(filterView.text.toString())
            headerFilterSelected(filterView)
            selectedHeaderFilter = filterView
        }
    }

    private fun setHeaderFilterListener(filterView: TagView) {
        // Clicking another tag moves the selected look to it and filters the list by its text;
        // clicking the selected tag does nothing.
        filterView.setOnClickListener {
            if (filterView.text != selectedHeaderFilter!!.text) {
                headerFilterUnselected(selectedHeaderFilter!!)
                headerFilterSelected(filterView)
                selectedHeaderFilter = filterView
                navView!!.filterByHeader(filterView.text.toString())
            }
        }
    }

    /**
     * Selected tags use the theme primary color for fill and stroke with off-white text;
     * unselected ones use the light gray fill and stroke with dark gray text.
     */
    private fun headerFilterSelected(filterView: TagView) {
        filterView.setTextColor(ContextCompat.getColor(requireContext(), R.color.off_white))
        filterView.setTagBackgroundColor(Themer.getPrimaryColor())
        filterView.setTagStrokeColor(Themer.getPrimaryColor())
    }

    private fun headerFilterUnselected(filterView: TagView) {
        filterView.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_dark))
        filterView.setTagBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gray_light))
        filterView.setTagStrokeColor(ContextCompat.getColor(requireContext(), R.color.gray_light))
    }

    /**
     * Restores a non-empty query into the SearchView and submits it, expands the view, then clears
     * focus from the field.
     */
    fun showSearchTextIfNecessary() {
        if (TextUtils.isEmpty(searchQuery)) {
            return
        }
        searchView!!.setQuery(searchQuery, true)
        searchView!!.isIconified = false
        searchView!!.clearFocus()
    }

    fun addSearchViewListeners() {
        // Collapses the search view when it loses focus with no query, so an empty search does not
        // stay open.
        searchView!!.setOnQueryTextFocusChangeListener { view: View?, queryTextFocused: Boolean ->
            if (!queryTextFocused && TextUtils.isEmpty(searchQuery)) {
                searchView!!.onActionViewCollapsed()
            }
        }
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Each change updates the query and schedules a search; changes arriving while navView
            // is null are ignored and leave the stored query unchanged.
            override fun onQueryTextChange(newText: String): Boolean {
                if (navView == null) {
                    return true
                }
                searchQuery = newText
                searchingQuery()
                return true
            }

            // Submitting also hides the keyboard and shows the filter menu item, which
            // hideFilterMenuItemEventually keeps hidden only while no query is set.
            override fun onQueryTextSubmit(query: String): Boolean {
                KeyboardHelper.hideKeyboardFromActivity(requireActivity())
                searchQuery = query
                searchingQuery()
                searchView!!.clearFocus()
                showFilterMenuItem()
                return true
            }
        })
    }

    /**
     * Keeps the no-content state in step with the adapter's visible list after each full data
     * change; without a navView the observer is created but never registered, and onDestroyView
     * unregisters it.
     */
    private fun addAdapterObserver() {
        filteredAdapterObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                if (navView == null) {
                    return
                }
                if (navView!!.getAdapter()!!.getVisibleList().isEmpty()) {
                    navView!!.showNoContent()
                } else {
                    navView!!.hideNoData()
                }
            }
        }
        if (navView == null) {
            return
        }
        navView!!.getAdapter()!!.registerAdapterDataObserver(filteredAdapterObserver!!)
    }

    fun showFilterMenuItem() {
        // The item is shown only when shouldAddFilterMenu allows it; filtersMenuItem must already
        // be set.
        if (!filtersMenuItem!!.isVisible && shouldAddFilterMenu()) {
            filtersMenuItem!!.isVisible = true
        }
    }

    fun hideFilterMenuItemEventually() {
        // Runs after each non-empty emission and hides the filter item unless a search query is
        // active.
        if (filtersMenuItem!!.isVisible && searchQuery.isNullOrEmpty()) {
            filtersMenuItem!!.isVisible = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_list_nav)
        headerFiltersContainer = view!!.findViewById(R.id.header_filters_container)
        headerFilterLayout = view.findViewById(R.id.header_filter_layout)
        // The presenter and adapter come first because the load path, refresh listener and swipe
        // helper all use navView.
        navView = ListNavPresenter(this, navDoc, view)
        navView!!.setupAdapter(navDoc)
        navDoc.searchTemplate
        // Tapping the no-results state clears chosen filters and reapplies the emptied set,
        // bringing back the full list.
        navView!!.setNoResultsClickListener({
            if (filtersDocument != null) {
                filtersDocument!!.clearSelectedFilters()
            }
            navView!!.hideNoData()
            filtersDocument?.let { navView!!.applyFilters(it) }
        })
        // A fresh load starts when no LiveData exists yet or no rows were kept; otherwise the
        // existing loader reloads and the kept LiveData is observed again with the new view owner.
        if (!::listLiveData.isInitialized || baseRowInfos == null || baseRowInfos!!.isEmpty()) {
            navView!!.showList()
            sourceLoader = navDoc.sourceLoader!!
            // launchWhenStarted suspends the block until the view lifecycle reaches STARTED and
            // cancels it with that lifecycle.
            sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                val dataSourceLoader = sourceLoader
                // A home nav that is not preloaded waits before loading its source
                if (isHome && dataSourceLoader.delayedPreloadManager.isPreloadDelayEnabled()) {
                    delay(dataSourceLoader.configurationManager.preloadDelayMillis())
                }
                val listLiveData: LiveData<List<Map<String, Any>>> =
                    dataSourceLoader
                        .load<List<Map<String, Any>>>(false)
                        .catch {
                            onASError()
                        }.asLiveData()
                listLiveData.observe(viewLifecycleOwner, sourceObserver)
                // Kept on the fragment so a later view recreation can observe the same LiveData
                // instead of loading again.
                this@ListNavFragment.listLiveData = listLiveData
            }
        } else {
            sourceLoader.reload()
            listLiveData.observe(viewLifecycleOwner, sourceObserver)
        }
        // Indirect call on the nav view
        ListNavPresenter.dispatch(arrayOf<Any?>(navView), -1238725587, 1238725587, System.identityHashCode(navView))
        // Refresh only reloads; new data reaches the list through sourceObserver, which also stops
        // the spinner.
        navView!!.getListViewHolder().swipeRefreshLayout?.setOnRefreshListener {
            if (::sourceLoader.isInitialized) {
                sourceLoader.reload()
            }
        }
        itemTouchHelper.attachToRecyclerView(navView!!.getListViewHolder().recyclerView)
        return navView!!.getContentView()
    }

    override fun onDestroyView() {
        // Everything holding the current view is released before super, so no swipe, refresh or
        // adapter callback outlives it.
        itemTouchHelper.attachToRecyclerView(null)
        navView!!.getListViewHolder().swipeRefreshLayout?.setOnRefreshListener(null)
        this.filteredAdapterObserver?.let { navView!!.getAdapter()!!.unregisterAdapterDataObserver(it) }
        super.onDestroyView()
    }

    private fun initSearchQueryEventually() {
        if (navDoc.searchTerm != null && navDoc.searchTerm!!.isEmpty() && TextUtils.isEmpty(searchQuery)) {
            searchQuery = navDoc.searchTerm
        }
    }

    /**
     * Hides the progress bar once a batch of rows from the source is in the adapter.
     */
    internal fun onDsLoadFinished() {
        val listNavView = navView!!
        if (listNavView.getViewHolder().progressBar != null) {
            listNavView.getViewHolder().progressBar!!.visibility = View.GONE
        }
    }

    /**
     * Hands the current query to the presenter, which decides when the search runs.
     */
    private fun searchingQuery() {
        if (navView != null) {
            navView!!.scheduleSearch(searchQuery)
        }
    }

    override fun getAppReloadReceiver(): BaseAppReloadReceiver {
        // Routes the receiver's reload trigger to this fragment's onReloadTriggered.
        return object : SimpleAppReloadReceiver() {
            override fun onReloadTriggered() {
                this@ListNavFragment.onReloadTriggered()
            }

            override fun onReceive(context: Context?, intent: Intent?) {
                super.onReceive(context, intent)
            }
        }
    }

    override fun onReloadTriggered() {
        // The spinner is turned on before reloading; sourceObserver turns it off when data
        // arrives.
        navView?.getListViewHolder()?.swipeRefreshLayout?.isRefreshing = true
        navDoc.sourceLoader?.reload()
    }

    override fun providesOptionsMenu(): Boolean {
        return true
    }

    override fun onFilteringFinished(listFiltersResult: FilteringFinishedListener.FilterResult) {
        // Only NOTHING_MATCH_FILTERS changes the view; other results leave it as is.
        if (listFiltersResult == FilteringFinishedListener.FilterResult.NOTHING_MATCH_FILTERS) {
            navView!!.showNoResults()
        }
    }

    /**
     * Empty batches are ignored; otherwise the kept list grows with each emission and the same
     * batch goes to the adapter.
     */
    internal fun addListSourceItems(baseRowInfos: List<BaseRowInfo>, fromMemoryCache: Boolean) {
        if (baseRowInfos.isEmpty()) {
            return
        }
        if (this.baseRowInfos == null) {
            this.baseRowInfos = ArrayList()
        }
        this.baseRowInfos!!.addAll(baseRowInfos)
        this.addListSourceItemsInAdapter(baseRowInfos, fromMemoryCache)
    }

    /**
     * Adds rows, builds filter choices from the same batch with the fromMemoryCache flag, then
     * reports a full change, which runs the adapter observer's no-content check.
     */
    private fun addListSourceItemsInAdapter(baseRowInfos: List<BaseRowInfo>, fromMemoryCache: Boolean) {
        if (baseRowInfos.isEmpty()) {
            return
        }
        navView!!.getAdapter()!!.addAll(baseRowInfos)
        loadAndBuildFiltersChoices(fromMemoryCache, baseRowInfos)
        navView!!.getAdapter()!!.notifyDataSetChanged()
        // Indirect call on the nav view
        ListNavPresenter.dispatch(arrayOf<Any?>(navView), -1934869317, 1934869319, System.identityHashCode(navView))
    }

    fun setSearchView(searchView: SearchView?) {
        this.searchView = searchView
    }

    fun getFiltersMenuItem(): MenuItem? {
        return filtersMenuItem
    }

    fun setFiltersMenuItem(filtersMenuItem: MenuItem?) {
        this.filtersMenuItem = filtersMenuItem
    }

    fun setSearchQuery(searchQuery: String?) {
        this.searchQuery = searchQuery
    }

    protected override fun getRecyclerView(): RecyclerView {
        return navView!!.getListViewHolder().recyclerView
    }

    /**
     * Saves the query only when non-empty, which onCreate relies on when restoring it.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (!TextUtils.isEmpty(searchQuery)) {
            outState.putString("search_query", searchQuery)
        }
    }
}
