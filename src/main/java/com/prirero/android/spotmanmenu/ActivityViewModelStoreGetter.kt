/*
 * Supplies the host activity's view-model store lazily, so view models obtained through it are
 * shared with the activity.
 */
package com.prirero.android.spotmanmenu

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/** Fragment scope getter: `requireActivity().getViewModelStore()`. */
class ActivityViewModelStoreGetter(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
