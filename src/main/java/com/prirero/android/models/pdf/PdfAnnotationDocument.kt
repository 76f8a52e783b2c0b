package com.prirero.android.models.pdf

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The annotations the node holds for one document. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PdfAnnotationDocument(
    @JsonProperty("annotations") val annotations: List<PdfAnnotation> = emptyList()
)
