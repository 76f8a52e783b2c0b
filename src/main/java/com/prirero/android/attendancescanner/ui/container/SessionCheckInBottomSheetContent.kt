/*
 * Renders the attendee profile sheet for the participant in screenState.bottomSheetState, and
 * renders nothing when that state is null. A toolbar comes first, and its back action hides the
 * sheet. Below it, a padded column shows a status line, an optional denial reason, each metadata
 * key and value pair, and an optional action button. The button hands the participant's paxId and
 * the chosen button type to onRegisterPax and stays disabled while the state's isLoading is true.
 */
package com.prirero.android.attendancescanner.ui.container

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.prirero.android.attendancescanner.ui.CheckInButtonType
import com.prirero.android.attendancescanner.ui.CheckInStatus
import com.prirero.android.attendancescanner.ui.DeniedReason
import com.prirero.android.attendancescanner.ui.SessionCheckInUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import o.PollToolbar
import common.TrHelper
@Composable
internal fun SessionCheckInBottomSheetContent(
    trHelper: TrHelper,
    localColors: SessionAttendanceColors,
    screenState: SessionCheckInUiState,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    onRegisterPax: (paxId: String, buttonType: CheckInButtonType) -> Unit
) {
    // The early return means neither the toolbar nor the column is emitted until a sheet state
    // exists.
    val bottomSheetState = screenState.bottomSheetState ?: return
    // hide() is a suspending call, so the back action launches it in the supplied scope. The zero
    // window insets keep the toolbar from adding system inset padding inside the sheet.
    PollToolbar(
        title = trHelper["attendance_nav.attendee_profile"],
        backgroundColor = localColors.toolbar,
        contentColor = localColors.onToolbar,
        onBack = { scope.launch { sheetState.hide() } },
        windowInsets = WindowInsets(0.dp)
    )
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(12.dp)
    ) {
        // A denial takes priority over check-in status. For example, a CheckedIn participant with
        // a deniedReason shows the denied title. Any status outside the four listed branches
        // yields empty text.
        val status = when {
            bottomSheetState.deniedReason != null -> trHelper["attendance_nav.error.denied_title"]
            bottomSheetState.participant.checkInStatus == CheckInStatus.CheckedIn -> trHelper["attendance_nav.checked_in"]
            bottomSheetState.participant.checkInStatus == CheckInStatus.NotCheckedIn -> trHelper["attendance_nav.not_checked_in"]
            bottomSheetState.participant.checkInStatus == CheckInStatus.WalkIn -> trHelper["attendance_nav.checked_in_walk_in"]
            bottomSheetState.participant.checkInStatus == CheckInStatus.NotRegistered -> trHelper["attendance_nav.not_registered"]
            else -> ""
        }
        // The colour follows the same priority: a denial, or any status other than the three named
        // ones, uses notRegistered. The bottom padding is dropped when denied, so the reason line
        // sits directly under the title.
        Text(
            text = status,
            color = if (bottomSheetState.deniedReason != null) {
                localColors.notRegistered
            } else {
                when (bottomSheetState.participant.checkInStatus) {
                    CheckInStatus.CheckedIn -> localColors.checkedIn
                    CheckInStatus.NotCheckedIn -> localColors.notCheckedIn
                    CheckInStatus.WalkIn -> localColors.walkIn
                    else -> localColors.notRegistered
                }
            },
            modifier = Modifier
                .padding(bottom = if (bottomSheetState.deniedReason != null) 0.dp else 16.dp),
            fontWeight = FontWeight.Bold
        )
        if (bottomSheetState.deniedReason != null) {
            // This when is an expression without an else, so it must cover every DeniedReason
            // value, and a new value needs a branch here.
            val reason = when (bottomSheetState.deniedReason!!) {
                DeniedReason.CapacityReached -> trHelper["attendance_nav.error.denied_capacity"]
                DeniedReason.NotTargeted -> trHelper["attendance_nav.error.denied_not_targeted"]
                DeniedReason.NotRegistered -> trHelper["attendance_nav.error.denied_not_registered"]
            }
            Text(
                text = reason,
                color = localColors.notRegistered,
                modifier = Modifier
                    .padding(bottom = 16.dp),
                fontWeight = FontWeight.Medium
            )
        }
        // Each metadata entry becomes a bold key above its value, in list order.
        bottomSheetState.participant.metadata.forEach { param ->
            Text(
                text = param.keyName,
                fontWeight = FontWeight.Bold,
                color = localColors.primaryText,
            )

            Text(
                text = param.value,
                modifier = Modifier
                    .padding(bottom = 16.dp),
                color = localColors.primaryText,
            )
        }
        // Copying the type into a local val lets it smart-cast to non-null inside the click
        // lambda. A null type shows no button at all.
        val buttonType = bottomSheetState.checkInButtonType
        if (buttonType != null) {
            Button(
                onClick = { onRegisterPax(bottomSheetState.participant.paxId, buttonType) },
                enabled = !bottomSheetState.isLoading,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = localColors.eventPrimary,
                    contentColor = localColors.onEventPrimary
                )
            ) {
                Text(
                    text = when (buttonType) {
                        // The label is chosen per button type, and the same exhaustiveness rule
                        // applies as for the denial reasons.
                        CheckInButtonType.CheckIn -> trHelper["attendance_nav.check_in"]
                        CheckInButtonType.Undo -> trHelper["attendance_nav.undo_check_in"]
                        CheckInButtonType.CheckInWalkIn -> trHelper["attendance_nav.check_in_walk_in"]
                    },
                    color = localColors.onEventPrimary
                )
            }
        }
    }
}
