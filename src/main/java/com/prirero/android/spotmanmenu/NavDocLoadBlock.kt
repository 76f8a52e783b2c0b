/*
 * Loads the fragment's nav doc into its view model through NavDocLoader.
 */
package com.prirero.android.spotmanmenu

import o.NavDocLoader

fun navDocLoadBlock(fragment: SpotManMenuComposeFragment) {
    NavDocLoader.load(fragment.viewModel, fragment.navDoc)
}
