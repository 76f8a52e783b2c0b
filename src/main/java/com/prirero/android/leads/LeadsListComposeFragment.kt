/*
 * Shows the user's leads in Compose, driven by the view model's view state. Content mirrors that
 * state into screenState and passes its flags down through LeadsListContent to the loader,
 * pull-to-refresh, list, delete block and delete dialog. User actions go back as LeadsListIntent
 * values or as direct view-model calls. Leaving the screen always passes through isGoingBack and
 * one LaunchedEffect, which may flag the previous entry before navigating back with
 * routeNavigator. That navigator is created in onAttach. onStart records the screen event.
 */
package com.prirero.android.leads

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.DrawerValue
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberDrawerState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.fragment.findNavController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.FlowPreview

/**
 * Compose content is hosted through BaseComposeFragment. The offline indicator behaviour is
 * delegated to ShowOfflineIndicatorDelegate.Instance(), and only its status callback is overridden
 * here.
 */
@FlowPreview
@AndroidEntryPoint
class LeadsListComposeFragment : BaseComposeFragment(), ShowOfflineIndicatorDelegate by ShowOfflineIndicatorDelegate.Instance() {

    /**
     * Hilt injects this during super.onAttach, so it is set before Content first composes.
     */
    @Inject
    lateinit var viewModel: LeadsListViewModel

    private lateinit var routeNavigator: RouteNavigator

    override fun onUpdateInternetStatus(isOnline: Boolean) {
        // Unused
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // RouteNavigator needs a Context, so it is built here, before Content can compose and use
        // it for navigation.
        routeNavigator = RouteNavigator(context)
    }

    /* Compose */
    @Composable
    override fun Content() {
        // A view state of any other type is cast to null, and every flag read from screenState
        // then falls back to false.
        var screenState: LeadsListScreenState? by remember { mutableStateOf(null) }
        // Each new view state is written into screenState, and that write recomposes every reader
        // of the flags.
        observeState(viewModel.viewState) { screenState = it as? LeadsListScreenState }

        // Remembered so the same host survives recomposition and is handed to the scaffold state
        // below.
        val snackbarHostState = remember { SnackbarHostState() }
        val scaffoldState = rememberScaffoldState(
            drawerState = rememberDrawerState(DrawerValue.Closed),
            snackbarHostState = snackbarHostState
        )

        // Both flags use remember, so they start again as false whenever Content is composed anew.
        var sharedLeads: Boolean by remember { mutableStateOf(false) }
        var isGoingBack: Boolean by remember { mutableStateOf(false) }
        // System back and the toolbar close button both only set isGoingBack, so both leave
        // through the same effect below.
        BackPressHandler(onBackPressed = { isGoingBack = true })

        if (isGoingBack) {
            // Keyed on isGoingBack, and nothing shown resets it to false, so the effect runs once
            // per screen even if back is pressed again.
            LaunchedEffect(key1 = isGoingBack) {
                // sharedLeads becomes true only when the header checkbox is used and is never
                // cleared here, so any use of it sends the deleted flag on exit.
                if (sharedLeads) {
                    // The flag is written to the previous entry before goBack(), while that entry
                    // is still the previous one and not the current one.
                    val savedStateHandle = findNavController().previousBackStackEntry?.savedStateHandle
                    savedStateHandle?.set(DeleteLeadsContract.LeadsDeletedKey, true)
                }
                routeNavigator.goBack()
            }
        }

        Box {
            // The toolbar shows either the tab title or the selection count. The content is padded
            // by the scaffold's paddingValues. onRefresh sends two intents in order: first the
            // pull-to-refresh screen event, then the data fetch.
            Scaffold(
                topBar = {
                    Toolbar(
                        onCloseClick = {
                            isGoingBack = true
                        },
                        isAttendeeListSelectionModeEnabled = screenState?.isAttendeeListSelectionModeEnabled ?: false,
                        selectedLeadsCount = screenState?.selectedLeadsCount
                    )
                },
                scaffoldState = scaffoldState,
                snackbarHost = { scaffoldState.snackbarHostState },
                content = { paddingValues ->
                    LeadsListContent(
                        screenState = screenState,
                        paddingValues = paddingValues,
                        onTitleClick = { id -> viewModel.onIntent(LeadsListIntent.TriggerOpenLeadDetail(id)) },
                        onLeadsChecked = { id -> viewModel.onIntent(LeadsListIntent.TriggerOnLeadChecked(id)) },
                        onSharedLeadsSelected = {
                            sharedLeads = true
                            viewModel.onIntent(LeadsListIntent.TriggerOnSharedLeadsSelected)
                        },
                        onDeleteClick = viewModel::onDeleteClick,
                        dismissDeleteAlertDialog = viewModel::onDismissDeleteLeadsDialog,
                        onRefresh = {
                            viewModel.onIntent(
                                LeadsListIntent.TriggerOnEvent(
                                    event = Screen.LeadsList,
                                    action = Action.LeadsListScreenAction.leadsPullToRefresh
                                )
                            )
                            viewModel.onIntent(LeadsListIntent.TriggerDataFetchingOnPullToRefresh)
                        }
                    )
                }
            )
        }
    }

