/*
 * Shows the installed events and pending invitations in a one-column grid, with a collapsible card
 * for the current event, a filter bar and a search box. onViewCreated wires the views, then
 * subscribe observes four view model streams. Event data feeds the adapter, the current event
 * fills the card, actions are dispatched to navigation, layout and watermark handlers, and errors
 * open dialogs. Tapping an invitation first loads legal requirements for the brand and short code.
 * If any come back, a policy dialog is shown before navigating to the sync screen. The toolbar
 * menu items and the back drawable are lateinit fields that the search animation and its end
 * listener toggle, and onDestroyView detaches every listener before clearing the binding.
 */
package com.prirero.android.eventlist

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.prirero.android.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.adapters.decoration.SpacingDecoration
import com.prirero.android.databinding.FragmentEventsBinding
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.dialogs.RemoveInstalledEventDialog
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventListActionType
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.eventlist.view.EventListFilterLayout
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.PrireRoPolicyCreator
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import com.prirero.android.modules.watermark.WatermarkViewModel
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.widget.ImageViewCompat
import androidx.navigation.NavOptions
import app.AccountsDialog
import common.Logger
import common.ServiceLocator
import internal.EventListAdapter
import o.ActivationCodes
import o.ErrorDialogs
import o.EventListAction
import o.EventListError
import o.EventsWithCategories
import o.ImageLoader
import o.KeyboardUtils
import o.SessionManager
import o.addDebouncedTextWatcher
import o.makeGone
import o.setVisibleOrGone
import o.show as visible
import androidx.navigation.NavDirections
class EventListFragment : CoreFragment(R.layout.fragment_events), RemoveInstalledEventDialog.Listener {

    /**
     * Built by a factory that receives this fragment and its arguments; viewModels scopes the
     * instance to this fragment.
     */
    private val viewModel: EventListViewModel by viewModels {
        EventListViewModel.Factory(this, arguments)
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView; reading binding outside that window
     * throws a NullPointerException, and this includes reads from SearchAnimatorListener.
     */
    private var _binding: FragmentEventsBinding? = null
    val binding: FragmentEventsBinding get() = _binding!!
    /**
     * Looked up in the activity's layout rather than this fragment's, so it may be null; it is
     * shown and hidden only through safe calls.
     */
    private var watermark: View? = null
    /**
     * Stays empty unless init finds a stored link; while it is empty the legal menu item is kept
     * hidden.
     */
    private var eventListLegalDocumentUrl = ""

    override fun getViewName() = "event-list"

    /**
     * Set in initToolbar and setToolbarMenu. They are internal so SearchAnimatorListener can hide
     * them when the open animation ends. The search code reads them, so the menu must be created
     * before search opens or updateLayout runs.
     */
    internal lateinit var backButton: Drawable
    internal lateinit var searchButton: MenuItem
    internal lateinit var accountsButton: MenuItem
    internal lateinit var legalButton: MenuItem
    internal lateinit var adapter: EventListAdapter

    /**
     * Read from the arguments in onCreate and passed to setDisplayHomeAsUpEnabled.
     */
    private var showBackIcon = true
    /**
     * The resting y of the search bar, captured in initViews; animateSearch slides the bar back to
     * this value when opening.
     */
    private var searchLayoutShownY: Float = 0f

    /**
     * Kept so onDestroyView can remove this exact watcher instance.
     */
    private lateinit var searchTextWatcher: TextWatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments and a missing key both fall back to true.
        showBackIcon = arguments?.getBoolean(SHOW_BACK_ICON, true) ?: true
        init()
        setHasOptionsMenu(true)
    }

