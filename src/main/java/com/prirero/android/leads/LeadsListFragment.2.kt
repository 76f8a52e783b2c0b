/*
 * Shows a list of sales leads in a fragment whose whole UI is built with Jetpack Compose, backed
 * by a LeadsListViewModel that supplies screen state and two paged lead sources. The screen shows
 * a loading spinner, a global empty state, search results or a two-tab pager, chosen from the
 * paging load state, item counts and search mode. One-shot events in the screen state are
 * dispatched during composition and then reported back to the view model by id. Reload signals
 * from the app, and the reload trigger map, lead to the view model's refresh. Selection,
 * multi-delete with a confirm dialog and a floating scan button round out the screen.
 */
package com.prirero.android.leads

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.fragment.app.viewModels
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.AppColors
import common.DocumentReloadReceiver
import app.LocalAppColors
import common.LocalContrastModeHelper
import common.LocalTranslations
import app.UserAvatar
import app.getInitials
import o.ImageLoader.resolveUrl
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.prirero.android.R
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ReloadTriggers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Navigation fragment for the leads list. All UI state lives in the view model or in Compose
 * state, so the fragment itself holds no mutable fields.
 */
class LeadsListFragment : NavFrg<NavDoc>() {

    /**
     * Lazily created and scoped to this fragment, with a factory that gets the fragment and its
     * arguments, so the same instance survives view recreation.
     */
    internal val viewModel: LeadsListViewModel by viewModels(factoryProducer = { LeadsListViewModel.Factory(this, arguments) })

    /**
     * Maps the "notifications" key to the "refresh-lead-list" action, which the base navigation
     * fragment uses to decide when to reload.
     */
    override fun getReloadTriggers(): ReloadTriggers = ReloadTriggers(
        mapOf("notifications" to "refresh-lead-list")
    )

    /**
     * Both document-change and notify callbacks end in the same refresh, so any change to a
     * document or any app notification reloads the list.
     */
    override fun getAppReloadReceiver(): BaseAppReloadReceiver = object : DocumentReloadReceiver() {
        override fun onDocumentChanged(changedDoc: HashMap<String, Any>) {
            onReloadTriggered()
        }

        override fun onNotify() {
            onReloadTriggered()
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            super.onReceive(context, intent)
        }
    }

    /**
     * Single entry point for reloads from triggers and the receiver; the view model decides what a
     * refresh re-fetches.
     */
    override fun onReloadTriggered() {
        viewModel.onRefresh()
    }

    @OptIn(ExperimentalComposeUiApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The composition is disposed when the view's lifecycle owner is destroyed rather than on
        // window detach, so it follows the fragment view, not the window.
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val scope = rememberCoroutineScope()
                val tr = LocalTranslations.current
                // Palette is picked from the contrast-mode appearance: dark gets AppColors.dark(),
                // any other appearance gets light.
                val colors = if (LocalContrastModeHelper.current.appearance == ContrastModeHelper.Appearance.Dark) {
                    AppColors.dark()
                } else {
                    AppColors.light()
                }
                val screenState by viewModel.screenState.collectAsState()
                // Both pagers are collected at this level so the emptiness check, the loading
                // check, the search results and the tabs all read the same LazyPagingItems.
                val myLeads = viewModel.myLeadsPager.collectAsLazyPagingItems()
                val otherLeads = viewModel.otherLeadsPager.collectAsLazyPagingItems()
                val keyboardController = LocalSoftwareKeyboardController.current
                val focusRequester = remember { FocusRequester() }
                // Kept as a State object, not only as a delegate, so it can be passed to
                // leadsSearchCloseEffect, which can then close search from outside this block.
                val searchOpenState = remember { mutableStateOf(false) }
                var searchOpen by searchOpenState
                var searchQuery by remember { mutableStateOf("") }
                // True only when both lists have no items and search is off; e.g. a search with
                // zero hits gives false, so the no-results view and the add button still show.
                val isEmpty = myLeads.itemCount == 0 && otherLeads.itemCount == 0 && !screenState.isInSearchMode

                // Handle the oldest pending one-shot event, then report it as consumed
                val event = screenState.events.firstOrNull()
                // Events are handled in composition itself, so each one is reported consumed right
                // after it is dispatched; event types not listed fall into the empty branch but
                // are still consumed.
                if (event != null) {
                    when (event) {
                        is LeadsListEvent.RefreshLeads -> scope.launch(block = LeadsRefreshAction(myLeads, otherLeads))

                        is LeadsListEvent.DismissSearch -> scope.launch {
                            leadsSearchCloseEffect(keyboardController, searchOpenState)
                        }

                        else -> {}
                    }
                    viewModel.onEventConsumed(event.id)
                }

                // The registration below is wrapped in remember, so the callback is added once for
                // this composition instead of on every recomposition.
                val onBackPressed = LeadsListOnBackPressedAction(this@LeadsListFragment)
                // Registered with viewLifecycleOwner, so the callback is removed when the view is
                // destroyed. While it is enabled, it takes every back press and pops this screen
                // instead of the default back handling.
                remember { requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) { onBackPressed() } }

