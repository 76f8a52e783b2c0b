/*
 * Renders the meeting creation form in Compose, reading every field value and permission flag from
 * the shared FormState and sending each user edit to a matching handler on the NewMeetingFragment.
 * The fragment owns the data: this form only redraws when formState or tagState change, so a
 * handler must update those states for an edit to appear on screen. While a submit is running, the
 * whole form is replaced by a loading view. Otherwise the form stacks an upper card with title,
 * participants, date and duration, an optional all-day toggle, and a lower card with description,
 * internal notes and delete, where delete is gated behind a confirmation dialog held in local
 * state.
 */
package com.prirero.android.modules.meeting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.prirero.android.R
import com.prirero.android.compose.formcomponents.RequirabilityType

import common.AllDayToggle
import common.DateField
import common.DeleteAlertDialog
import common.DeleteButton
import common.DurationField
import o.FocusCallback
import common.FormState
import common.FormStyle
import common.FormTextField
import common.LoadingView
import common.ParticipantsField
import common.StringResources

import o.onWebRtcAudioRecordStartError

import org.joda.time.DateTime

/**
 * Because it is invoked through operator invoke, callers can render the form as content(padding)
 * once it has been built with its styles, states, strings, focus callback and fragment.
 */
class NewMeetingFormContent(
    private val styles: FormStyle,
    private val formState: State<FormState>,
    private val strings: StringResources,
    private val focus: FocusCallback,
    private val fragment: NewMeetingFragment,
    private val tagState: State<String>
) {
    /**
     * It reads formState.value and tagState.value during composition, so Compose recomposes this
     * body whenever either of them changes.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // While the flag is set only the loading indicator is shown instead of the form.
        if (formState.value.isSubmitting) {
            LoadingView()
            // Returning early drops the Column from composition, so the values remembered inside
            // it are discarded and the delete-dialog flag starts again as false when the form
            // comes back.
            return
        }

        // The outer column scrolls vertically because the description and notes fields have no
        // line limit and can grow past the screen height.
        Column(
            onWebRtcAudioRecordStartError.native_onBookmarkMouseUpEvent(Modifier.padding(padding))
                .verticalScroll(rememberScrollState())
                .background(styles.screenBackground)
        ) {
            val titleState = remember { mutableStateOf("") }
            Column(
                Modifier.background(styles.cardBackground).padding(12.dp, 24.dp, 12.dp, 12.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                FormTextField(
                    value = formState.value.draft.title,
                    label = strings.getString("meetings.form_labels.title"),
                    testTag = "meetingTitleField",
                    onChange = fragment::handleTitleChanged
                )
                ParticipantsField(
                    label = strings.getString("meetings.form_labels.participants"),
                    participants = tagState.value,
                    canAdd = formState.value.participants.add,
                    canRemove = formState.value.participants.remove,
                    canSearch = formState.value.participants.pick,
                    showSearch = formState.value.participants.search,
                    onChange = fragment::handleParticipantsChange,
                    onAdd = fragment::handleParticipantAdd,
                    onRemove = fragment::handleParticipantRemove,
                    onRedirectSearch = fragment::handleParticipantsSearch
                )
                // The selectable end bound is recomputed on every recomposition as now plus 30
                // days, so composing on day D allows dates up to D+30. visibleEndMillis comes from
                // the schedule instead. The onNotice lambda is remembered per focus instance, so
                // it stays the same object across recompositions.
                DateField(
                    label = strings.getString("meetings.form_labels.date"),
                    value = formState.value.schedule.date,
                    startMillis = formState.value.schedule.startMillis,
                    endMillis = DateTime.now().plusDays(30).millis,
                    visibleEndMillis = formState.value.schedule.endMillis,
                    timezone = formState.value.schedule.timeZone,
                    onNotice = remember(focus) { { focus.clearFocus() } },
                    onChange = fragment::handleDateChanged,
                    parentFragMan = fragment.childFragmentManager
                )
                // A null duration is passed as an empty string, so the field shows its hint. A
                // duration of 30 is passed as "30".
                DurationField(
                    label = strings.getString("newmeeting_nav.duration"),
                    value = formState.value.schedule.duration?.toString() ?: "",
                    icon = R.drawable.ic_duration,
                    requirability = RequirabilityType.Required,
                    hint = strings.getString("newmeeting_nav.select_duration"),
                    participants = formState.value.schedule.participants,
                    onNotice = remember(focus) { { focus.clearFocus() } },
                    onChange = fragment::handleDurationChanged
                )
            }
            if (formState.value.allDay.visible) {
                AllDayToggle(
                    allDay = formState.value.allDay,
                    onChange = fragment::handleAllDayChanged,
                    action = fragment::handleAllDayAction,
                    toggled = fragment::handleAllDayToggled
                )
            }
            // The top padding is 12dp only when the toggle sits between the two cards. Without the
            // toggle, the upper card's 12dp bottom padding already separates the cards.
            Column(
                Modifier.background(styles.cardBackground)
                    .padding(12.dp, if (formState.value.allDay.visible) 12.dp else 0.dp, 12.dp, 24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // maxLines of Integer.MAX_VALUE lets the description grow without a line cap, and
                // RequirabilityType.None marks it as optional.
                FormTextField(
                    value = formState.value.draft.description,
                    label = strings.getString("meetings.form_labels.description"),
                    maxLines = Integer.MAX_VALUE,
                    requirability = RequirabilityType.None,
                    testTag = "descriptionField",
                    onChange = fragment::handleDescriptionChanged
                )
                // Internal notes are composed only when the permission flag is set, so without it
                // this form neither shows nor edits them.
                if (formState.value.permissions.showInternalNotes)
                    FormTextField(
                        value = formState.value.draft.internalNotes,
                        label = strings.getString("meetings.form_labels.internal_notes"),
                        maxLines = Integer.MAX_VALUE,
                        requirability = RequirabilityType.None,
                        testTag = "internalNotesField",
                        onChange = fragment::handleInternalNotesChanged
                    )
                // Whether the delete confirmation dialog is shown.
                val deleteState = remember { mutableStateOf(false) }
                if (formState.value.permissions.showDelete) {
                    // The button only sets the flag that opens the confirmation dialog; nothing is
                    // deleted until the dialog is confirmed.
                    DeleteButton(remember(deleteState) { { deleteState.setStateValue(true) } })
                }
                if (deleteState.value) {
                    val conf = strings.getString("newmeeting_nav.delete_alert.message")
                    val cancel = strings.getString("general.dismiss")
                    val proceed = strings.getString("newmeeting_nav.delete_button")
                    // onConfirm passes the flag itself to beginDelete, which leaves it to the
                    // fragment to close the dialog. Dismissing only resets the flag to false.
                    DeleteAlertDialog(
                        message = conf,
                        dismissText = cancel,
                        confirmText = proceed,
                        onDismiss = remember(deleteState) { { deleteState.setStateValue(false) } },
                        onConfirm = { fragment.beginDelete(deleteState) }
                    )
                }
            }
        }
    }

    /**
     * This is the single writer of the dialog flag used by the remembered button and dismiss
     * lambdas.
     */
    private fun MutableState<Boolean>.setStateValue(new: Boolean) {
        value = new
    }
}