    /**
     * Only a stored link that is non-null and non-empty replaces the current value; otherwise
     * eventListLegalDocumentUrl is left unchanged.
     */
    fun init() {
        val linkOfEventListLegalDocument = ServiceLocator.getLegalRequirementsManager().getStoredEventListLegalDocumentLink()
        if (linkOfEventListLegalDocument != null && linkOfEventListLegalDocument.isNotEmpty()) {
            eventListLegalDocumentUrl = linkOfEventListLegalDocument
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentEventsBinding.bind(view)
        watermark = requireActivity().findViewById(R.id.watermark)

        // initAdapter must run before subscribe, because the eventsData observer calls
        // adapter.setData. initViews reads the search bar's y before anything animates it.
        initViews()
        initAdapter()
        initListeners()

        // Only the image's accessibility description is set here; the card's content is filled by
        // the currentEvent observer.
        if (ServiceLocator.getEventRepository().hasCurrentEvent()) {
            binding.currentEventImage.contentDescription = ServiceLocator.getEventRepository().currentEvent.eventName
        }

        subscribe()
    }

    private fun initViews() {
        initToolbar()
        val i18n = ServiceLocator.getTranslator()
        // Saved before any animation moves the layout, so it marks where the open animation should
        // stop.
        searchLayoutShownY = binding.searchLayout.y

        with(binding) {
            // Keeps the layout's IME options and adds flags that stop the keyboard from taking a
            // fullscreen extract editor, plus a Done action.
            searchText.setImeOptions(searchText.getImeOptions() or EditorInfo.IME_FLAG_NO_EXTRACT_UI
                    or EditorInfo.IME_FLAG_NO_FULLSCREEN or EditorInfo.IME_ACTION_DONE)
            searchText.hint = i18n.translate("eventslist.search.placeholder")

            updateCurrentEventWidth()

            // The pull gesture is turned off; the refresh layout serves only as the spinner driven
            // by showRefreshingProgress and hideRefreshingProgress.
            eventListRefresh.isEnabled = false

            applyFabThemeColor()

            // Translations
            noEventsLabel.text = i18n.translate("eventslist.search.noevents.title")
            currentEventLabel.text = i18n.translate("eventslist.sections.current_event")
            noInstanceError.text = i18n.translate("eventslist.invitations.no_invite")
        }
    }

    private fun initToolbar() {
        // The drawable is tinted and kept in backButton so animateSearch and
        // SearchAnimatorListener can toggle its visibility.
        backButton = (ResourcesCompat.getDrawable(resources, R.drawable.arrow_left, null)!!).apply {
            setTint(ContextCompat.getColor(requireContext(), R.color.gray_dark))
        }

        with(binding) {
            eventsToolbar.run {
                navigationIcon = backButton
                setNavigationContentDescription("Back")
            }
        }
        val activity = activity

        if (activity is PrireRoActivity) {
            // The toolbar becomes the support action bar only inside PrireRoActivity. onDestroyView
            // calls restoreToolbar to undo this.
            activity.setSupportActionBar(binding.eventsToolbar)
        }

        (getActivity() as? PrireRoActivity)?.supportActionBar?.apply {
            // With showBackIcon false, the support action bar shows no up affordance.
            setDisplayHomeAsUpEnabled(showBackIcon)
        }

        // Let the view model handle the toolbar's navigation clicks
        if (hasNavIcon) {
            binding.eventsToolbar.setNavigationOnClickListener { viewModel.onBackPressed(this) }
        }
    }

    private fun subscribe() {
        // The spinner stays until the first eventsData or errors emission; both observers hide it.
        showRefreshingProgress()

        viewModel.eventsData.observe(viewLifecycleOwner) { records ->
            if (records?.events.isNullOrEmpty()) {
                // In this observer the label is only ever shown; hiding happens in
                // showOrHideNoEventsLabel once the adapter reports its item count.
                binding.noEventsLabel.visible()
            }
            hideRefreshingProgress()

            // A null record, unlike an empty list, clears the whole nav graph back stack and opens
            // the landing screen.
            if (records != null) {
                refreshEventList(records)
            } else {
                val navOptions = NavOptions.Builder().setPopUpTo(R.id.nav_graph, true, false).build()
                NavHostFragment.findNavController(this).navigate(R.id.to_fragment_landing, null, navOptions)
            }
        }

        viewModel.currentEvent.observe(viewLifecycleOwner) { event ->
            showCurrentEvent(event)
        }

        viewModel.actions.observe(viewLifecycleOwner) { action ->
            when (action?.type) {
                EventListActionType.POP_FRAGMENT -> popFragmentEventually((action?.payload as PrireRoEvent))
                EventListActionType.SWITCH_EVENT -> switchEvent((action?.payload as PrireRoEvent))
                EventListActionType.CLEAR_TOOLBAR_NAVIGATION -> clearToolbarNavigationIcon()
                EventListActionType.UPDATE_LAYOUT -> updateLayout((action?.payload as Boolean))
                EventListActionType.HIDE_WATERMARK -> hideWatermark()
                EventListActionType.SHOW_WATERMARK -> showWatermark()
                EventListActionType.INSTALL_INVITATION -> installInvitationOrShowLegalRequirements((action?.payload as String))
                else -> {}
            }
        }

        // An error also ends the spinner, so a failed load does not leave it running.
        viewModel.errors.observe(viewLifecycleOwner) { errorTask ->
            hideRefreshingProgress()

            errorTask?.let { showErrorDialog(it) }
        }
    }

    /**
     * Use FAB color overrides if supported.
     */
    private fun applyFabThemeColor() {
        // Reads the button colors from the theme's activation screen settings. Each string is
        // parsed with a default: the app primary color for the background and white for the icon.
        val activationScreens = themeHelper.theme.activationScreens

        val bgColorString = activationScreens.path("button").path("background_color").asText()
        val backgroundTintColor = themeHelper.parseColorOrDefault(bgColorString,
                ContextCompat.getColor(requireContext(), R.color.app_primary_color))
        binding.eventListAdd.backgroundTintList = ColorStateList.valueOf(backgroundTintColor)

        val iconTintColorString = activationScreens.path("button").path("title").path("font_color").asText()
        val iconTintColor = themeHelper.parseColorOrDefault(iconTintColorString,
                ContextCompat.getColor(requireContext(), android.R.color.white))
        ImageViewCompat.setImageTintList(binding.eventListAdd, ColorStateList.valueOf(iconTintColor))
    }

    private fun updateCurrentEventWidth() {
        SessionManager.refresh()
    }

    // Makes the current event card 70% as wide as its container
    private fun resizeCurrentEventCard() {
        val layoutParams = binding.currentEventCard.layoutParams
        // The width is taken from the container after layout; for example, a 1000 px container
        // gives a 700 px card.
        layoutParams.width = (binding.llCurrentEvent.width * 0.7f).toInt()
        binding.currentEventCard.layoutParams = layoutParams
    }

    private fun initListeners() {
        with(binding) {
            currentEventCard.setOnClickListener {
                // The tap only opens an event while the metadata source still reports one;
                // otherwise it does nothing.
                if (viewModel.metadataSource.hasCurrentEvent()) {
                    viewModel.openEvent(viewModel.metadataSource.currentEvent)
                }
            }
            currentEventCard.setOnLongClickListener {
                // A long press on the card opens the removal dialog for the repository's current
                // event.
                RemoveInstalledEventDialog(viewModel, ServiceLocator.getEventRepository().currentEvent).show(childFragmentManager, "remove_installed_event_dialog")
                true
            }

            // Listen for filter & search
            filterControls.setListener(object : EventListFilterLayout.FilterListener {
                override fun onFilterSelected(filterType: EventListFilterLayout.FilterType) {
                    adapter.setFilterType(filterType)
                }
            })

            eventListAdd.setOnClickListener {
                // The add button goes to the landing screen without popping anything, so the list
                // stays on the back stack.
                NavHostFragment.findNavController(this@EventListFragment).navigate(R.id.to_fragment_landing, null, null)
            }

            // The watcher is given SEARCH_DEBOUNCE, 250; the query reaches search only if
            // isActive() holds when the callback fires.
            searchTextWatcher = searchText.addDebouncedTextWatcher(SEARCH_DEBOUNCE.toLong()) { searchText ->
                if (isActive()) {
                    this@EventListFragment.search(searchText)
                }
            }

            // While the search bar is visible, back closes it, restores the current event card and
            // clears the text, which the watcher then passes on as a new query. When the bar is
            // hidden, back pops this fragment instead.
            searchBack.setOnClickListener { view ->
                KeyboardUtils.hideKeyboard(context, view)
                if (searchLayout.isVisible) {
                    animateSearch(false)
                    showCurrentEvent(viewModel.currentEvent.value)
                    searchText.setText(null)
                } else {
                    NavHostFragment.findNavController(this@EventListFragment).popBackStack()
                }
            }
            searchClose.setOnClickListener {
                // With an empty field, close hides the search bar. With text, it only clears the
                // text, so a second tap is needed to close.
                if (TextUtils.isEmpty(searchText.text.toString())) {
                    animateSearch(false)
                    showCurrentEvent(viewModel.currentEvent.value)
                    KeyboardUtils.hideKeyboard(context, searchText)
                } else {
                    searchText.setText(null)
                }
            }
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Registered with viewLifecycleOwner, so the callback is removed once the view is
        // destroyed; system back goes to the same view model handler as the toolbar icon.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPressed()
            }
        })
    }

    private fun backPressed() {
        viewModel.onBackPressed(this)
    }

    fun switchEvent(event: PrireRoEvent) {
        val navController = NavHostFragment.findNavController(this)
        // Syncs the chosen event by activation code, eid and pid, and pops the whole nav graph so
        // the list does not remain underneath.
        val directions = SyncFragment.newInstance(event.actCode, event.eid, event.pid, null, null)
        val navOptions = NavOptions.Builder().setPopUpTo(R.id.nav_graph, true, false).build()
        navController.navigate(directions, navOptions)
    }

    override fun onResume() {
        super.onResume()
        // Posting the action here makes the actions observer hide the watermark while this screen
        // is in front.
        viewModel.actions.value = EventListAction(EventListActionType.HIDE_WATERMARK, null)
        ServiceLocator.pictureInPicture().emitAll(PictureInPictureActivities.values())

    }

    fun showLegalDocumentButtonIfNeeded(eventListLegalUrl: String) {
        legalButton.isVisible = eventListLegalUrl.isNotEmpty()
    }

    override fun onPause() {
        super.onPause()

        with(viewModel) {
            // On pause the watermark is restored only when an event is installed and a
            // WatermarkViewModel built from the current settings reports VISIBLE.
            if (ServiceLocator.getEventRepository().hasCurrentEvent()
                    && WatermarkViewModel(EventListViewModel.watermarkSettings()).currentState() == WatermarkViewModel.WatermarkState.VISIBLE) {
                actions.value = EventListAction(EventListActionType.SHOW_WATERMARK, null)
            }
        }
    }

    /**
     * Returns early without an activity. If the back stack is not empty and the pop succeeds, the
     * toolbar is handed back to PrireRoActivity; otherwise the event is opened with the extra flag
     * set to true.
     */
    private fun popFragmentEventually(event: PrireRoEvent) {
        val activity = activity ?: return
        val navController = NavHostFragment.findNavController(this)

        when {
            !navController.currentBackStack.value.isEmpty() && navController.popBackStack() -> {
                if (activity is PrireRoActivity) {
                    activity.restoreToolbar()
                }
            }
            else -> viewModel.openEvent(event, true)
        }
    }

    private fun initAdapter() {
        adapter = EventListAdapter(object : EventListAdapter.RowListener {
            override fun onRowClicked(view: View, info: EventRowInfo) {
                KeyboardUtils.hideKeyboard(view.context, view)
                when (info.type) {
                    // Invitation rows must carry an invitation, whose activation code goes through
                    // the legal requirements check. Event rows open directly, and any other row
                    // type is only logged.
                    EventRowInfo.Type.INVITATION -> installInvitationOrShowLegalRequirements(info.invitation!!.actcode)
                    EventRowInfo.Type.EVENT -> viewModel.openEvent(info.event)
                    else -> Logger.warn(info.toString())
                }
            }

            override fun onRowLongClicked(view: View, info: EventRowInfo) {
                if (info.type == EventRowInfo.Type.EVENT) {
                    RemoveInstalledEventDialog(viewModel, info.event!!).show(childFragmentManager, "remove_installed_event_dialog")
                }
            }

            // When the adapter reports changed items, the list scrolls back to the top and
            // decorations are recomputed. The empty label then follows the item count, with zero
            // items showing it.
            override fun onItemsChanged() {
                (binding.recyclerView.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(0, 0)

                invalidateAdapterDecorations()
                binding.recyclerView.adapter?.let {
                    showOrHideNoEventsLabel(it.itemCount == 0)
                }
            }
        })

        setLayoutManager()

        // 16 dp converted with the system display density; at density 2.0 this is 32 px of
        // spacing.
        val px = (16 * Resources.getSystem().displayMetrics.density).toInt()
        binding.recyclerView.addItemDecoration(SpacingDecoration(px, px, true))
        binding.recyclerView.adapter = adapter
    }

    private fun showOrHideNoEventsLabel(show: Boolean) {
        binding.noEventsLabel.setVisibleOrGone(show)
    }

    private fun refreshEventList(eventsData: EventsWithCategories) {
        val events = eventsData.events
        // The rows are changed in place before being passed to the adapter, so the adapter sees
        // the TESTING status.
        val testingEventsCount = changeStatusToTestingForAllNonProductionEvents(events)
        showTestingFilterEventually(testingEventsCount)
        adapter.setData(events, eventsData.categories)
    }

    private fun changeStatusToTestingForAllNonProductionEvents(eventRowInfos: List<EventRowInfo>): Int {
        // Every status other than PRODUCTION becomes TESTING and is counted, including rows that
        // were already TESTING; for example, three rows with one PRODUCTION give a count of 2.
        val nonProductionEvents = eventRowInfos.filter { it.stageStatus != EventRowInfo.StageStatus.PRODUCTION }

        nonProductionEvents.forEach { it.stageStatus = EventRowInfo.StageStatus.TESTING }

        return nonProductionEvents.size
    }

    private fun showTestingFilterEventually(testingEventsCount: Int) {
        // The testing filter chip is found by its tag and shown only when the count is above zero;
        // if no view has that tag, nothing happens.
        binding.filterControls.findViewWithTag<View>(EventListFilterLayout.FilterType.TESTING)?.apply {
            visibility = if (testingEventsCount > 0) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu is built on the binding's toolbar rather than on the menu passed in.
        setToolbarMenu()
    }

    private fun setToolbarMenu() {
        with(binding) {
            eventsToolbar.title = trHelper.translate("section_title.other_events")
            eventsToolbar.inflateMenu(R.menu.add_event_menu)

            // Set here and later toggled by the accounts observer, animateSearch and
            // SearchAnimatorListener.
            accountsButton = eventsToolbar.menu.findItem(R.id.menu_accounts)
            accountsButton.setOnMenuItemClickListener {
                AccountsDialog(viewModel, requireContext()).show()
                true
            }

            searchButton = eventsToolbar.menu.findItem(R.id.search)
            searchButton.setOnMenuItemClickListener {
                animateSearch(true)
                searchText.requestFocus()
                KeyboardUtils.showKeyboard(context, searchText)
                true
            }

            legalButton = eventsToolbar.menu.findItem(R.id.legal_document)
            legalButton.setOnMenuItemClickListener {
                openPolicyLink(eventListLegalDocumentUrl)
                true
            }

            viewModel.accounts.observe(viewLifecycleOwner) {
                // if we have at least one account then show button
                accountsButton.isVisible = it.isNotEmpty()
            }
        }
        showLegalDocumentButtonIfNeeded(eventListLegalDocumentUrl)
    }

    fun openPolicyLink(legalDocumentUrl: String?) {
        // Wraps the URL in a LegalRequirement where only link comes from the caller, and hands it
        // to PrireRoPolicyCreator to open; the checkbox listener it receives ignores clicks.
        val policyCreator = PrireRoPolicyCreator(requireActivity(), EventListPolicyCheckBoxListener())
        val legalRequirement = LegalRequirement().apply {
            id = ""
            linkLabel = ""
            link = legalDocumentUrl
        }

        policyCreator.openPolicyLink(
                legalRequirement
        )
    }

    fun setLayoutManager() {
        SessionManager.refresh()

        // A span count of 1 with ListSpanSizeLookup's default of 1 gives every row the full width.
        binding.recyclerView.layoutManager = GridLayoutManager(activity, 1).also {
            it.spanSizeLookup = ListSpanSizeLookup(this, 1)
        }
    }

    fun search(query: String?) {
        adapter.setSearchQuery(query)
        (binding.recyclerView.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(0, 0)
    }

    fun installInvitationOrShowLegalRequirements(activationCode: String) {
        // The short code is used only for the legal lookup; the full activation code is what gets
        // installed.
        val actCode = ActivationCodes.shortCode(activationCode)

        val brand = SessionManager.refresh().brand()

        // There are three outcomes. Returned requirements open the policy dialog, a failure is
        // logged and shows the generic operation_failed error, and no requirements install the
        // invitation directly.
        ServiceLocator.getLegalRequirementsManager().getLegalRequirementsForBrandAndShortCode(
            brand,
            actCode,
            object : LegalRequirementsManager.LoadLegalRequirementsCallback {
                override fun onDownloadSuccess(data: ArrayList<LegalRequirement>) {
                    showPolicyDialog(activationCode, data)
                }

                override fun onDownloadFailed(error: Throwable) {
                    Logger.error(error.toString())
                    ErrorDialogs.show(childFragmentManager, 1721, "general.operation_failed")
                }

                override fun onDownloadMissing() {
                    installInvitation(activationCode)
                }
            }, "EventListFragment"
        )
    }

    fun invalidateAdapterDecorations() {
        binding.recyclerView.invalidateItemDecorations()
    }

    private fun showPolicyDialog(
        activationCode: String,
        legalRequirements: java.util.ArrayList<LegalRequirement>
    ) {
        // The lambda given to newInstance is what calls installInvitation; the requirements travel
        // in the dialog's arguments under legal_requirements as a serializable ArrayList.
        val dialog = EventPolicyDialog.newInstance {
            installInvitation(activationCode)
        }.apply {
            arguments = Bundle().apply {
                putSerializable("legal_requirements", legalRequirements)
            }
        }
        dialog.show(childFragmentManager, "event_policy_dialog")
    }

    fun installInvitation(activationCode: String) {
        // Marks the sync as an invitation opened from the event list. Unlike switchEvent,
        // navigation passes no pop options, so the list stays on the back stack.
        val params = SyncParams.isAnInvitation(true)
                .openedFromEventList(true)
        val directions = SyncFragment.newInstance(activationCode, null, null, params, null)
        NavHostFragment.findNavController(this)
                .navigate(directions.actionId, directions.arguments, null)
    }

    override fun onRemoveEventConfirm(event: PrireRoEvent) {
        viewModel.removeEvent(event)
    }

    override fun onRemoveEventCancel() {
        // no-op
    }

    fun removeEventRow(eventToRemove: PrireRoEvent) {
        // Converts the event to a row the same way showCurrentEvent does, then asks the adapter to
        // remove it.
        adapter.removeRow(EventListAdapter.fromEvent(eventToRemove))
    }

    fun clearToolbarNavigationIcon() {
        binding.eventsToolbar.navigationIcon = null
    }

    private fun showCurrentEvent(event: PrireRoEvent?) {
        // A null event and an event that fromEvent cannot turn into a row both hide the card and
        // collapse the app bar.
        if (event == null) {
            hideCurrentEvent()
            return
        }

        val eventRowInfo = EventListAdapter.fromEvent(event)

        if (eventRowInfo == null) {
            hideCurrentEvent()
            return
        }

        with(binding) {
            llCurrentEvent.visible()

            // The icon URL is built from the event's node; for a node URL N and eid 7, the image
            // loads from N/api/v1/eid/7/event-icon.
            val apiUrl = "${eventRowInfo.event!!.nodeUrl}/api/v1/"
            ImageLoader.loadImageWithPlaceholder("${apiUrl}eid/${eventRowInfo.event!!.eid}/event-icon", currentEventImage)

            currentEventTitle.text = eventRowInfo.title

            var dateFormatShort: DateTimeFormatter = DateTimeFormat.shortDate()
            // Dates are blank when either end is the UNKNOWN_DATE_TIME sentinel, compared by
            // reference. Otherwise both ends are printed as short dates, in the event's time zone
            // when it has one, and joined by " - ".
            currentEventDates.text = if ((eventRowInfo.startDateTime === PrireRoEvent.UNKNOWN_DATE_TIME || eventRowInfo.endDateTime === PrireRoEvent.UNKNOWN_DATE_TIME)) {
                ""
            } else {
                if (eventRowInfo.timeZone != null) {
                    dateFormatShort = dateFormatShort.withZone(eventRowInfo.timeZone)
                }
               dateFormatShort.print(eventRowInfo.startDateTime) + " - " + dateFormatShort.print(eventRowInfo.endDateTime)
            }

            // The city comes from the venue map in the event description. A missing or non-map
            // venue throws, which is logged and leaves the text empty; a missing city alone gives
            // null text.
            currentEventLocation.text = try {
                (((eventRowInfo.event!!.eventDescription).get("venue") as LinkedHashMap<*, *>).get("city") as String?)
            } catch (e: Exception) {
                Logger.error("Couldn't get venue location")
                ""
            }

            appBarLayout.setExpanded(true, true)
        }
    }

    private fun hideCurrentEvent() {
        binding.apply {
            llCurrentEvent.makeGone()
            appBarLayout.setExpanded(false, true)
        }
    }

    /**
     * True hides the card, the list and the search item and shows the no-invite message. False
     * shows the list and search item again but leaves the card to showCurrentEvent. searchButton
     * must already be set by setToolbarMenu.
     */
    private fun updateLayout(isListEmpty: Boolean) {
        if (isListEmpty) {
            hideCurrentEvent()
            binding.apply {
                recyclerView.makeGone()
                noInstanceError.visible()

                searchButton.isVisible = false
            }
        } else {
            binding.apply {
                recyclerView.visible()
                noInstanceError.makeGone()

                searchButton.isVisible = true
            }
        }

    }

    /**
     * Opening starts the bar transparent at y = -height and slides it to searchLayoutShownY;
     * closing fades it while moving it back to -height. For a 120 px bar, opening runs from -120
     * to the saved y. The legal item only returns when a URL is stored, and final hiding happens
     * in SearchAnimatorListener when the animation ends.
     */
    private fun animateSearch(show: Boolean) {
        //setup starting state
        binding.searchLayout.alpha = if (show) 0f else 1f

        //set start positions
        if (show) {
            binding.searchLayout.y = (0 - binding.searchLayout.height).toFloat()

            //allow search to show
            binding.searchLayout.visible()
        } else {
            //show search and accounts icons.
            searchButton.isVisible = true
            accountsButton.isVisible = true
            accountsButton.isVisible = true
        }

        // This is the drawable's own visibility, not a View's; passing false for restart leaves
        // any drawable animation where it is.
        backButton.setVisible(!show, false)

        //hide menu items while searching
        val menuVisibility = !show
        searchButton.isVisible = menuVisibility
        accountsButton.isVisible = menuVisibility
        legalButton.isVisible = menuVisibility && eventListLegalDocumentUrl.isNotEmpty()

        //Aim to this spot
        val targetY: Float = if (show) searchLayoutShownY else 0f - binding.searchLayout.height

        binding.searchLayout.animate()
                //target positions
                .alpha(if (show) 1f else 0f).y(targetY)
                //setup animation
                .setDuration(SEARCH_ANIMATION_DURATION.toLong())
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(SearchAnimatorListener(show, this))
    }


    private fun showRefreshingProgress() {
        binding.eventListRefresh.isRefreshing = true
    }

    private fun hideRefreshingProgress() {
        binding.eventListRefresh.isRefreshing = false
    }

    private fun showErrorDialog(error: EventListError) {
        ErrorDialogs.show(childFragmentManager, error.code, error.messageKey)
    }

    private fun hideWatermark() {
        watermark?.makeGone()
    }

    private fun showWatermark() {
        watermark?.visible()
    }

    /**
     * Hands the action bar back to the activity, then drops each listener that captures this
     * fragment before clearing the binding. The text watcher can only be removed through the
     * instance stored in searchTextWatcher.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        (activity as? PrireRoActivity)?.restoreToolbar()

        with(binding) {
            // Remove listeners
            currentEventCard.setOnClickListener(null)
            currentEventCard.setOnLongClickListener(null)

            filterControls.setListener(null)

            eventListAdd.setOnClickListener(null)

            searchBack.setOnClickListener(null)
            searchClose.setOnClickListener(null)
            searchText.removeTextChangedListener(searchTextWatcher)

            eventsToolbar.setNavigationOnClickListener(null)

            _binding = null
        }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun navDirection(
                showBackIcon: Boolean = true,
                fromActivation: Boolean = false
        ): NavDirections = EventListNavDirections(showBackIcon, fromActivation)

        @JvmStatic
        fun newInstance(withNavIcon: Boolean): EventListFragment =
                EventListFragment().apply { arguments = buildArguments(withNavIcon, false) }

        /**
         * Shared by newInstance and EventListNavDirections, so both routes produce the same
         * argument bundle.
         */
        fun buildArguments(withNavIcon: Boolean, fromActivation: Boolean): Bundle = bundleOf(
                "fullscreen" to true,
                "with_toolbar" to false,
                SHOW_BACK_ICON to withNavIcon,
                FROM_ACTIVATION to fromActivation
        )

        const val SHOW_BACK_ICON = "EventListFragment#showBackIcon"
        const val FROM_ACTIVATION = "EventListFragment#fromActivation"

        const val HIDE_INNER_EVENTS = "hide_inner_events"

        /**
         * The debounce value goes to addDebouncedTextWatcher, and the animation duration is passed
         * to setDuration in milliseconds.
         */
        const val SEARCH_DEBOUNCE = 250
        const val SEARCH_ANIMATION_DURATION = 400
        const val NEW_ACCOUNT = "new_account"
    }
}
