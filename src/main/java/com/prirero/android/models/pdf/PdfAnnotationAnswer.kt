package com.prirero.android.models.pdf

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The node's answer to saved annotations: whether their document was created, and its id. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PdfAnnotationAnswer(
    @JsonProperty("status") val documentStatus: String? = null,
    @JsonProperty("id") val documentId: String? = null
)
