package com.prirero.android.legalrequirements.data

import com.fasterxml.jackson.databind.JsonNode

/** Body of legal/documents/<brand>/cache-all: HTML documents per link and translation, PDFs per language. */
class CachedLegalDocumentsContainer {
    lateinit var listOfLinks: JsonNode
    var listOfPdf: JsonNode? = null
}

/** A legal document kept for offline reading: its url and its HTML per language. */
data class CachedLegalDocumentLink(
    val url: String = "",
    val htmlData: List<CachedLegalDocumentData> = emptyList()
)

data class CachedLegalDocumentData(val language: String = "", val htmlContent: String = "")

data class CachedLegalPdfLink(val language: String = "", val pdfUrl: String = "")
