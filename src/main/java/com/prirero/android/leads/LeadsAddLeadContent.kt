/*
 * Composable body that draws the fragment's add-lead button only while the list is not in its
 * empty state, and otherwise emits nothing.
 */
package com.prirero.android.leads

import o.ComposerHandle

internal class LeadsAddLeadContent(
    private val isInEmptyState: Boolean,
    private val fragment: LeadsListFragment,
) : (ComposerHandle, Int) -> Unit {

    override fun invoke(c: ComposerHandle, changed: Int) {
        // Nothing changed since the last composition: skip this group.
        if ((changed and 0xb) == 2 && c.skipping) {

                c.skipToGroupEnd()

        } else if (!isInEmptyState) {
            fragment.AddLeadButton(c, 8)
        }
    }
}
