/*
 * Lazily picks a ViewModelProvider.Factory: the owner's default factory if it offers one,
 * otherwise the fragment's.
 */
package com.prirero.android.leads

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

public class LeadsListDefaultFactoryProducer(
    private val ownerProducer: () -> (Any?),
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {

  override fun invoke(): ViewModelProvider.Factory {
    // The owner is fetched again on every call and never cached, so a null owner, or one without
    // HasDefaultViewModelProviderFactory, falls through to the fragment.
    val owner: Any? = this.ownerProducer.invoke()
    // Prefer the owner's default factory, fall back to the fragment's
    var factory: ViewModelProvider.Factory? = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
    if (factory == null) {
      factory = this.fragment.defaultViewModelProviderFactory
    }
    return factory
  }

}
