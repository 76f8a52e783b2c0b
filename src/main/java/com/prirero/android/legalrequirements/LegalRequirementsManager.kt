package com.prirero.android.legalrequirements

import com.prirero.android.legalrequirements.data.LegalRequirement

/** Loads the legal requirements of a brand or event and keeps which of them the user accepted. */
interface LegalRequirementsManager {

    interface LoadLegalRequirementsCallback {
        fun onDownloadSuccess(legalRequirementList: ArrayList<LegalRequirement>)
        fun onDownloadFailed(throwable: Throwable)
        fun onDownloadMissing()
    }

    fun getLegalRequirementsForBrand(brand: String, callback: LoadLegalRequirementsCallback, callerClassName: String)

    fun getLegalRequirementsForBrandAndShortCode(brand: String, shortCode: String,
                                                 callback: LoadLegalRequirementsCallback, callerClassName: String)

    fun storeAppLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>)

    fun getAppLegalRequirementsAcceptedIds(): Set<String>

    fun storeEventLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>)

    fun getEventLegalRequirementsAcceptedIds(): Set<String>

    fun clearEventLegalRequirementsAcceptedIds()

    /** The event list's legal document link, "" when none is stored. */
    fun getStoredEventListLegalDocumentLink(): String?
}
