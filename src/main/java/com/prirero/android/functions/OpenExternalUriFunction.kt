/*
 * Opens the uri parameter in a custom tab by navigating along the to_custom_tab action, using
 * arguments built by CustomTabArgs.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.prirero.android.R

import common.CustomTabArgs

class OpenExternalUriFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        val uri = parameters[uriParameter]
        // Without a uri entry nothing happens. A non-String value makes the cast below throw
        // ClassCastException.
        if (uri != null) {
            NavHostFragment.findNavController(fragment)
                .navigate(R.id.to_custom_tab, CustomTabArgs.createBundle(uri as String), null)
        }
    }

    companion object {
        const val uriParameter = "uri"
    }
}
