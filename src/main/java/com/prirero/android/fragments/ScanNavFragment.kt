package com.prirero.android.fragments

import com.prirero.android.R
import com.prirero.android.models.navdoc.ScannerNavDoc

/**
 * The scan_nav screen (NavDirectionsType.ScanNav), laid out by fragment_scan_nav; the activation
 * scanner (ActivateScanFragment) builds on it.
 */
open class ScanNavFragment : NavFragment<ScannerNavDoc, Any>(R.layout.fragment_scan_nav) {

    /** Set by the activation scanner while it is shown. */
    @JvmField
    var isActivationScanFragment = false

    /** Receives the text of each scanned code; the activation scanner reads codes and invitations from it. */
    protected open fun runScanEvents(contents: String) = Unit
}
