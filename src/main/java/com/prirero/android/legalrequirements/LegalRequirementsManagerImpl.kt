/*
 * Downloads legal requirements, cached legal documents, PDF files and an event-list document link
 * from the backend, and keeps acceptance state and cache validators in encrypted preferences. Each
 * network call builds a URL from the configured base URL and a brand, adds the locale and platform
 * headers, and enqueues an asynchronous request whose response is routed to a matching manage
 * method by HTTP status. Requirement results reach the caller only through the callback, posted to
 * the main thread. Cached documents follow a fixed chain: the document list is fetched with an
 * ETag, stored into the store manager, and then each listed PDF is fetched with its own ETag and
 * written to the cache directory.
 */
package com.prirero.android.legalrequirements

import android.content.SharedPreferences
import android.os.Environment
import android.os.Handler
import android.os.Looper
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.legalrequirements.data.CachedLegalDocumentData
import com.prirero.android.legalrequirements.data.CachedLegalDocumentLink
import com.prirero.android.legalrequirements.data.CachedLegalDocumentsContainer
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.data.LegalRequirements
import com.prirero.android.utils.ObjectMapperFactory
import core.AppProvider
import core.ApiConfig
import core.AppVersion
import core.LegalRequest
import core.AppLogger
import core.EncryptedPreferences
import okhttp3.Call
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.net.MalformedURLException
import java.nio.charset.CharacterCodingException
import java.util.Locale

/**
 * Preferences default to an encrypted file so accepted IDs, the event-list link and the
 * document-list ETag all share one store; the store manager holds HTML documents, PDF links and
 * per-PDF ETags.
 */
