/*
 * Keeps cached legal content as strings in encrypted shared preferences: HTML documents as JSON
 * keyed by URL, PDF link arrays as JSON keyed by branding name, and ETags as plain strings keyed
 * by file name. All three use one key space, so a URL, branding name or file name with the same
 * text replaces the other's entry. Readers return empty defaults instead of null when a key is
 * absent, and they log and swallow parse failures. Writes use apply, so they update memory at once
 * and reach disk asynchronously.
 */
package com.prirero.android.legalrequirements

import android.content.SharedPreferences
import com.fasterxml.jackson.module.kotlin.readValue
import com.prirero.android.legalrequirements.data.CachedLegalDocumentLink
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import com.prirero.android.utils.ObjectMapperFactory
import common.ErrorReporter
import core.EncryptedPreferences
/*
 * CachedLegalDocumentsStoreManager handles the storage of the various legal documents.
 * Support:
 * - caching of textual information (HTML format)
 */
class CachedLegalDocumentsStoreManager(
    private val sharedPreferences: SharedPreferences = EncryptedPreferences
        .openEncryptedPrefs(CACHED_LEGAL_DOCUMENT_NAME)
) {
    companion object {
        private const val CACHED_LEGAL_DOCUMENT_NAME = "CachedLegalDocuments"
    }

    fun storeHtmlDocument(cachedLegalDocumentLink: CachedLegalDocumentLink) {
        val editor = sharedPreferences.edit()
        // The document's own url is the key, so storing a second document for the same URL
        // replaces the first.
        editor.putString(
            cachedLegalDocumentLink.url,
            ObjectMapperFactory.objectMapper().writeValueAsString(cachedLegalDocumentLink)
        )
        editor.apply()
    }

    fun getHtmlDocument(url: String): CachedLegalDocumentLink {
        return try {
            val cachedLegalDocument: CachedLegalDocumentLink? = sharedPreferences.getString(url, null)?.let {
                ObjectMapperFactory.objectMapper().readValue<CachedLegalDocumentLink>(it)
            }
            // An unknown URL gives a default-constructed CachedLegalDocumentLink rather than null.
            cachedLegalDocument ?: CachedLegalDocumentLink()
        } catch (e: Exception) {
            // A stored value that no longer deserializes is logged and then treated as absent
            // instead of being thrown.
            ErrorReporter.logException(e)
            CachedLegalDocumentLink()
        }
    }

    /*
     * PDF storage works differently than HTML: all the links for the different PDF elements
     * are stored together under the branding name.
     */
    fun storePdfLinks(brandingName: String, cachedLegalPdfLinks: Array<CachedLegalPdfLink>) {
        val editor = sharedPreferences.edit()
        editor.putString(
            brandingName,
            ObjectMapperFactory.objectMapper().writeValueAsString(cachedLegalPdfLinks)
        )
        editor.apply()
    }

    fun getPdfLinks(brandingName: String): Array<CachedLegalPdfLink> {
        return try {
            val cachedLegalLinks: Array<CachedLegalPdfLink>? = sharedPreferences.getString(brandingName, null)?.let {
                ObjectMapperFactory.objectMapper().readValue<Array<CachedLegalPdfLink>>(it)
            }
            // An unknown branding name gives an empty array, the same result as a parse failure.
            cachedLegalLinks ?: arrayOf()
        } catch (e: Exception) {
            ErrorReporter.logException(e)
            arrayOf()
        }
    }

    fun storeETag(fileName: String, eTag: String) {
        val editor = sharedPreferences.edit()
        // The ETag is stored as a raw string, not JSON, under the file name.
        editor.putString(fileName, eTag)
        editor.apply()
    }

    fun getETag(fileName: String): String {
        // A file with no stored ETag yields the empty default rather than null.
        return sharedPreferences.getString(fileName, "")!!
    }

    fun clear() {
        val editor = sharedPreferences.edit()
        // This removes every entry in the preferences file at once: HTML documents, PDF links and
        // ETags.
        editor.clear()
        editor.apply()
    }
}
