/*
 * Shows a legal policy page in a web view, choosing between the live URL, HTML text passed in by
 * the caller, and an HTML copy cached per language. The constructor fills title, text and baseUrl
 * from the Bundle once. policyViewCreated then loads the content, sets the toolbar title and works
 * out whether to show the PDF share icon. That last step stores the cached PDF link that matches
 * the system language, which shareCachedPdfFile reads later, so sharing does nothing until
 * policyViewCreated has run. Link taps go through onOverrideUrlLoading, which serves cached copies
 * while offline and sends PDF links to custom tabs.
 */
package com.prirero.android.legalrequirements.policy

import android.os.Bundle
import android.os.Environment
import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.data.CachedLegalDocumentData
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import common.DeviceUtils
import o.MainApplication
import common.NetworkUtils
import common.artName
import java.io.File
import java.util.Locale

internal class PolicyPresenterImpl(
    val view: PolicyContract.PolicyView,
    bundleArgs: Bundle?,
    private val cachedStoreManager: CachedLegalDocumentsStoreManager = artName.cachedLegalDocumentsStoreManager()
) : PolicyContract.PolicyPresenter {

    private var title: String = ""
    private var text: String = ""
    private var baseUrl: String = ""
    /**
     * Stays null until hideOrShowPdfSharingMenuItem runs, and also when no cached PDF has the
     * system language; null hides the share icon and makes sharing a no-op.
     */
    private var cachedLegalPdfLink: CachedLegalPdfLink? = null

    init {
        // A null Bundle or a missing key leaves the field as an empty string, because getString
        // falls back to the given default.
        bundleArgs?.run {
            title = getString(TITLE_POLICY_ARG, "")
            text = getString(TEXT_POLICY_ARG, "")
            baseUrl = getString(BASE_URL_POLICY_ARG, "")
        }
    }

    override fun policyViewCreated() {
        loadBaseUrl()
        view.showToolbarTitle(title)
        hideOrShowPdfSharingMenuItem()
    }

    /**
     * When online, the live baseUrl is always loaded. When offline, non-empty caller text is
     * loaded with baseUrl as its base; with no text, the cached copy for baseUrl is used.
     */
    fun loadBaseUrl() {
        if (isDeviceOffline()) {
            if (text.isEmpty()) {
                openCachedLegalDocument(baseUrl)
            } else {
                view.loadUrlWithData(baseUrl, text)
            }
        } else {
            view.loadUrl(baseUrl)
        }
    }

    fun hideOrShowPdfSharingMenuItem() {
        initCachedLegalPdfEventually(cachedStoreManager.getPdfLinks(getBrandingName()))

        cachedLegalPdfLink?.run {
            view.showPdfSharingIcon()
        } ?: view.hidePdfSharingIcon()
    }

    /**
     * Takes the first link whose language equals the system language and ignores later duplicates.
     * With no match the field is reset to null, replacing any earlier link.
     */
    fun initCachedLegalPdfEventually(cachedLegalPdfArray: Array<CachedLegalPdfLink>) {
        val systemDefaultLanguage = getSystemDefaultLanguage()
        var matchingCachedLegalPdf: CachedLegalPdfLink? = null
        for (cachedLegalPdf in cachedLegalPdfArray) {
            if (cachedLegalPdf.language == systemDefaultLanguage) {
                matchingCachedLegalPdf = cachedLegalPdf
                break
            }
        }
        cachedLegalPdfLink = matchingCachedLegalPdf
    }

    fun getBrandingName(): String = MainApplication.application().brandingName()

    /**
     * Returning true means the presenter handled the URL, and false lets the web view load it. The
     * offline check comes first, so while offline even a PDF link goes to the cached-document
     * lookup.
     */
    override fun onOverrideUrlLoading(url: String): Boolean {
        if (isDeviceOffline()) {
            openCachedLegalDocument(url)
            return true
        } else if (url.endsWith(PDF_FILE_EXT)) {
            view.loadUrlInCustomTabs(url)
            return true
        }
        return false
    }

    fun openCachedLegalDocument(baseUrl: String?) {
        val (_, cachedLegalDocumentsList) = cachedStoreManager.getHtmlDocument(baseUrl!!)
        // This guard makes sure the selection below finds at least one entry, because it ends in
        // first(), which throws on an empty list. Example: device "de" with cached ["fr", "en"]
        // passes through the English entry; ["fr"] alone shows the dialog.
        if (cachedLegalDocumentsList.any { it.language == getSystemDefaultLanguage() || it.language == Locale.US.language }) {
            val htmlContent = getHtmlContentDependingFromDeviceLanguage(
                getSystemDefaultLanguage(), cachedLegalDocumentsList)
            view.loadUrlWithData(baseUrl, htmlContent)
        } else {
            artName.i18n().apply {
                view.showOfflineAlertDialog(
                    title = translate(ALERT_DIALOG_TITLE_I18N_KEY),
                    message = translate(ALERT_DIALOG_MESSAGE_I18N_KEY),
                    okButtonText = translate(ALERT_DIALOG_OK_I18N_KEY)
                )
            }
        }
    }

    /**
     * When several entries share a language, the first one in list order wins.
     */
    fun getHtmlContentDependingFromDeviceLanguage(selectedLanguage: String, cachedLegalDocumentDataList: List<CachedLegalDocumentData>): String {
        var filteredCachedDocumentsList = cachedLegalDocumentDataList.filter { cachedLegalDocumentData ->
            cachedLegalDocumentData.language == selectedLanguage
        }
        if (filteredCachedDocumentsList.isEmpty()) {
            // Fall back to English if no document matches the selected language
            filteredCachedDocumentsList = cachedLegalDocumentDataList.filter { cachedLegalDocumentData ->
                cachedLegalDocumentData.language == Locale.US.language
            }
        }
        return filteredCachedDocumentsList.first().htmlContent
    }

    override fun shareMenuItemClicked() {
        shareCachedPdfFile()
    }

    fun shareCachedPdfFile() {
        cachedLegalPdfLink?.let {
            // The file name comes from generatePdfName for this link; if no such file exists in
            // the cache directory, nothing happens.
            val cachedPdfFileName = artName.legalRequirementsManager().generatePdfName(it)
            val file = File(getCacheDir(), cachedPdfFileName)
            if (file.exists()) {
                view.sharePdfFile(file)
            }
        }
    }

    fun getCacheDir(): File {
        val context = MainApplication.application().applicationContext
        // Uses the external cache only when external storage is mounted, and otherwise uses the
        // app's internal cache.
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            context.externalCacheDir
        } else {
            context.cacheDir
        }
    }

    private fun isDeviceOffline(): Boolean = !NetworkUtils.isNetworkAvailable()

    fun getSystemDefaultLanguage(): String = DeviceUtils.systemDefaultLanguage()

    companion object {
        const val TITLE_POLICY_ARG = "title_policy_arg"
        const val TEXT_POLICY_ARG = "text_policy_arg"
        const val BASE_URL_POLICY_ARG = "url_policy_arg"

        const val ALERT_DIALOG_TITLE_I18N_KEY = "general.legal_document_load_error.title"
        const val ALERT_DIALOG_MESSAGE_I18N_KEY = "general.legal_document_load_error.body"
        const val ALERT_DIALOG_OK_I18N_KEY = "general.ok"

        const val PDF_FILE_EXT = ".pdf"
    }
}
