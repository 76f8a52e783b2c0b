/*
 * Holds one meeting location as an immutable value; isSelected is false when omitted.
 */
package com.prirero.android.modules.meeting.data

data class MeetingLocation(val id: String,
                           val title: String,
                           val subtitle: String,
                           val isSelected: Boolean = false,
                           val capacity: Int)
