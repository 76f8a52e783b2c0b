/*
 * Lazily resolves the ViewModelStore from whatever ownerProducer returns at call time.
 */
package com.prirero.android.leads

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class LeadsListViewModelStoreProducer(
    private val ownerProducer: () -> (Any?)
) : () -> ViewModelStore {

  override fun invoke(): ViewModelStore {
    val owner: Any? = this.ownerProducer.invoke()
    // The owner must be a non-null ViewModelStoreOwner, otherwise this cast throws.
    return (owner as ViewModelStoreOwner).viewModelStore
  }

}
