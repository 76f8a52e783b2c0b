package com.prirero.android.models.pdf

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** One annotation of a document as the event's node stores it: a highlight or a note (text). */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PdfAnnotation(
    @JsonProperty("page") val page: Int = 1,
    @JsonProperty("quad_points") val quadPoints: List<QuadPoints>? = null,
    @JsonProperty("type") val type: String = "",
    @JsonProperty("created_at") val createdAt: Long = 0,
    @JsonProperty("creator") val creator: String? = null,
    @JsonProperty("pdf_rect") val pdfRect: PdfRect? = null,
    @JsonProperty("highlight_pdf_rect") val highlightPdfRect: PdfRect? = null,
    @JsonProperty("note_pos_x") val notePosX: Float? = null,
    @JsonProperty("note_pos_y") val notePosY: Float? = null,
    @JsonProperty("contents") val contents: String = ""
)
