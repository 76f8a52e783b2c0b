package com.prirero.android.attendancescanner.api.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The error body of a refused check-in. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SessionCheckInErrorResponse(
    @JsonProperty("error_code") val errorCode: Int? = null,
)
