/*
 * Presenter for a branding-entry activation screen: it fills in localized labels, enables the
 * button only for non-blank input, and submits the entered brand through the repository.
 * Successful loads or retries then route to a page list or a single page, and every request path
 * swaps the button and progress bar.
 */
package o

import com.prirero.android.models.ActivationInfo

class ActivationBrandingPresenter(
        val view: ActivationContract.View,
        flow: ActivationFlow = FlowFactory.createDefault()
) : BasePresenter(view, flow) {
    private val activationType = activationTypeFor(ActivationInfo.Type.Sso.id)

    override fun showContent() {
        repository.track("")
        view.displayImage()
        view.displayBrandingInputHint(localize("rebranding.rebranding_labels.rebrand_placeholder"))
        view.displayBrandingDescription(localize("rebranding.rebranding_labels.rebrand_subtitle"))
        // Falls back to the generic continue-button key when the activation type has no label of
        // its own.
        view.displayButtonText(localize(activationType.continueLabel ?: "instantiation.continue_button_title"))
        view.hideProgressBar()
        // The button starts disabled and is enabled only by onInputChanged, so an input of "  "
        // keeps it off.
        view.disableButton()
    }

    override fun onInputChanged(text: String) = when {
        text.isNotBlank() -> view.enableButton()
        else -> view.disableButton()
    }

    override fun onSubmit() {
        view.hideButton()
        view.showProgressBar()
        val brand = view.getBrandingInputValue()
        repository.submitBranding(brand, object : ActivationFlow.Callback {
            override fun onSuccess() {
                // The brand is tracked only after a successful submit, while showContent tracks an
                // empty value.
                repository.track(brand)
                onComplete()
            }

            override fun onError() {
                view.hideProgressBar()
                view.showButton()
                // Unlike onFailure, this leaves the button enabled, so the same brand can be
                // resubmitted.
                view.showToastMessage(resources().get("rebranding.brand_error_text"))
            }
        })
    }

    override fun onSubmitClicked() {
        if (canSubmit()) {
            view.hideButton()
            view.showProgressBar()
            submit()
        } else {
            onInvalid()
        }
    }

    override fun onFailure() {
        view.hideProgressBar()
        view.showButton()
        // The button stays disabled until onInputChanged sees non-blank text again.
        view.disableButton()
    }

    override fun onLoaded() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
        navigate()
    }

    override fun onError(message: String?) {
        message?.let { view.showToastMessage(it) }
        view.hideProgressBar()
        view.showButton()
        view.disableButton()
    }

    override fun onRetry() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
        navigate()
    }

    // Several pages show the list; a single page opens directly.
    private fun navigate() {
        // With three pages the list fragment is shown; with one, page 0 opens directly; an empty
        // list makes pages[0] throw.
        if (BasePresenter.current().pages.size > 1) {
            view.showActivationListPageFragment()
        } else {
            val pageType = BasePresenter.current().pages[0].type
            openPage(pageType, 0)
        }
    }
}
