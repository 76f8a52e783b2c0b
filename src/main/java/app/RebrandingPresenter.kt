/*
 * Drives a rebranding screen. It fills the title and subtitle with translated text. On submit it
 * locks the view and asks the repository to check the key. A passing key is applied and the screen
 * closes. A failing key restores the input and shows a translated error.
 */
package app

class RebrandingPresenter private constructor(
    private val view: RebrandingContract.View,
    private val repository: RebrandingRepository
) : RebrandingContract.Presenter {

    private val strings = ServiceLocator.getTranslations()

    constructor(view: RebrandingContract.View) : this(view, ServiceLocator.getRebrandingRepository())

    override fun setupLabels() {
        view.setTitle(strings.translate("rebranding.rebranding_labels.rebrand_title"))
        view.setSubtitle(strings.translate("rebranding.rebranding_labels.rebrand_subtitle"))
    }

    /**
     * Hiding the input and disabling the buttons first keeps a second submit out while checkBrand
     * runs. Each outcome updates the view before it reports to the caller's listener.
     */
    override fun submitBrand(key: String, callback: RebrandingContract.View.SubmitListener) {
        view.hideInputText()
        view.showProgressBar()
        view.disableButtons()

        repository.checkBrand(key, object : RebrandingRepository.BrandCheckCallback {
            override fun onSuccess() {
                repository.applyBrand(key)
                view.closeView()
                callback.onSuccess()
            }

            override fun onFailure() {
                view.hideProgressBar()
                view.showInputText()
                view.enableButtons()
                view.showToastMessage(strings.translate("rebranding.brand_error_text"))
                callback.onFailure()
            }
        })
    }

    override fun close() {
        view.closeView()
    }

    companion object
}
