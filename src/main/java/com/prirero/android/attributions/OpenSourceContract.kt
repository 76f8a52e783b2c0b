package com.prirero.android.attributions

import com.prirero.android.attributions.data.Component
import com.prirero.android.attributions.data.ComponentLicense

/**
 * The open source attributions screen: a list of the app's components, and a component's
 * licence, copyright and notice texts.
 */
interface OpenSourceContract {

    interface OpenSourceView {
        fun dismissView()
        fun initAdapter(componentLicenses: MutableList<ComponentLicense>)
        fun displayToolbarTitle(title: String)
        fun displayFossList()
        fun hideFossList()
        fun displayFossDetail(htmlContent: String)
        fun hideFossDetail()
    }

    interface OpenSourcePresenter {
        fun viewReady()
        fun fossItemClicked(component: Component)
        fun closeButtonClicked()
        fun backButtonClicked()
    }
}
