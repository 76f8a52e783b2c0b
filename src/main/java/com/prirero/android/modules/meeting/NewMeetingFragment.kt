/*
 * Hosts a Compose screen for creating a meeting inside a navigation fragment, backed by a
 * MeetingViewModel built from the fragment's arguments. On each composition it takes the first
 * queued UI event, opens a time picker or a no-internet dialog for it, then hands the event's
 * payload back to the view model. A time picked in the dialog rewrites the form's start date and
 * label, then calls onFormChanged. A reload receiver merges recipients that arrive in
 * notifications into the view model's RecipientsStore and clears that store's search results.
 */
package com.prirero.android.modules.meeting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.fragment.app.viewModels
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.dialogs.NoInternetDialog
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.modules.meeting.data.MeetingInviteRecipient
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import com.prirero.android.utils.ReloadTriggers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import o.AppTheme
import o.AppThemeValues
import o.ComposeContainerView
import o.CompositionStrategy
import o.DocumentReloadReceiver
import o.LocalScreenHost
import o.MeetingTimePickerDialog
import o.MeetingViewModel
import o.MenuItemState
import o.RecipientsStore
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class NewMeetingFragment : NavFrg<MeetingNavDoc>() {

    /**
     * Created lazily through a factory that receives this fragment and its arguments, so the view
     * model belongs to this fragment.
     */
    val viewModel by viewModels<MeetingViewModel> { MeetingViewModel.Factory(this@NewMeetingFragment, arguments) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeContainerView(requireContext()).apply {
        setViewCompositionStrategy(CompositionStrategy.DisposeOnLifecycleDestroyed)
        setContent {
            val scope = rememberCoroutineScope()
            val screenHost = LocalScreenHost.current
            val colors = AppThemeValues.colors
            val uiStateEnabled by viewModel.uiState.collectAsState()
            val state by viewModel.statusMessage.collectAsState()
            val onBackPressed = { viewModel.onBackPressed() }

            // Events are handled one at a time, head first; an empty list does nothing in this
            // pass.
            uiStateEnabled.events.firstOrNull()?.let { event ->
                when (event) {
                    is MenuItemState.Show -> {
                        // Dialogs are shown from a launched coroutine rather than directly in the
                        // composable body.
                        scope.launch {
                            MeetingTimePickerDialog(
                                requireContext(),
                                { _, hourOfDay, minute ->
                                    val meetingViewModel = viewModel
                                    // A mutable copy of the current start date is edited; if no
                                    // start date is set, the picked time is dropped. Example: a
                                    // start of 09:30 and a pick of 14:05 gives the same day at
                                    // 14:05, with seconds left unchanged.
                                    meetingViewModel.mutableUiState.value.form.startDate?.toMutableDateTime()?.let { time ->
                                        time.hourOfDay = hourOfDay
                                        time.minuteOfHour = minute
                                        // startMillis is kept in step with the form's startDate.
                                        meetingViewModel.startMillis = time.millis
                                        // The label is printed in the RecipientsStore's time zone:
                                        // abbreviated weekday, two-digit day, full month name and
                                        // 24-hour time.
                                        meetingViewModel.mutableUiState.update { uiState ->
                                            uiState.copy(
                                                form = uiState.form.copy(
                                                    startDate = time.toDateTime(),
                                                    startDateLabel = DateTimeFormat.forPattern("EEE dd MMMM HH:mm")
                                                        .print(DateTime(time.millis, meetingViewModel.recipientsStore.timeZone))
                                                )
                                            )
                                        }
                                        // Called after the state update, so the new start date is
                                        // already in the form when this runs.
                                        meetingViewModel.onFormChanged()
                                    }
                                },
                                event.hour,
                                event.minute,
                                false,
                                event.dialogTheme
                            ).show()
                        }
                    }
                    is MenuItemState.Dismiss -> {
                        scope.launch {
                            // Nothing is shown when activityFragmentManager is null.
                            activityFragmentManager?.let { NoInternetDialog().show(it, "no_internet_dialog") }
                        }
                    }
                }
                // The payload is returned as soon as the dialog is launched, without waiting for
                // it to close.
                viewModel.onEventConsumed(event.payload)
            }

            val backCallback: OnBackPressedCallback.() -> Unit = remember(onBackPressed) { { onBackPressed() } }
            // A remember with no keys registers the callback only once for this composition. It is
            // bound to viewLifecycleOwner, so it is removed together with the view.
            remember { requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true, backCallback) }

            AppTheme {
                NewMeetingScreen(
                    title = title,
                    uiState = uiStateEnabled,
                    statusMessage = state,
                    screenHost = screenHost,
                    colors = colors,
                    viewModel = viewModel,
                    onBackPressed = onBackPressed
                )
            }
        }
    }

    /**
     * Adds this trigger to the base triggers; if the base returns null, no triggers are returned.
     */
    override fun getReloadTriggers(): ReloadTriggers? = super.getReloadTriggers()?.apply {
        addTimerOrInAppNotice("insertOrUpdateMeetingProspect")
    }

    override fun getAppReloadReceiver(): BaseAppReloadReceiver = object : DocumentReloadReceiver() {
        // Adds the notified recipient, or replaces the one with the same id, then clears the search results
        override fun onNotificationData(notificationName: String?, data: HashMap<String, Any>?) {
            // The notification name is not used, and null data is ignored.
            if (data != null) {
                val recipientsStore = viewModel.recipientsStore
                val recipient = MeetingInviteRecipient(RecipientsStore.fromDocument(data))
                if (!recipientsStore.shouldIgnore(recipient)) {
                    recipientsStore.recipients.update { prevRecipients ->
                        if (recipientsStore.containsRecipient(recipient)) {
                            prevRecipients.map { prevRecipient ->
                                if (prevRecipient.value.id == recipient.value.id) recipient else prevRecipient
                            }
                        } else {
                            prevRecipients + recipient
                        }
                    }
                    // Search results are cleared only when the recipient was accepted.
                    recipientsStore.searchResults.update { emptyList() }
                }
            }
        }

        override fun onReceive(context: Context, intent: Intent) {
            super.onReceive(context, intent)
        }

        // Document changes and plain notifies leave the screen unchanged.
        override fun onDocumentChanged(documentData: HashMap<String, Any>) {}

        override fun onNotify() {}
    }
}
