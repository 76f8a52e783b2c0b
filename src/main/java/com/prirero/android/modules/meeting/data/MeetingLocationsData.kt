/*
 * Mutable holder grouping meeting locations, alternative timeslots and two flags.
 */
package com.prirero.android.modules.meeting.data

/**
 * Every field except isCustomLocationEnabled defaults to null, so readers must handle absent
 * values.
 */
data class MeetingLocationsData(var locations: List<MeetingLocation>? = null,
                                var alternativeTimeslots: List<String>? = null,
                                var noLocations: Boolean? = null,
                                var isCustomLocationEnabled: Boolean)
