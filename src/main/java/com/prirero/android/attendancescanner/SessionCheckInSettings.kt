/*
 * Holds the event's session check-in switches and lists of metadata keys, read by Jackson with
 * unknown fields ignored. matchesSearch tells whether one participant metadata value matches a
 * search. It receives the search already lowercased, plus its separate items.
 */
package com.prirero.android.attendancescanner

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.attendancescanner.api.participants.SearchMatchingMode
import com.prirero.android.attendancescanner.metadata.MetadataParam
import java.util.Locale

/** The event's session check-in settings (its `session_check_in` section). */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SessionCheckInSettings(
    @JsonProperty("scan_qr_code") val scanQrCode: Boolean = false,
    @JsonProperty("search") val search: Boolean = false,
    @JsonProperty("checked_in_attendees") val checkedInAttendees: Boolean = false,
    @JsonProperty("non_checked_in_attendees") val nonCheckedInAttendees: Boolean = false,
    @JsonProperty("walk_ins_sessions") val walkInsSessions: List<String> = emptyList(),
    @JsonProperty("metadata_to_search_by") val metadataToSearchBy: List<String> = emptyList(),
    @JsonProperty("metadata_to_display") val metadataToDisplay: List<String> = emptyList(),
    @JsonProperty("metadata_to_display_checked_in_attendees") val metadataToDisplayCheckedInAttendees: List<String> = emptyList(),
    @JsonProperty("metadata_to_display_non_checked_in_attendees") val metadataToDisplayNonCheckedInAttendees: List<String> = emptyList(),
    @JsonProperty("metadata_verification_screen") val metadataVerificationScreen: List<String> = emptyList(),
)

/** Whether a participant's metadata value matches the search: the whole text, or each of its words. */
fun matchesSearch(
    param: MetadataParam,
    searchMatchingMode: SearchMatchingMode,
    searchLowercase: String,
    searchItems: List<String>,
): Boolean {
    /**
     * The value is lowercased with the device's default locale, so the caller's search text and
     * items must be lowercased the same way for contains to match.
     */
    val value = param.value.lowercase(Locale.getDefault())
    return when (searchMatchingMode) {
        // A value matches if it holds the whole search or every item. "Data Science" against
        // "science data" fails the whole-text test but holds both items, so it matches. An empty
        // item list makes all() true, so every value matches.
        SearchMatchingMode.Contains -> value.contains(searchLowercase) || searchItems.all { value.contains(it) }
    }
}
