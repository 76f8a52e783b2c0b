/*
 * Defines both sides of an MVP screen for legal requirements. Display shows notice HTML, error
 * dialogs, an activation result bundle and added policy lists. Actions opens links, shows web
 * pages and dismisses.
 */
package app

import android.os.Bundle

import com.prirero.android.legalrequirements.data.LegalRequirement

import java.util.ArrayList

interface LegalRequirementsContract {

    interface Display : MvpContract.View,
        MvpContract.MessageView {

        fun showNoticesHtml(html: String)
        fun showErrorDialog(title: String, message: String, button: String)
        fun showActivationSuccess(code: Bundle)
        fun addPrireRoPolicies(policies: ArrayList<LegalRequirement>)
    }

    interface Actions : MvpContract.Presenter {
        fun openLink(url: String)
        fun showWebPage(url: String)
        fun dismiss()
    }
}