    /* Lifecycle */
    override fun onStart() {
        // Sent on every start, so returning to this screen from another one records the screen
        // event again.
        super.onStart()
        viewModel.onIntent(
            LeadsListIntent.TriggerOnEvent(
                event = Screen.LeadsList,
                action = Action.LeadsListScreenAction.leadsList
            )
        )
    }

    /**
     * The Column stacks the loader, which wraps the refresh layout and the list, above the delete
     * block; the dialog is added last, only while its flag is set.
     */
    @Composable
    private fun LeadsListContent(
        screenState: LeadsListScreenState?,
        paddingValues: PaddingValues,
        onTitleClick: (leadId: String) -> Unit,
        onLeadsChecked: (leadId: String) -> Unit,
        onSharedLeadsSelected: () -> Unit,
        onDeleteClick: () -> Unit,
        dismissDeleteAlertDialog: () -> Unit,
        onRefresh: () -> Unit
    ) = Column(Modifier.padding(paddingValues)) {
        // A null screenState shows no loader, no refresh spinner, no delete block and no dialog.
        val leads = screenState?.leads
        val isProgressVisible = screenState?.isProgressVisible ?: false
        val isSwipeRefreshing = screenState?.isSwipeRefreshing ?: false
        val selectedLeadsCount = screenState?.selectedLeadsCount
        val isAttendeeListSelectionModeEnabled = screenState?.isAttendeeListSelectionModeEnabled ?: false
        val shouldShowDeleteLeadsBlock = screenState?.shouldShowDeleteLeadsBlock ?: false
        val shouldShowDeleteAlertDialog = screenState?.shouldShowDeleteAlertDialog ?: false
        val areAllItemSelected = screenState?.areAllItemSelected ?: false

        // isSwipeRefreshing drives the pull-to-refresh spinner, and onRefresh runs when the user
        // pulls the list.
        FullScreenLoader(
            isVisible = isProgressVisible,
            color = ColorValue.Colors.accent,
            background = ColorValue.Colors.background,
            content = {
                RefreshLayout(
                    isRefreshing = isSwipeRefreshing,
                    onRefresh = onRefresh,
                    content = {
                        LeadsListDataStateContent(
                            leads = leads,
                            onTitleClick = onTitleClick,
                            isAttendeeListSelectionModeEnabled = isAttendeeListSelectionModeEnabled,
                            isAllPreScanPublished = screenState?.isAllPreScanPublished ?: false,
                            isAllLeadsSelected = areAllItemSelected,
                            onSharedLeadsSelected = onSharedLeadsSelected,
                            selectedLeadsCount = selectedLeadsCount,
                            onLeadsChecked = onLeadsChecked
                        )
                    }
                )
            }
        )

        // Placed under the list in the same Column; its button calls the same onDeleteClick as the
        // dialog's Delete.
        DeleteLeadsBlock(
            onDeleteClick = onDeleteClick,
            isVisible = shouldShowDeleteLeadsBlock
        )

        // The dialog stays on screen only while the state flag is set. Dismiss and Cancel share
        // one handler, and Delete uses the same onDeleteClick as the bottom block button.
        if (shouldShowDeleteAlertDialog) {
            DeleteLeadAlertDialog(
                onDismiss = dismissDeleteAlertDialog,
                onCancel = dismissDeleteAlertDialog,
                onDelete = onDeleteClick
            )
        }
    }

    /**
     * One full-width primary button, labelled from the localized Dictionary key, inside a block
     * that is shown only when isVisible is true.
     */
    @Composable
    private fun DeleteLeadsBlock(
        isVisible: Boolean,
        onDeleteClick: () -> Unit
    ) = BottomActionBlock(isVisible = isVisible) {
        PrimaryButton(
            buttonText = localizeString(Dictionary.Leads.Button.Delete),
            onClick = { onDeleteClick() },
            modifier = Modifier.fillMaxWidth()
        )
    }

