/*
 * Supplies the host activity's view-model factory lazily, for activity-scoped view models in a
 * fragment.
 */
package com.prirero.android.spotmanmenu

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** Fragment scope getter: `requireActivity().getDefaultViewModelProviderFactory()`. */
class ActivityViewModelFactoryGetter(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws if called while the fragment is detached.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
