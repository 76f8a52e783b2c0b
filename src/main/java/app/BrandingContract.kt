/*
 * Pairs a presenter that receives branding input text with a view that shows a description, an
 * input hint and an image, and returns the entered value.
 */
package app

import o.BaseContract

public interface BrandingContract {

    public interface Presenter : BaseContract.Presenter {
        public fun onBrandingInput(str: String)
    }

    public interface View : BaseContract.View {

        public fun displayBrandingDescription(str: String)

        public fun displayBrandingInputHint(str: String)

        public fun displayImage()

        public fun getBrandingInputValue(): String
    }
}
