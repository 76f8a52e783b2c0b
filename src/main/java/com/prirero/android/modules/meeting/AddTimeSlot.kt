/*
 * Turns a picked date into a new time slot: a start aligned from that date, or from now when the
 * date is today, is appended to the UI state.
 */
package com.prirero.android.modules.meeting

import android.text.format.DateUtils

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.update

import o.NewMeetingViewModel
import o.TimeSlots

import org.joda.time.DateTime

internal class AddTimeSlot(private val fragment: NewMeetingFragment) : (DateTime) -> Unit {
  override fun invoke(time: DateTime) {
    val viewModel = fragment.viewModel
    val meetingState = viewModel.meetingState
    val zone = meetingState.zone
    val today = DateUtils.isToday(time.millis)
    // For today the current time in the meeting zone is used instead of the picked time, so the
    // slot starts from now.
    val now = if (today) DateTime.now(zone) else time
    val selectedTime = NewMeetingViewModel.run {
      alignTime(now.millis, meetingState.slotOffset, TimeUnit.SECONDS.toMillis(meetingState.durationSeconds.toLong()), false, zone)
    }
    // The aligned time is wrapped in the meeting zone.
    // Hour and minute come from the aligned time, read in the meeting zone.
    val slotTime = DateTime(selectedTime, zone)
    viewModel.uiState
      .update { state ->
      val times: List<TimeSlots.TimeOfDay> = state.times + TimeSlots.TimeOfDay(slotTime.hourOfDay, slotTime.minuteOfHour, meetingState.durationSeconds / 60)
      // Slot length is stored in whole minutes, e.g. 1800 seconds gives 30; the filter date takes
      // the picked time, not the aligned one.
      state.copy(
        filter = state.filter.copy(date = time),
        times = times,
      )
    }
  }
}
