/*
 * Runs the supplied clear callback when invoked and adds no logic of its own.
 */
package com.prirero.android.leads

internal class SearchClearAction(
    private val onClear: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        onClear()
    }
}
