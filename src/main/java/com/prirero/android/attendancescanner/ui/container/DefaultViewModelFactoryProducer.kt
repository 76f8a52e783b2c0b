/*
 * Supplies the ViewModel factory for an owner chosen at call time: the owner's default factory if
 * it has one, otherwise the fragment's default factory.
 */
package com.prirero.android.attendancescanner.ui.container

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProducer(
    private val ownerProducer: () -> Any,
    private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // ownerProducer is called anew on every invoke and its result is not cached.
        val owner = ownerProducer()
        return (if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelProviderFactory else null)
            ?: fragment.defaultViewModelProviderFactory
    }
}
