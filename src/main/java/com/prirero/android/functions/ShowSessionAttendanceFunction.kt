/*
 * Opens the native session scanner screen and passes it a NavDoc built from this function's
 * parameters.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.R
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import androidx.core.os.bundleOf

class ShowSessionAttendanceFunction : PrireRoFunction() {

    override fun execute(mFrg: Fragment) {
        // toMutableMap makes a copy, so the entries added here leave this.parameters unchanged.
        val parameters = this.parameters.toMutableMap()
        parameters["navtype"] = "native_session_scanner"
        parameters[""] = this.parameters["sessionId"]

        // Jackson's convertValue maps the entries onto NavDoc's properties, and the result is
        // passed in the argument bundle under "nav_doc".
        val navDoc = ObjectMapperFactory.getObjectMapper().convertValue(parameters, NavDoc::class.java)

        NavHostFragment.findNavController(mFrg).navigate(R.id.to_fragment_native_session_scanner,
                bundleOf("nav_doc" to navDoc), null)
    }
}
