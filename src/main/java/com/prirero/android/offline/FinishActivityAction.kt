/*
 * Wraps finishing the fragment's host activity as a no-argument callback; does nothing when the
 * fragment has no activity.
 */
package com.prirero.android.offline

internal class FinishActivityAction(private val fragment: OfflineHomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.finish()
    }
}
