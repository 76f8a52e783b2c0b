/*
 * Function object that returns the ViewModelStore of the owner supplied by a producer.
 */
package com.prirero.android.fragments.conversation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class `ConversationNavFragment$special$$inlined$viewModels$default$2`(private val ownerProducer: () -> ViewModelStoreOwner): Function0<ViewModelStore> {
    /**
     * The producer is called again on every invocation, so the owner is never cached here.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
