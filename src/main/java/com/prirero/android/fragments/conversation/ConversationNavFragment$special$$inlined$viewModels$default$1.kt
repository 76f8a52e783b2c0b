/*
 * Function object that returns the fragment it was constructed with on every call.
 */
package com.prirero.android.fragments.conversation

import androidx.fragment.app.Fragment

class `ConversationNavFragment$special$$inlined$viewModels$default$1`(private val fragment: Fragment): Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
