/*
 * Opens a legal document link from the "url" parameter inside the hosting PrireRoActivity, by
 * wrapping the link in a LegalRequirement and passing it to a new PrireRoPolicyCreator.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.legalrequirements.PrireRoPolicyCreator
import com.prirero.android.legalrequirements.data.LegalRequirement

class ShowLegalRequirementsFunction : PrireRoFunction() {

    override fun execute(mFrg: Fragment) {
        // A missing "url" entry becomes the text "null", because Kotlin's toString on a null value
        // returns that.
        val legalDocumentUrl = parameters["url"].toString()
        // The cast throws when the fragment is detached or its activity is another type.
        openPolicyLink(mFrg.activity as PrireRoActivity, legalDocumentUrl)
    }

    fun openPolicyLink(prireRoActivity: PrireRoActivity, legalDocumentUrl: String) {
        val legalRequirement = createLegalRequirement(legalDocumentUrl)
        getPrireRoPolicyCreator(prireRoActivity).openPolicyLink(legalRequirement)
    }

    fun createLegalRequirement(legalDocumentUrl: String): LegalRequirement {
        val legalRequirement = LegalRequirement()
        legalRequirement.linkLabel = ""
        legalRequirement.link = legalDocumentUrl
        return legalRequirement
    }

    fun getPrireRoPolicyCreator(prireRoActivity: PrireRoActivity): PrireRoPolicyCreator {
        // The listener is empty, so checkbox changes are ignored; a fresh creator is made for each
        // link opened.
        val prireRoPolicyCheckBoxListener = object : PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {
            override fun onCheckedChanged(isChecked: Boolean) {
            }
        }
        return PrireRoPolicyCreator(prireRoActivity, prireRoPolicyCheckBoxListener)
    }

    companion object {
        const val urlParameter = "url"
    }
}
