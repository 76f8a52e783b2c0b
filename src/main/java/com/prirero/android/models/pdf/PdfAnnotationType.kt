package com.prirero.android.models.pdf

/** The annotation types the node stores, by their stored names. */
enum class PdfAnnotationType(val stringValue: String) {
    HIGHLIGHT("highlight"),
    TEXT("text")
}