                CompositionLocalProvider(LocalAppColors provides colors) {
                    Box(Modifier.fillMaxSize().background(colors.background)) {
                        Column(Modifier.fillMaxSize()) {
                            // Top bar: a search field or an empty spacer fills the width, and the
                            // search toggle button always sits at the end.
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                if (searchOpen) {
                                    // Each keystroke updates the local query shown in the field
                                    // and forwards the same text to the view model, which filters
                                    // the leads.
                                    TextField(
                                        value = searchQuery,
                                        onValueChange = {
                                            searchQuery = it
                                            viewModel.onSearchQueryChanged(it)
                                        },
                                        modifier = Modifier
                                            .weight(1f)
                                            .focusRequester(focusRequester),
                                        placeholder = { Text(tr.translate("leads.search")) },
                                        singleLine = true
                                    )
                                    // Keyed on Unit but placed inside the open branch, so it runs
                                    // each time the field enters composition, giving focus every
                                    // time search opens.
                                    LaunchedEffect(Unit) { focusRequester.requestFocus() }
                                } else {
                                    Spacer(Modifier.weight(1f))
                                }
                                // When closing, the query is cleared both locally and in the view
                                // model and the keyboard is hidden before the flag flips, so a
                                // reopened search starts empty.
                                SearchButton(searchOpen) {
                                    if (searchOpen) {
                                        searchQuery = ""
                                        viewModel.onSearchQueryChanged("")
                                        keyboardController?.hide()
                                    }
                                    searchOpen = !searchOpen
                                }
                            }
                            when {
                                // Order matters: only the my-leads refresh state is checked, and
                                // loading wins over everything; then the global empty state, then
                                // search results, then the tabs.
                                myLeads.loadState.refresh is LoadState.Loading -> LoadingAnimation()
                                isEmpty -> EmptyState()
                                screenState.isInSearchMode -> {
                                    // Search mode with both counts at zero shows the no-results
                                    // view; one hit in either list shows the results list.
                                    if (myLeads.itemCount == 0 && otherLeads.itemCount == 0) {
                                        NoSearchResults()
                                    } else {
                                        SearchResults(screenState)
                                    }
                                }

                                else -> LeadsTabs(screenState, scope, myLeads, otherLeads)
                            }
                        }
                        // Hidden in the global empty state, where EmptyState offers its own scan
                        // button that calls the same view model action.
                        if (!isEmpty) {
                            Box(
                                Modifier
                                    .align(Alignment.BottomEnd)
                                    .padding(16.dp)
                            ) {
                                AddLeadButton()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Full-screen empty state shown when neither list has leads and search is off.
     */
    @Composable
    private fun EmptyState() {
        val colors = LocalAppColors.current
        val isDark = LocalContrastModeHelper.current.appearance == ContrastModeHelper.Appearance.Dark
        val tr = LocalTranslations.current
        Column(
            Modifier
                .fillMaxSize()
                .background(colors.background),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Picks the dark or light illustration from the same contrast-mode appearance used for
            // the palette.
            Image(
                painter = painterResource(if (isDark) R.drawable.ic_no_leads_dark else R.drawable.ic_no_leads_light),
                contentDescription = "qr code",
                modifier = Modifier.size(113.dp)
            )
            Text(
                text = tr.translate("leads.empty_state.title"),
                modifier = Modifier.padding(top = 16.dp),
                color = colors.textPrimary,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = tr.translate("leads.empty_state.subtitle"),
                modifier = Modifier.padding(top = 16.dp),
                color = colors.textSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
            // Button color is parsed from the theme's navigation_bar background_color string, with
            // -1 as the default argument; the label uses the screen background color.
            Button(
                onClick = { viewModel.onScanLeadClicked() },
                modifier = Modifier.padding(top = 16.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(
                        themeHelper.parseColorOrDefault(
                            themeHelper.getTheme().getDefault().path("navigation_bar").path("background_color").asText(),
                            -1
                        )
                    )
                )
            ) {
                Text(text = tr.translate("leads.scan_lead"), color = colors.background)
            }
        }
    }

    /**
     * Shown in search mode when both lists have no hits.
     */
    @Composable
    private fun NoSearchResults() {
        val colors = LocalAppColors.current
        // Takes half of the height left under the top bar and centers its content there, so the
        // message sits in the upper half of the screen.
        Column(
            Modifier
                .fillMaxHeight(0.5f)
                .fillMaxWidth()
                .background(colors.background),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(R.drawable.magnifying_glass),
                contentDescription = "Magnifying glass",
                modifier = Modifier.size(24.dp),
                tint = colors.textPrimary
            )
            Text(
                text = trHelper.translate("leads.no_results"),
                modifier = Modifier.padding(top = 16.dp),
                color = colors.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }

    @Composable
    private fun AddLeadButton() {
        // Floating scan button over the content; its color comes from the same theme path and
        // default as the empty-state button.
        FloatingActionButton(
            onClick = { viewModel.onScanLeadClicked() },
            backgroundColor = Color(
                themeHelper.parseColorOrDefault(
                    themeHelper.getTheme().getDefault().path("navigation_bar").path("background_color").asText(),
                    -1
                )
            )
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_leads_scan),
                contentDescription = null
            )
        }
    }

    /**
     * Covers the whole content area with the loading background while the my-leads list is
     * refreshing.
     */
    @Composable
    private fun LoadingAnimation() {
        val colors = LocalAppColors.current
        Box(
            Modifier
                .fillMaxSize()
                .background(colors.loadingBackground),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = colors.accent)
        }
    }

    /**
     * Two tabs over a two-page horizontal pager: page 0 shows my leads, page 1 the other leads.
     */
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    private fun LeadsTabs(
        screenState: LeadsListUiState,
        scope: CoroutineScope,
        myLeads: LazyPagingItems<Lead.MyLead>,
        otherLeads: LazyPagingItems<Lead.OtherLead>
    ) {
        val colors = LocalAppColors.current
        val isDark = LocalContrastModeHelper.current.appearance == ContrastModeHelper.Appearance.Dark
        // The pager state is the single source of the selected tab: the tab row, its indicator and
        // the page collector all read currentPage.
        val pagerState = rememberPagerState()
        val tr = LocalTranslations.current
        // snapshotFlow emits the current page at start and again on each change, and every value
        // is handed to the page collector built with this fragment.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collect(LeadsTabsPageCollector(this@LeadsListFragment))
        }
        Column {
            // The indicator is offset to the tab at currentPage, so it follows both tab clicks and
            // swipes.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier.shadow(8.dp),
                backgroundColor = colors.background,
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(
                        Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                        color = if (isDark) colors.textPrimary else colors.accent
                    )
                }
            ) {
                // Tab clicks only animate the pager; the selection then follows from the new
                // currentPage, not from separate tab state.
                Tab(
                    selected = pagerState.currentPage == 0,
                    onClick = { scope.launch { pagerState.animateScrollToPage(0) } },
                    text = { Text(tr.translate("leads.my_leads")) },
                    selectedContentColor = colors.accent,
                    unselectedContentColor = colors.textSecondary
                )
                Tab(
                    selected = pagerState.currentPage == 1,
                    onClick = { scope.launch { pagerState.animateScrollToPage(1) } },
                    text = { Text(tr.translate("leads.other_leads")) },
                    selectedContentColor = colors.accent,
                    unselectedContentColor = colors.textSecondary
                )
            }
            // zIndex(-1f) draws the pages beneath the tab row, so the tab row's shadow falls over
            // the page content.
            HorizontalPager(
                count = 2,
                modifier = Modifier
                    .fillMaxSize()
                    .zIndex(-1f),
                state = pagerState,
                verticalAlignment = Alignment.Top
            ) { page ->
                if (page == 0) {
                    MyLeadsScreen(screenState, myLeads)
                } else {
                    OtherLeadsScreen(otherLeads, screenState.shouldShowUserInitials)
                }
            }
        }
    }

    /**
     * Search results share the dialog flow of the my-leads tab, but the delete block is shown only
     * when the screen state asks for it.
     */
    @Composable
    private fun SearchResults(screenState: LeadsListUiState) {
        val colors = LocalAppColors.current
        // Held as a State object so the helper handlers can read or set it without capturing the
        // delegated var.
        val shouldShowDeleteDialogState = remember { mutableStateOf(false) }
        var shouldShowDeleteDialog by shouldShowDeleteDialogState
        Column(Modifier.background(colors.background)) {
            if (screenState.showDeleteBlock) {
                DeleteLeadsBlock(
                    screenState = screenState,
                    onDeleteClick = SearchShowDeleteDialog(shouldShowDeleteDialogState),
                    onSelectClicked = { viewModel.onToggleSelection() }
                )
            }
            // The items come from a builder object that gets the screen state and this fragment.
            LazyColumn(content = SearchResultsItemsBuilder(screenState, this@LeadsListFragment))
        }
        if (shouldShowDeleteDialog) {
            // Shown only after a delete click; confirming closes the dialog first and then asks
            // the view model to delete the selected leads.
            DeleteLeadAlertDialog(
                onDismiss = SearchResultsDismissDialog(shouldShowDeleteDialogState),
                onCancel = SearchResultsDismissDialogAlt(shouldShowDeleteDialogState),
                onDelete = {
                    shouldShowDeleteDialog = false
                    viewModel.onDeleteLeads()
                }
            )
        }
    }

    /**
     * Tab content for the user's own leads, the only kind that can be selected and deleted.
     */
    @Composable
    private fun MyLeadsScreen(
        screenState: LeadsListUiState,
        leads: LazyPagingItems<Lead.MyLead>
    ) {
        val colors = LocalAppColors.current
        // Returns before any remember call when the list is empty, so the dialog state exists only
        // while the list has items.
        if (leads.itemCount == 0) {
            LeadsSingleEmptyState(trHelper.translate("leads.no_leads_my"))
            return
        }
        val shouldShowDeleteDialogState = remember { mutableStateOf(false) }
        var shouldShowDeleteDialog by shouldShowDeleteDialogState
        Column(Modifier.background(colors.background)) {
            // Unlike in search results, the delete block is always shown on this tab.
            DeleteLeadsBlock(
                screenState = screenState,
                onDeleteClick = MyLeadsScreenDeleteAction(shouldShowDeleteDialogState),
                onSelectClicked = { viewModel.onToggleSelection() }
            )
            LazyColumn {
                // Items are addressed by index into the paging items; each row's content comes
                // from LeadsListItemContent called with the list scope and index.
                items(leads.itemCount) { index ->
                    LeadsListItemContent(leads, this@LeadsListFragment, screenState)(this, index)
                }
            }
        }
        if (shouldShowDeleteDialog) {
            DeleteLeadAlertDialog(
                onDismiss = MyLeadsDismissDialog(shouldShowDeleteDialogState),
                onCancel = MyLeadsDismissDialogAlt(shouldShowDeleteDialogState),
                onDelete = {
                    shouldShowDeleteDialog = false
                    viewModel.onDeleteLeads()
                }
            )
        }
    }

    /**
     * Confirmation dialog with three separate outcomes: a dismiss request from outside the
     * buttons, the cancel button and the delete button.
     */
    @Composable
    private fun DeleteLeadAlertDialog(
        onDismiss: () -> Unit,
        onCancel: () -> Unit,
        onDelete: () -> Unit
    ) {
        val colors = LocalAppColors.current
        val tr = LocalTranslations.current
        AlertDialog(
            onDismissRequest = { onDismiss() },
            buttons = {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.End
                ) {
                    TextButton(onClick = { onCancel() }) {
                        Text(tr.translate("general.cancel"), color = colors.textSecondary)
                    }
                    TextButton(onClick = { onDelete() }) {
                        Text(tr.translate("leads.delete"), color = colors.accent)
                    }
                }
            },
            title = { Text(tr.translate("leads.delete_dialog.title"), fontWeight = FontWeight.Bold) },
            text = { Text(tr.translate("leads.delete_dialog.text")) }
        )
    }

    /**
     * Header row with the select toggle and, while selection is on, a delete action that shows how
     * many leads are selected.
     */
    @Composable
    private fun DeleteLeadsBlock(
        screenState: LeadsListUiState,
        onDeleteClick: () -> Unit,
        onSelectClicked: () -> Unit
    ) {
        val colors = LocalAppColors.current
        // Selection is read from the view model's own flow, not from screenState, so the count
        // updates as items are checked.
        val selectedItems = viewModel.selectedItemsFlow.collectAsState()
        // The count is derived from the collected selection; e.g. three checked leads give a label
        // such as "Delete (3)".
        val numberOfSelectedLeads by derivedStateOf(SelectedLeadsCount(selectedItems))
        // With zero selected the delete label is grey and not clickable, so the dialog can't open
        // with nothing to delete.
        val hasSelectedLeads = numberOfSelectedLeads > 0
        val tr = LocalTranslations.current
        Row(Modifier.background(colors.background)) {
            // The delete label slides in horizontally only while selection mode is on.
            AnimatedVisibility(
                visible = screenState.isSelectionEnabled,
                enter = expandHorizontally(),
                exit = shrinkHorizontally()
            ) {
                Text(
                    text = "${tr.translate("leads.delete")} ($numberOfSelectedLeads)",
                    modifier = Modifier
                        .clickable(enabled = hasSelectedLeads, onClick = onDeleteClick)
                        .padding(12.dp),
                    color = if (hasSelectedLeads) colors.accent else colors.textSecondary,
                    fontSize = 14.sp
                )
            }
            Spacer(Modifier.weight(1f))
            // One label toggles both ways: "leads.select" turns selection on, and "general.cancel"
            // turns it off.
            Text(
                text = tr.translate(if (screenState.isSelectionEnabled) "general.cancel" else "leads.select"),
                modifier = Modifier
                    .clickable(onClick = DeleteLeadsBlockSelectAction(onSelectClicked))
                    .padding(12.dp),
                color = colors.accent,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
        // Divider drawn under the header, between it and the list.
        Divider(color = colors.divider)
    }

    /**
     * Tab content for leads of other users; these rows are read-only, with no delete block or
     * dialog.
     */
    @Composable
    private fun OtherLeadsScreen(
        leads: LazyPagingItems<Lead.OtherLead>,
        shouldShowUserInitials: Boolean
    ) {
        val colors = LocalAppColors.current
        val tr = LocalTranslations.current
        if (leads.itemCount == 0) {
            LeadsSingleEmptyState(tr.translate("leads.no_leads_others"))
            return
        }
        // Items come from a builder that gets the paging items, this fragment, the initials flag
        // and 0.
        LazyColumn(Modifier.background(colors.background), content = OtherLeadsItemsBuilder(leads, this, shouldShowUserInitials, 0))
    }

    /**
     * One lead row, used for both lead kinds; callbacks get a String and have defaults, so callers
     * can omit them.
     */
    @Composable
    internal fun LeadRow(
        lead: Lead,
        isSelectionEnabled: Boolean,
        isFirst: Boolean,
        onLeadSelected: (String) -> Unit = LeadRowIdHandler,
        onLeadClicked: (String) -> Unit = LeadRowLabelHandler,
        shouldShowUserInitials: Boolean
    ) {
        val colors = LocalAppColors.current
        // Dividers go only above rows that are not first, so they appear between rows and never
        // above the top row.
        if (!isFirst) {
            Divider(color = colors.divider)
        }
        // Fixed 42dp row height matches the avatar size; the whole row is clickable and passes the
        // lead through its click handler.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 12.dp)
                .height(42.dp)
                .clickable(onClick = LeadRowClickHandler(onLeadClicked, lead)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AnimatedVisibility(
                visible = isSelectionEnabled,
                enter = expandHorizontally(),
                exit = shrinkHorizontally()
            ) {
                // Only a MyLead carries isSelected; any OtherLead shows an unchecked box.
                Checkbox(
                    checked = (lead as? Lead.MyLead)?.isSelected ?: false,
                    onCheckedChange = LeadRowCheckboxSelectAction(onLeadSelected, lead),
                    colors = CheckboxDefaults.colors(checkedColor = colors.accent)
                )
            }
            Avatar(lead, Modifier.padding(start = 12.dp), shouldShowUserInitials)
            Column(
                Modifier
                    .padding(start = 12.dp)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = lead.representation,
                    color = colors.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                // The second line is shown only when present; a null value leaves no gap.
                lead.representationLine2?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(top = 4.dp),
                        color = colors.textSecondary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
                // Other users' leads add a third line with the representative.
                if (lead is Lead.OtherLead) {
                    Text(
                        text = lead.representative,
                        modifier = Modifier.padding(top = 4.dp),
                        color = colors.textSecondary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        }
    }

    /**
     * Round avatar that falls back to initials when the photo is the placeholder or fails to load
     * and initials are on.
     */
    @Composable
    private fun Avatar(lead: Lead, modifier: Modifier, shouldShowUserInitials: Boolean) {
        // Keyed on the raw image value, so the resolved URL, and any error fallback stored in it,
        // resets when the lead's image changes.
        var imageUrl by remember(lead.representationImage) {
            mutableStateOf(resolveUrl(lead.representationImage))
        }
        // The placeholder photo is replaced by the initials when they are shown
        val shownUrl = if (imageUrl.contains("icon.nophoto/file.png") && shouldShowUserInitials) null else imageUrl
        val painter = if (shownUrl == null) {
            null
        } else {
            // The circle-crop transformation makes the image round; the listener acts only on load
            // errors.
            rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .listener(onError = { _, _ ->
                        if (shouldShowUserInitials) {
                            // Setting the placeholder path makes the next recomposition pick a
                            // null painter, so a failed load ends in initials instead of a broken
                            // image.
                            imageUrl = "icon.nophoto/file.png"
                        }
                    })
                    .transformations(listOf(CircleCropTransformation()))
                    .build()
            )
        }
        // Initials come from the lead's main text and are left empty when they are not shown.
        val initials = if (shouldShowUserInitials) getInitials(lead.representation) else ""
        Box(modifier) {
            UserAvatar(
                size = 42.dp,
                painter = painter,
                initials = initials,
                showInitials = shouldShowUserInitials
            )
        }
    }

    /**
     * The same button opens and closes search; the icon depends on the open flag and the click
     * goes through the handler wrapping onClear.
     */
    @Composable
    private fun SearchButton(
        searchOpen: Boolean,
        onClear: () -> Unit
    ) {
        IconButton(onClick = SearchClearAction(onClear)) {
            SearchButtonContent(searchOpen)()
        }
    }

    /**
     * Per-tab empty message under a scan icon, used when one tab's list has no items while the
     * other may still have some.
     */
    @Composable
    private fun LeadsSingleEmptyState(text: String) {
        val colors = LocalAppColors.current
        Column(
            Modifier
                .fillMaxWidth()
                .background(colors.background)
                .padding(horizontal = 16.dp, vertical = 40.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_leads_scan),
                contentDescription = "Scan",
                modifier = Modifier.size(24.dp),
                tint = colors.textPrimary
            )
            Text(
                text = text,
                modifier = Modifier.padding(top = 8.dp),
                color = colors.textSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }

}