    /**
     * Cancel and Delete sit at the end of one row, with Cancel first. The title, body and button
     * labels are translated from fixed keys, and both labels use the accent colour.
     */
    @Composable
    private fun DeleteLeadAlertDialog(
        onDismiss: () -> Unit,
        onCancel: () -> Unit,
        onDelete: () -> Unit
    ) {
        // The translator and colours come from composition locals provided higher in the tree.
        val trHelper = LocalTrHelper.current
        val localColors = LocalColors.current
        AlertDialog(
            onDismissRequest = { onDismiss() },
            buttons = {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(end = 12.dp),
                    horizontalArrangement = Arrangement.End
                ) {
                    TextButton(
                        onClick = { onCancel() },
                        modifier = Modifier.background(Color.Transparent, RectangleShape)
                    ) {
                        Text(
                            text = trHelper.translate("general.cancel"),
                            color = localColors.accent,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                    TextButton(
                        onClick = { onDelete() },
                        modifier = Modifier.background(Color.Transparent, RectangleShape)
                    ) {
                        Text(
                            text = trHelper.translate("general.delete"),
                            color = localColors.accent,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            },
            title = { Text(trHelper.translate("leads.deletion.title")) },
            text = { Text(trHelper.translate("leads.deletion.text")) }
        )
    }

    @Composable
    private fun Avatar(
        imageUrl: String,
        shouldShowUserInitials: Boolean
    ) {
        // The URL is kept in state so the error listener can swap it, and the change rebuilds the
        // request.
        var url by remember { mutableStateOf(imageUrl) }
        // ImageRequest.Builder needs a Context, and the current composition's one is used.
        val context = LocalContext.current
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(url)
                .listener(
                    onError = { _, _ ->
                        // Falls back to the placeholder picture unless initials are shown instead
                        if (!shouldShowUserInitials && !url.contains("icon.nophoto/file.png")) {
                            // The contains check stops the loop: if the placeholder itself fails
                            // to load, the URL is not reset again.
                            url = resolveAssetUrl("icon.nophoto/file.png")
                        }
                    }
                )
                .build(),
            contentDescription = null
        )
    }
}

/**
 * Chooses between the empty state and the list. The list's header checkbox is wired to the
 * shared-leads selection and each row's checkbox to its lead id.
 */
@Composable
private fun LeadsListDataStateContent(
    leads: List<ILead>?,
    onTitleClick: (leadId: String) -> Unit,
    isAttendeeListSelectionModeEnabled: Boolean,
    isAllPreScanPublished: Boolean,
    isAllLeadsSelected: Boolean,
    onSharedLeadsSelected: () -> Unit,
    onLeadsChecked: (leadId: String) -> Unit,
    selectedLeadsCount: Int?
) = Column {
    // A null list and an empty list both show the empty-state text.
    if (leads == null || leads.isEmpty()) LeadsEmptyStateContent()
    else {
        // The header checkbox is checked when the selected count equals the list size. For
        // example, 5 selected of 5 leads is checked and 4 of 5 is not; a null count never matches.
        LeadsListView(
            onTitleClick = onTitleClick,
            onHeaderCheckBoxCheckedChanged = onSharedLeadsSelected,
            onCheckboxCheckedChanged = onLeadsChecked,
            leads = leads,
            isSelectionModeEnabled = isAttendeeListSelectionModeEnabled,
            isAllPreScanPublished = isAllPreScanPublished,
            headerText = "$selectedLeadsCount shared with sender",
            areAllItemSelected = isAllLeadsSelected,
            headerCheckBoxCheckedSate = selectedLeadsCount == leads.size
        )
    }
}

/**
 * Centres one localized empty-state text, wrapped to at most three lines, in a padded, focusable
 * column.
 */
@Composable
private inline fun LeadsEmptyStateContent() = Column(
    ContentBase.SizeModifier(Modifier.fillMaxWidth().ensureFocusable())
        .padding(12.dp),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
) {
    PrireRoTextV2(
        localizeString(Dictionary.AttendeeList.Content.Empty.ReservedAttendees),
        color = ColorValue.Colors.primary,
        maxLines = 3,
        textSize = 14.sp,
        textAlign = TextAlignment.Center,
        modifier = Modifier.padding(top = 10.dp)
    )
}

/**
 * In selection mode with 3 selected, the title reads "3", and a null count reads "0"; outside
 * selection mode it shows the localized leads title.
 */
@Composable
private fun Toolbar(
    onCloseClick: () -> Unit,
    isAttendeeListSelectionModeEnabled: Boolean,
    selectedLeadsCount: Int?
) = CloseButtonToolbar(
    listener = onCloseClick,
    title = {
        when {
            // Selection mode replaces the localized tab title with the numeric count.
            isAttendeeListSelectionModeEnabled -> {
                PrireRoTextV2(
                    selectedLeadsCount?.toString() ?: "0",
                    color = ColorValue.Colors.primary,
                    modifier = Modifier.fillMaxWidth().ensureFocusable(),
                    width = 1.0f,
                    textAlign = TextAlignment.Center
                )
            }
            else -> {
                PrireRoTextV2(
                    localizeString(Dictionary.Tabbar.Leads),
                    color = ColorValue.Colors.primary,
                    modifier = Modifier.fillMaxWidth().ensureFocusable(),
                    width = 1.0f,
                    textAlign = TextAlignment.Center
                )
            }
        }
    }
)
