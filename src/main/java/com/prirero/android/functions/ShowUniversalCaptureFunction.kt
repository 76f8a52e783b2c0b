/*
 * Opens the universal capture screen. It copies the function's parameters, adds navtype
 * universal_capture to the copy, and converts the copy into a NavDoc with the shared object
 * mapper. It then navigates to the universal capture destination, passing that NavDoc together
 * with the unmodified parameters under BUNDLE_PARAMS.
 */
package com.prirero.android.functions

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.R
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory

class ShowUniversalCaptureFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {

        // toMutableMap builds a new map, so the navtype entry never reaches the parameters bundled
        // under BUNDLE_PARAMS.
        val params = parameters.toMutableMap()
        params["navtype"] = "universal_capture"

        val navDoc = ObjectMapperFactory.objectMapper().convertValue(params, NavDoc::class.java)
        NavHostFragment.findNavController(fragment).navigate(
            R.id.to_fragment_universal_capture, bundleOf(
                "nav_doc" to navDoc,
                BUNDLE_PARAMS to this@ShowUniversalCaptureFunction.parameters
            ), null
        )
    }

    companion object {
        const val BUNDLE_PARAMS = "UNIVERSAL_CAPTURE_PARAMS"
    }

}
