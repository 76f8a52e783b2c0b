/*
 * Declares the landing page's view and presenter as one contract. The presenter receives the
 * page's creation and each tap, and answers through the view's show, hide, set and create methods.
 */
package common

import com.prirero.android.models.ActivationInfo
import o.ActivationPageContract

/**
 * The landing page (LandingPageFragment) and its presenter (app.ActivationPresenter), under the
 * names the page calls them by.
 */
interface LandingPageContract {

    /**
     * A landing page view is also an activation page view, so it must implement that contract too.
     * The footer label setters take a nullable text.
     */
    interface LandingPageView : ActivationPageContract.ActivationPageView {
        fun setLeftFooterLabel(text: String?)
        fun setCenterFooterLabel(text: String?)
        fun setRightFooterLabel(text: String?)
        fun showUniversalAppLabel()
        fun hideUniversalAppLabel()
        fun showFossLibraryLabel()
        fun hideFossLibraryLabel()
        fun setUniversalAppLabel(label: String)
        /**
         * Both intent methods receive the footer entry that was tapped, and each builds its own
         * kind of intent from it.
         */
        fun createMailIntent(footer: ActivationInfo.Footer)
        fun createCustomTabsIntent(footer: ActivationInfo.Footer)
        fun showUniversalAppImage()
        fun themeUniversalAppImageBackgroundColor()
        fun showDefaultAppImage()
        fun showScanIcon()
        fun hideScanIcon()
        fun showOpenSourceDialog()
    }

    interface LandingPagePresenter {
        fun onViewCreated()
        fun onButtonClick()
        fun onLeftFooterClick()
        fun onCenterFooterClick()
        fun onRightFooterClick()
        fun onUniversalDescriptionClick()
        fun onScanIconClick()
    }
}