class LegalRequirementsManagerImpl(
        private val sharedPreferences: SharedPreferences = EncryptedPreferences.openEncryptedPrefs(ENCRYPTED_SHARED_PREFERENCES),
        private val cachedStoreManager: CachedLegalDocumentsStoreManager) : LegalRequirementsManager{

    companion object {
        /**
         * NO_ETAG is the value stored for a PDF whose download response carried no etag header,
         * and it makes makePdfDocumentRequest stop issuing requests.
         */
        private const val ENCRYPTED_SHARED_PREFERENCES = "legal_encrypted_shared_prefs"
        const val PLATFORM_HEADER = "android"
        const val APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF = "eventspace_app_legal_requirements_accepted_ids"
        const val EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF = "eventspace_event_legal_requirements_accepted_ids"
        const val LEGAL_EVENT_LIST_URL_PREF = "eventspace_legal_event_list_url"
        const val LEGAL_REQUIREMENTS_SERVICES_URL = "legal/requirements/"
        const val CACHED_LEGAL_DOCUMENTS_SERVICE_URL = "legal/documents/"
        const val CACHED_LEGAL_DOCUMENTS_ETAG_PREF = "eventspace_cached_legal_documents_etag"
        const val NO_ETAG = "no_etag"
        const val ANDROID_VERSION_GET_PARAM = "android_version"
    }

    /**
     * Request callbacks are posted through this handler so that LoadLegalRequirementsCallback
     * methods run on the main thread, never on the network callback thread.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Passes an empty short code, which makes getLegalRequirementsUrl build the brand-only URL;
     * callerClassName is not used.
     */
    override fun getLegalRequirementsForBrand(brand: String, callback: LegalRequirementsManager.LoadLegalRequirementsCallback, callerClassName:String) {
        makeLegalRequirementsRequest(brand, "", callback)
    }

    override fun getLegalRequirementsForBrandAndShortCode(brand: String, shortCode: String,
                                                          callback: LegalRequirementsManager.LoadLegalRequirementsCallback, callerClassName:String) {
        makeLegalRequirementsRequest(brand, shortCode, callback)
    }

    /**
     * The callback fires only after the request is enqueued: if building the request throws
     * MalformedURLException or CharacterCodingException, the error is logged and the callback gets
     * no call at all.
     */
    fun makeLegalRequirementsRequest(brand: String, shortCode: String,
                                     callback: LegalRequirementsManager.LoadLegalRequirementsCallback){

        val legalRequirementsUrl = getLegalRequirementsUrl(brand, shortCode)
        val request = LegalRequest(url = legalRequirementsUrl, headers = getHeaders())
        try {
            request.enqueue(null, object : okhttp3.Callback {

                override fun onFailure(call: Call, e: IOException) {
                    mainHandler.post{ callback.onDownloadFailed(e) }
                }

                override fun onResponse(call: Call, response: Response) {
                    manageResponseErrorCode(response, callback)

                }

            })
        } catch (e:MalformedURLException) {
            showErrorLog(e)
        } catch (e:CharacterCodingException) {
            showErrorLog(e)
        }
    }

    /**
     * Returns a new map on each call, so callers such as makeCachedLegalDocumentRequest can add
     * headers without affecting later requests.
     */
    fun getHeaders(): HashMap<String, String> {
        val locale = getLocaleDefaultWithDashInsteadOfUnderscore()

        return hashMapOf(
                "Accept-Language" to locale,
                "platform" to PLATFORM_HEADER
        )
    }

    fun getLocaleDefaultWithDashInsteadOfUnderscore(): String {
        // toLanguageTag gives e.g. en-GB rather than en_GB
        return Locale.getDefault().toLanguageTag()
    }

    /*
     * The URL looks like
     * <base url>legal/requirements/<brand>
     * <base url>legal/requirements/<brand>/<short code>
     */
    fun getLegalRequirementsUrl(brand: String, shortCode: String): String {
        // With base URL ".../api/", brand "b1" and short code "s2" this gives
        // ".../api/legal/requirements/b1/s2"; an empty short code gives
        // ".../api/legal/requirements/b1".
        return if (shortCode.isEmpty())
            "${ApiConfig.baseUrl()}$LEGAL_REQUIREMENTS_SERVICES_URL$brand"
        else
            "${ApiConfig.baseUrl()}$LEGAL_REQUIREMENTS_SERVICES_URL$brand/$shortCode"
    }

    /**
     * A 200 whose body cannot be parsed also ends in onDownloadMissing, because
     * parseLegalRequirementsResponse returns an empty list on any exception.
     */
    private fun manageResponseErrorCode(response: Response, callback: LegalRequirementsManager.LoadLegalRequirementsCallback) {
        when (response.code) {
            200 -> {
                val parsedLegalRequirements = parseLegalRequirementsResponse(response)
                if (parsedLegalRequirements.isEmpty()) {
                    mainHandler.post{ callback.onDownloadMissing() }
                } else {
                    mainHandler.post{ callback.onDownloadSuccess(parsedLegalRequirements) }
                }
            }
            404 -> mainHandler.post{ callback.onDownloadMissing() }
            500 -> mainHandler.post{ callback.onDownloadFailed(Throwable("500 - Internal Server error")) }
            else -> mainHandler.post{ callback.onDownloadFailed(Throwable("Unknown fail reason. http code:" + response.code)) }
        }
        // Runs after every branch, so the response is released whichever status arrived.
        closeResponse(response)
    }

    /**
     * The stored list ETag is sent as If-None-Match; before any list has been stored this is an
     * empty string. A failed request is only logged, and the cache is left as it was.
     */
    fun makeCachedLegalDocumentRequest(brand: String, callerClassName:String) {
        val legalDocumentsUrl = getCachedLegalDocumentsUrl(brand)
        val headers = HashMap(getHeaders()).also {
            it["If-None-Match"] = getCachedDocumentLegalUrlETag()
        }
        val request = LegalRequest(url = legalDocumentsUrl, headers = headers)
        val parameters = hashMapOf(ANDROID_VERSION_GET_PARAM to AppVersion.VERSION_NAME)
        try {
            request.enqueue(parameters, object : okhttp3.Callback {

                override fun onFailure(call: Call, e: IOException) {
                    showErrorLog(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    manageCachedLegalDocumentResponse(response, cachedStoreManager)

                }

            })
        } catch (e:MalformedURLException) {
            showErrorLog(e)
        } catch (e:CharacterCodingException) {
            showErrorLog(e)
        }
    }

    /**
     * On 200 the order matters: the store is cleared first so entries missing from the new list do
     * not linger, and the PDF requests run last so they can find the new links. If parsing failed,
     * both lists are empty and the store ends up cleared. A 304 keeps the existing cache
     * untouched.
     */
    fun manageCachedLegalDocumentResponse(response: Response, cachedStoreManager: CachedLegalDocumentsStoreManager) {
        when (response.code) {
            200 -> {
                val parsedLegalDocuments = parseCachedLegalDocumentResponse(response)
                cachedStoreManager.clear()
                storeCachedLegalDocumentLinks(parsedLegalDocuments.first, cachedStoreManager)
                storeCachedLegalPdfLinks(parsedLegalDocuments.second, cachedStoreManager)
                // Without an etag header an empty string is stored, and the next list request
                // sends an empty If-None-Match.
                val cleanResponse: String = response.header("etag") ?: ""
                storeCachedDocumentLegalUrlETag(cleanResponse)
                makePdfDocumentRequest(parsedLegalDocuments.second, cachedStoreManager)
            }
            304 ->
                AppLogger.log("No data changes on the server")
            404 ->
                showErrorLog(Exception("404"))
            500 ->
                showErrorLog(Exception("500 - Internal Server error"))
            else ->
                showErrorLog(Exception("Unknown fail reason. http code: " + response.code))
        }
        closeResponse(response)
    }

    fun makeEventListLegalDocumentRequest(brand: String) {
        val legalDocumentsUrl = getEventListLegalDocumentsUrl(brand)
        val request = LegalRequest(url = legalDocumentsUrl, headers = getHeaders())
        val parameters = hashMapOf(ANDROID_VERSION_GET_PARAM to AppVersion.VERSION_NAME)
        try {
            request.enqueue(parameters, object : okhttp3.Callback {

                override fun onFailure(call: Call, e: IOException) {
                    showErrorLog(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    manageEventListLegalDocumentResponse(response)
                }

            })
        } catch (e:MalformedURLException) {
            showErrorLog(e)
        } catch (e:CharacterCodingException) {
            showErrorLog(e)
        }

    }

    /**
     * Each link gets its own request and If-None-Match header from its stored ETag, and the
     * requests complete independently and in any order.
     */
    @Suppress("RedundantLambdaArrow")
    fun makePdfDocumentRequest(cachedLegalPdfLinks: ArrayList<CachedLegalPdfLink>, cachedStoreManager: CachedLegalDocumentsStoreManager) {
        cachedLegalPdfLinks.forEach { pdfLink ->
            val pdfName = generatePdfName(pdfLink)
            val headers = HashMap(getHeaders()).also {
                val eTag = getCachedPdfLegalUrlETag(cachedStoreManager, pdfName)
                if (eTag == NO_ETAG) {
                    // stops the whole request loop, not only this link
                    return
                } else {
                    it["If-None-Match"] = eTag
                }
            }

            // The PDF URL is used as given, not joined with the base URL.
            val request = LegalRequest(url = pdfLink.pdfUrl, headers = headers)
            try {
                request.enqueue(null, object : okhttp3.Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        showErrorLog(e)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        manageCachedPdfDocumentResponse(pdfLink, response, cachedStoreManager)
                    }

                })
            } catch (e:MalformedURLException) {
                showErrorLog(e)
            } catch (e:CharacterCodingException) {
                showErrorLog(e)
            }
        }
    }

    /**
     * Any status other than 200, including 304 Not Modified, keeps the file already on disk and
     * its stored ETag.
     */
    fun manageCachedPdfDocumentResponse(cachedLegalPdfLink: CachedLegalPdfLink, response: Response, cachedStoreManager: CachedLegalDocumentsStoreManager) {
        val pdfName = generatePdfName(cachedLegalPdfLink)
        if (response.code != 200) {
            closeResponse(response)
            return
        }
        savePdfFileOnCacheDir(pdfName, response)
        // header() only checks that an etag exists; the first value from headers() is the one
        // stored. With no etag, NO_ETAG is stored, and later PDF request loops stop when they
        // reach this name.
        if (response.header("etag") != null) {
            val cleanResponse: String = response.headers("etag")[0]
            storeCachedPdfLegalUrlETag(cachedStoreManager, pdfName, cleanResponse)
        } else {
            storeCachedPdfLegalUrlETag(cachedStoreManager, pdfName, NO_ETAG)
        }
        closeResponse(response)
    }

    /**
     * For language "de" and a URL ending in "/docs/terms.pdf" this gives "de_terms.pdf"; a URL
     * ending in "/" gives "de_".
     */
    fun generatePdfName(cachedLegalPdfLink: CachedLegalPdfLink): String {
        return cachedLegalPdfLink.language + '_' + cachedLegalPdfLink.pdfUrl.split("/").last()
    }

    /**
     * The canonical-path check rejects a name that leaves the cache directory. For example,
     * language "../x" yields "../x_terms.pdf", which is rejected before anything is written. A
     * null body writes nothing.
     */
    fun savePdfFileOnCacheDir(pdfName: String, response: Response) {
        val inputStream = response.body?.byteStream()
        val cacheDir = getCacheDir()
        val tempFile = File(cacheDir, pdfName)
        if (!isInsideDirectory(cacheDir, tempFile)) {
            showErrorLog(IOException("PDF name resolves outside the cache directory: $pdfName"))
            return
        }

        inputStream?.let {
            tempFile.copyInputStreamToFile(it)
        }
    }

    /**
     * The separator is appended so that the directory itself, or a sibling such as "/cache2/f"
     * when the base is "/cache", does not count as inside.
     */
    private fun isInsideDirectory(directory: File, file: File): Boolean {
        val basePath = directory.canonicalPath
        val filePath = file.canonicalPath
        return filePath.startsWith(basePath + File.separator)
    }

    /**
     * Uses external cache storage when it is mounted, otherwise internal cache; the !! throws if
     * the chosen directory is null.
     */
    fun getCacheDir(): File {
        val context = AppProvider.instance.get().applicationContext

        return if (Environment.getExternalStorageState() == android.os.Environment.MEDIA_MOUNTED) {
            context.externalCacheDir!!
        } else {
            context.cacheDir!!
        }
    }

    /**
     * PDF links are stored under the current branding name, not under the brand used in the
     * request URL.
     */
    fun storeCachedLegalPdfLinks(cachedLegalPdfLinks: ArrayList<CachedLegalPdfLink>, cachedStoreManager: CachedLegalDocumentsStoreManager) {
        cachedStoreManager.storePdfLinks(getBrandingName(), cachedLegalPdfLinks.toTypedArray())
    }

    fun getBrandingName(): String {
        return AppProvider.instance.get().getBrandingName()
    }

    /**
     * A 200 without a usable url field stores an empty string and replaces any earlier link; error
     * statuses leave the stored link unchanged.
     */
    fun manageEventListLegalDocumentResponse(response: Response) {
        when (response.code) {
            200 -> {
                val eventListDocumentUrl = parseEventListLegalDocumentResponse(response)
                storeEventListLegalDocumentLink(eventListDocumentUrl)
            }
            404 -> showErrorLog(Exception("404"))
            500 -> showErrorLog(Exception("500 - Internal Server error"))
            else -> showErrorLog(Exception("Unknown fail reason. http code: " + response.code))
        }
        closeResponse(response)
    }

    /**
     * Returns an empty string when the body is null or the "url" field is missing or JSON null.
     * JSON parse errors are not caught in this method.
     */
    fun parseEventListLegalDocumentResponse(response: Response): String {
        var eventListLegalDocumentUrl = ""
        if (response.body != null) {
            val jsonNode = ObjectMapperFactory.create().readValue(response.body !!.string(), JsonNode::class.java)
            if (jsonNode.get("url") != null && !jsonNode.get("url").isNull) {
                eventListLegalDocumentUrl = jsonNode.get("url").asText()
            }
        }
        return eventListLegalDocumentUrl
    }

    /**
     * Both lists start empty and are replaced only as parsing succeeds. If the document links
     * parse but the PDF section throws, the links are kept and the PDF list stays empty.
     */
    fun parseCachedLegalDocumentResponse(response: Response): Pair<ArrayList<CachedLegalDocumentLink>, ArrayList<CachedLegalPdfLink>> {
        var cachedLegalDocumentLinks = ArrayList<CachedLegalDocumentLink>()
        var cachedLegalPdfLinks = ArrayList<CachedLegalPdfLink>()
        if (response.body != null) {
            try {
                val cachedLegalDocumentsContainer = ObjectMapperFactory.create().readValue(response.body !!.bytes(), CachedLegalDocumentsContainer::class.java)
                cachedLegalDocumentLinks = parseCachedLegalDocumentLinks(cachedLegalDocumentsContainer.listOfLinks)
                cachedLegalPdfLinks = parseCachedLegalPdfLinks(cachedLegalDocumentsContainer.listOfPdf)
            } catch (e: Exception) {
                showErrorLog(e)
            }
        } else {
            showErrorLog(Exception("Legal Document response body is NULL!"))
        }

        return Pair(cachedLegalDocumentLinks, cachedLegalPdfLinks)
    }

    /**
     * Expects an object whose keys name documents and whose values are objects mapping translation
     * keys to HTML; {"tos":{"en":"<p>..</p>"}} gives one link "tos" with one "en" entry.
     */
    fun parseCachedLegalDocumentLinks(listOfLinksJsonNode: JsonNode): ArrayList<CachedLegalDocumentLink> {
        val result = ArrayList<CachedLegalDocumentLink>()
        listOfLinksJsonNode.fields().forEach {
            val tos = it.key
            val htmlDataTranslationsJsonNode = it.value
            val htmlData: ArrayList<CachedLegalDocumentData> = parseCachedLegalDocumentData(htmlDataTranslationsJsonNode)
            val documentLink = CachedLegalDocumentLink(tos, htmlData)
            result.add(documentLink)
        }
        return result
    }

    /**
     * Non-text values are converted with asText, so an object value turns into an empty string
     * rather than throwing.
     */
    fun parseCachedLegalDocumentData(htmlDataTranslationsJsonNode: JsonNode): ArrayList<CachedLegalDocumentData> {
        val result = ArrayList<CachedLegalDocumentData>()
        htmlDataTranslationsJsonNode.fields().forEach {
            val translation = it.key
            val htmlData = it.value.asText()
            val cachedLegalDocumentData = CachedLegalDocumentData(translation, htmlData)
            result.add(cachedLegalDocumentData)
        }
        return result
    }

    /**
     * A missing PDF section (null node) gives an empty list; otherwise each field maps a language
     * key to a PDF URL.
     */
    fun parseCachedLegalPdfLinks(listOfPdfJsonNode: JsonNode?): ArrayList<CachedLegalPdfLink> {
        val result = ArrayList<CachedLegalPdfLink>()
        if (listOfPdfJsonNode != null) {
            listOfPdfJsonNode.fields().forEach {
                val language = it.key
                val pdfUrl = it.value.asText()
                val cachedLegalPdfLink = CachedLegalPdfLink(language, pdfUrl)
                result.add(cachedLegalPdfLink)
            }
        }
        return result
    }

    fun storeCachedLegalDocumentLinks(cachedLegalDocumentLinks: ArrayList<CachedLegalDocumentLink>, cachedStoreManager: CachedLegalDocumentsStoreManager) {
        cachedLegalDocumentLinks.forEach {
            cachedStoreManager.storeHtmlDocument(it)
        }
    }

    fun storeEventListLegalDocumentLink(eventListDocumentUrl: String) {
        sharedPreferences
                .edit()
                .putString(LEGAL_EVENT_LIST_URL_PREF, eventListDocumentUrl)
                .apply()
    }

    /**
     * Returns an empty string if no link has ever been stored.
     */
    override fun getStoredEventListLegalDocumentLink(): String? {
        return sharedPreferences.getString(LEGAL_EVENT_LIST_URL_PREF, "")
    }

    fun storeCachedDocumentLegalUrlETag(etag: String) {
        sharedPreferences
                .edit()
                .putString(CACHED_LEGAL_DOCUMENTS_ETAG_PREF, etag)
                .apply()
    }

    /**
     * The elvis operator turns a null preference value into an empty string, so callers always get
     * a non-null header value.
     */
    fun getCachedDocumentLegalUrlETag(): String {
        return sharedPreferences.getString(CACHED_LEGAL_DOCUMENTS_ETAG_PREF, "") ?: ""
    }

    override fun storeAppLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>) {
        sharedPreferences
                .edit()
                .putStringSet(APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, legalRequirementIds)
                .apply()
    }

    /**
     * Returns a new HashSet so callers can change the set without altering the instance returned
     * by SharedPreferences; a missing key gives an empty set.
     */
    override fun getAppLegalRequirementsAcceptedIds(): Set<String> {
        return HashSet(sharedPreferences.getStringSet(APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, null)
                ?: setOf())
    }

    override fun storeEventLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>) {
        sharedPreferences
                .edit()
                .putStringSet(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, legalRequirementIds)
                .apply()
    }

    override fun getEventLegalRequirementsAcceptedIds(): Set<String> {
        return HashSet(sharedPreferences.getStringSet(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, null)
                ?: setOf())
    }

    /**
     * Removing the key makes getEventLegalRequirementsAcceptedIds return an empty set afterwards.
     */
    override fun clearEventLegalRequirementsAcceptedIds() {
        sharedPreferences
                .edit()
                .remove(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF)
                .apply()
    }

    fun storeCachedPdfLegalUrlETag(cachedStoreManager: CachedLegalDocumentsStoreManager, pdfName: String, eTag: String) {
        cachedStoreManager.storeETag(pdfName, eTag)
    }

    /**
     * The result is compared with NO_ETAG in makePdfDocumentRequest; what is returned for a name
     * that was never stored depends on the store manager.
     */
    fun getCachedPdfLegalUrlETag(cachedStoreManager: CachedLegalDocumentsStoreManager, pdfName: String): String {
        return cachedStoreManager.getETag(pdfName)
    }

    /**
     * Brand "b1" gives ".../legal/documents/b1/cache-all".
     */
    fun getCachedLegalDocumentsUrl(brand: String): String {
        return "${ApiConfig.baseUrl()}$CACHED_LEGAL_DOCUMENTS_SERVICE_URL$brand${"/cache-all"}"
    }

    /**
     * Brand "b1" gives ".../legal/documents/b1/event-list".
     */
    fun getEventListLegalDocumentsUrl(brand: String): String {
        return "${ApiConfig.baseUrl()}$CACHED_LEGAL_DOCUMENTS_SERVICE_URL$brand${"/event-list"}"
    }

    /**
     * A null body makes the !! throw, and that is caught here too, so the caller always gets a
     * list, empty on any failure.
     */
    fun parseLegalRequirementsResponse(response: Response): ArrayList<LegalRequirement> {
        return try {
            val requirements: LegalRequirements = ObjectMapperFactory.create().readValue(response.body!!.string(), LegalRequirements::class.java)
            ArrayList(requirements.legalRequirements)
        } catch (e: Exception) {
            showErrorLog(e)
            ArrayList()
        }
    }

    /**
     * Checks for a null body so the method can be called on any response, whether or not the body
     * was already read.
     */
    fun closeResponse(response: Response) {
        if (response.body != null) {
            response.body!!.close()
        }
    }

    /**
     * All error paths in this class go through here and are only logged, never rethrown.
     */
    fun showErrorLog(exception: Exception) {
        AppLogger.log(exception)
    }
}
