package com.prirero.android.bottombar.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A bottom bar item's badge, as its data source answers it: the count and whether a badge shows
 * at zero. An app script's answer carries it under "response".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Badge {
    @JsonProperty("badge")
    var badge: Int = 0

    @JsonProperty("display_empty_badge")
    var displayEmptyBadge: Boolean = false

    @JsonProperty("response")
    private fun setResponse(response: Badge?) {
        response ?: return
        badge = response.badge
        displayEmptyBadge = response.displayEmptyBadge
    }
}
